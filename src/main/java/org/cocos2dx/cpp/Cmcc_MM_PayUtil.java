/*
 * Sends a purchase to the Purchase SDK by pay-point ID. The constructor registers app info and an
 * IAPListener, TryPay looks up the paycode and posts it to mHandler, and the handler places the
 * order whose result IAPListener reports. purchase and mListener are static and set only in the
 * constructor, so it must run before TryPay.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class Cmcc_MM_PayUtil extends PayUtil {

	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	public static final int payMessage = 0;
	/**
	 * Static and replaced on each construction, so every instance orders through the listener of
	 * the most recently built one.
	 */
	private static IAPListener mListener;
	public static Purchase purchase;
	public static String tag = "Cmcc_MM_PayUtil";

	Context context = null;

	Cmcc_MM_PayUtil(Context context) {

		this.context = context;
		// IAPListener casts this same context to AppActivity, so it must be an AppActivity, not
		// just any Activity.
		IAPHandler iapHandler = new IAPHandler((Activity) context);
		mListener = new IAPListener(context, iapHandler, this);

		Log.i(tag, "构造调用");

		// 获取Purchase实例
		purchase = Purchase.getInstance();

		// 设置AppInfo
		try {
			purchase.setAppInfo(APPID, APPKEY, 1);
			Log.i("purchase", "setAppInfo");

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		// 初始化购买listener
		try {
			// Kept in its own try so init is still attempted if setAppInfo throws.
			purchase.init(context, mListener);
			Log.i("purchase", "init");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 按计费点（pay code）下单
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// The no-argument Handler binds to the Looper of the thread that built this object, so
			// the order (count 1) runs there, not on the thread that called TryPay.
			switch (msg.what) {

			case payMessage:
				Bundle b = msg.getData();
				String mPaycode = b.getString("mPaycode");

				try {
					purchase.order(context, mPaycode, 1, mListener);

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			}

		}
	};

	@Override
	public void TryPay(int payID) {

		String mPaycode = payPointList.get(payID);

		if (purchase != null) {

			if (context == null||mPaycode == null||mListener == null) {
				Log.i("TryPay", "存在空值");
			}

			Message msg = new Message();
			msg.what = payMessage;
			Bundle data = new Bundle();
			data.putString("mPaycode", mPaycode);
			msg.setData(data);

			mHandler.sendMessage(msg);

		} else {
			Log.i("purchase", "is null !");
		}

		Log.i(tag, "TryPay");
	}

	@Override
	public void initPayPointList() {

		payPointList.put(0, "YOUR_PAYCODE_01");
		payPointList.put(1, "YOUR_PAYCODE_02");
		payPointList.put(2, "YOUR_PAYCODE_03");
		payPointList.put(3, "YOUR_PAYCODE_04");
		payPointList.put(4, "YOUR_PAYCODE_05");
		payPointList.put(5, "YOUR_PAYCODE_06");
		payPointList.put(6, "YOUR_PAYCODE_07");
		payPointList.put(7, "YOUR_PAYCODE_08");
		payPointList.put(8, "YOUR_PAYCODE_09");
		payPointList.put(9, "YOUR_PAYCODE_10");
		payPointList.put(10, "YOUR_PAYCODE_11");
		payPointList.put(11, "YOUR_PAYCODE_12");
		payPointList.put(12, "YOUR_PAYCODE_13");
		Log.i(tag, String.valueOf(payPointList.size()));
	}

	/**
	 * Orders directly on the calling thread with a caller-chosen listener and count, without
	 * payPointList or mHandler.
	 */
	public void order(Context context, OnPurchaseListener listener,
			String PayCode, int count) {
		try {
			purchase.order(context, PayCode, count, listener);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
