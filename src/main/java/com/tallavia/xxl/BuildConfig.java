package com.tallavia.xxl;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
