/*
 * Shared base of the billing channels. AppActivity stores one subclass in the static payUtil, and
 * the game calls the static pay, which forwards the pay ID to that channel's TryPay. The channel
 * reports back through paySuccess, payFail or payCancel, each of which calls the game's native
 * side. payPointList maps pay IDs to the channel's pay codes and is filled by initPayPointList.
 * getProvinceArea turns the last network location into a short province name.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class PayUtil {
	public static String tag = "PayUtil";

	// 当前使用的计费通道
	public static PayUtil payUtil = null;

	// 计费点 -> 计费代码
	public HashMap<Integer, String> payPointList = new HashMap<Integer, String>();

	// 游戏（C++）通过JNI调用
	public static void pay(int payID) {
		Log.i(tag, "pay " + payID);
		// payUtil stays null until AppActivity.onCreate has assigned it, so calling pay earlier
		// throws NullPointerException.
		payUtil.TryPay(payID);
	}

	public abstract void TryPay(int payID);

	public abstract void initPayPointList();

	public void paySuccess() {
		nativePaySuccess();
	}

	public void payFail() {
		nativePayFail();
	}

	public void payCancel() {
		nativePayCancel();
	}

	// 由游戏（C++）实现
	private static native void nativePaySuccess();

	private static native void nativePayFail();

	private static native void nativePayCancel();

	// 所在省份的简称，如 江苏、广西；无法定位时为 ""
	public static String getProvinceArea() {
		Context context = Cocos2dxActivity.getContext();
		try {
			Location location = ((LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE))
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// With no cached network fix, no geocoder lookup is made.
			if (location == null) {
				return "";
			}
			List<Address> addresses = new Geocoder(context, Locale.CHINA)
					.getFromLocation(location.getLatitude(),
							location.getLongitude(), 1);
			// Only one result is requested; a null or empty list and a missing admin area all end
			// as "".
			String adminArea = addresses == null || addresses.isEmpty() ? null
					: addresses.get(0).getAdminArea();
			if (adminArea == null) {
				return "";
			}
			// Strips one trailing suffix together with an optional ethnic qualifier: "江苏省" becomes
			// "江苏" and "广西壮族自治区" becomes "广西". A name with none of these endings comes back
			// unchanged.
			return adminArea.replaceAll("(壮族|回族|维吾尔)?(省|市|自治区)$", "");
		} catch (Exception e) {
			// 没有定位权限或地址服务不可用
			e.printStackTrace();
			return "";
		}
	}
}
