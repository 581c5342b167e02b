/*
 * Receives Purchase SDK callbacks. Billing results become paySuccess or payFail on the shared
 * Cmcc_MM_PayUtil, run on the GL thread through queueEvent. Init results go to IAPHandler as an
 * INIT_FINISH message, and query and unsubscribe results are only printed.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private AppActivity context;

	/**
	 * Static, so every instance reports to the Cmcc_MM_PayUtil given to the most recent
	 * constructor.
	 */
	static Cmcc_MM_PayUtil payUtil;

	public IAPListener(Context context, IAPHandler iapHandler,
			Cmcc_MM_PayUtil payUtil) {
		// Throws ClassCastException unless context is an AppActivity.
		this.context = (AppActivity) context;
		this.iapHandler = iapHandler;
		IAPListener.payUtil = payUtil;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(String code, HashMap<String, Object> arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";

		// These three codes count as success; any other code, null included, goes to payFail.
		if ("1030000".equalsIgnoreCase(code)
				|| "1020000".equalsIgnoreCase(code)
				|| "1090003".equalsIgnoreCase(code)) {

			// Each field is appended only when present and not blank. For example, LeftDay "3" and
			// OrderId "A1" give "订购结果：订购成功,剩余时间 ： 3,OrderID ： A1". The text is only printed and
			// never reaches payUtil.
			if (arg1 != null) {
				String leftDay = (String) arg1.get("LeftDay");
				if (leftDay != null && leftDay.trim().length() != 0) {
					result += "," + "剩余时间 ： " + leftDay;
				}
				String orderID = (String) arg1.get("OrderId");
				if (orderID != null && orderID.trim().length() != 0) {
					result += "," + "OrderID ： " + orderID;
				}
				String paycode = (String) arg1
						.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += "," + "Paycode:" + paycode;
				}
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += "," + "tradeID:" + tradeID;
				}
				String ordertype = (String) arg1.get("OrderType");
				if (ordertype != null && ordertype.trim().length() != 0) {
					result += "," + "ORDERTYPE:" + ordertype;
				}
			}
			// queueEvent runs paySuccess on the GL thread, not on the thread that delivered this
			// callback.
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					payUtil.paySuccess();
				}
			});
		} else {
			result = "订购结果：" + Purchase.getReason(code);
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
					payUtil.payFail();
				}
			});
		}
		System.out.println(result);

	}

	@Override
	public void onInitFinish(String code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// obtainMessage sets iapHandler as the target, so sendToTarget delivers the result text to
		// IAPHandler with what set to INIT_FINISH.
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
		Log.i(TAG, result);
	}

	@Override
	public void onQueryFinish(String code, HashMap<String, Object> arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		String result = "查询成功,该商品已购买";
		// Only 1050000 counts as already purchased. With it, LeftDay, OrderId and Paycode are
		// appended as in onBillingFinish, and the result is only printed.
		if (!"1050000".equals(code)) {
			result = "查询结果：" + Purchase.getReason(code);
		} else if (arg1 != null) {
			String leftDay = (String) arg1.get("LeftDay");
			if (leftDay != null && leftDay.trim().length() != 0) {
				result += "," + "剩余时间 ： " + leftDay;
			}
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0) {
				result += "," + "OrderID ： " + orderID;
			}
			String paycode = (String) arg1.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0) {
				result += "," + "Paycode:" + paycode;
			}
		}
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(String code) {
		String result = "退订结果：" + Purchase.getReason(code);

		System.out.println(result);
	}

}
