/*
 * Pays through the dcLoader Utils on a new worker thread. Its result flag becomes a success, fail
 * or cancel call on payUtil, queued onto the Cocos2d-x GL thread.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.unicom.dcLoader.Utils;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Cucc_Unipay_PayUtil  extends PayUtil {
	public static String tag = "Cucc_Unipay_PayUtil";

	Context context = null;

	Cucc_Unipay_PayUtil(Context context) {
		
		this.context = context;
	}

	@Override
	public void TryPay(int payID) {
		new Thread() {
			public void run() {

				// Looper.prepare gives the new thread a message queue so the Toast and the SDK can
				// use handlers on it. Looper.loop then keeps the thread processing messages until
				// the loop is quit.
				Looper.prepare();
				Toast.makeText(context, "联通支付", Toast.LENGTH_SHORT).show();
				Utils.getInstances().pay(context,
						payPointList.get(payID), new paylistener());
				Looper.loop();
			};
		}.start();
		Log.i(tag, "TryPay");
	}

	@Override
	public void initPayPointList() {
		payPointList.put(0, "001");
		payPointList.put(1, "002");
		payPointList.put(2, "003");
		payPointList.put(3, "004");
		payPointList.put(4, "005");
		payPointList.put(5, "006");
		payPointList.put(6, "007");
		payPointList.put(7, "008");
		payPointList.put(8, "009");
		payPointList.put(9, "010");
		payPointList.put(10, "011");
		payPointList.put(11, "012");
		payPointList.put(12, "013");
		Log.i(tag, String.valueOf(payPointList.size()));
	}

	/**
	 * A new instance is created for each TryPay call.
	 */
	private class paylistener implements
			Utils.UnipayPayResultListener {
		@Override
		public void PayResult(String paycode, int flag, int flag2, String error) {

			Log.i(tag, "paycode=" + paycode + " flag=" + flag + "  flag2="
					+ flag2 + "   error=" + error);

			// Flag 1 is treated as success, 2 as failure and 3 as cancel; any other flag is only
			// logged.
			switch (flag) {
			case 1:
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						payUtil.paySuccess();
					}
				});
				break;
			case 2:
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						payUtil.payFail();
					}
				});
				break;
			case 3:
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
					@Override
					public void run() {
						payUtil.payCancel();
					}
				});
				break;
			}
		}
	}
}
