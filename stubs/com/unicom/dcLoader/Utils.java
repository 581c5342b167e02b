// Stand-in for the China Unicom Unipay SDK (the SDK is not part of this project): it reaches no
// billing service, so it charges nothing and answers every payment failed (flag 2).
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	public static final int FAILED = 2;

	private static Utils instance;

	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, int flag2, String error);
	}

	public static Utils getInstances() {
		if (instance == null) {
			instance = new Utils();
		}
		return instance;
	}

	public void pay(Context context, String paycode,
			UnipayPayResultListener listener) {
		Log.i("Utils", "stand-in pay " + paycode);
		listener.PayResult(paycode, FAILED, 0, "stand-in billing: not paid");
	}
}
