/*
 * Launch activity that picks one billing channel from the SIM operator code, stores it in the
 * shared static PayUtil.payUtil and fills its pay-point table. All of this runs after the engine
 * activity's own onCreate, and every later PayUtil.pay call relies on it having happened.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	public static String tag = "AppActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 按SIM卡的运营商选择计费通道
		String operator = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
				.getSimOperator();
		// Each equals is called on the literal, so a null operator compares false instead of
		// throwing. The first three codes pick Cucc_Unipay_PayUtil and the next three pick
		// Ctcc_Egame_PayUtil; anything else, including null, falls to Cmcc_MM_PayUtil.
		if ("46001".equals(operator) || "46006".equals(operator)
				|| "46009".equals(operator)) {
			PayUtil.payUtil = new Cucc_Unipay_PayUtil(this);
		} else if ("46003".equals(operator) || "46005".equals(operator)
				|| "46011".equals(operator)) {
			PayUtil.payUtil = new Ctcc_Egame_PayUtil(this);
		} else {
			PayUtil.payUtil = new Cmcc_MM_PayUtil(this);
		}
		// Must run before any pay call, because the pay paths look up pay codes in payPointList by
		// pay ID.
		PayUtil.payUtil.initPayPointList();
		Log.i(tag, "operator " + operator + ": "
				+ PayUtil.payUtil.getClass().getSimpleName());
	}

	// 由游戏（C++）实现：结束游戏
	public native void nativeExit();
}
