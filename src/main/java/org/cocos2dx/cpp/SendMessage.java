/*
 * Pays by SMS. It looks up the pay code for the pay ID in the current channel's payPointList and
 * texts that code to SMS_NUMBER, with no sent or delivery callbacks.
 */
package org.cocos2dx.cpp;

import android.telephony.SmsManager;
import android.util.Log;

public class SendMessage {
	private static final String SMS_NUMBER = "YOUR_SMS_NUMBER";
	public static String tag = "SendMessage";

	// 短信计费：把计费点的代码发到计费号码
	public static void pay(int payID) {
		String payCode = PayUtil.payUtil.payPointList.get(payID);
		SmsManager.getDefault().sendTextMessage(SMS_NUMBER, null, payCode,
				null, null);
		Log.i(tag, "pay-" + payCode);
	}
}
