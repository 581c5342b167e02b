/*
 * Sends a purchase either through SendMessage or through EgamePay, chosen by whether
 * getProvinceArea() matches a region in openSmsList, and reports the outcome through payUtil. The
 * static context set by the constructor is also used by moreGame and exitGame, which run CheckTool
 * on the UI thread. The constructor must therefore run first, with an AppActivity, and
 * initPayPointList must run before TryPay.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Ctcc_Egame_PayUtil extends PayUtil {
	public static String tag = "Ctcc_Egame_PayUtil";

	static ArrayList<String> openSmsList = new ArrayList<String>();

	static Context context = null;

	Ctcc_Egame_PayUtil(Context context) {

		Ctcc_Egame_PayUtil.context = context;
		EgamePay.init(context);
	}

	@Override
	public void TryPay(int payID) {

		// When the region matches, paySuccess is reported right after SendMessage.pay returns,
		// without waiting for any result.
		if (openSmsList.contains(getProvinceArea())) {
			Log.i(tag, "TryPay-SendMessage ");
			SendMessage.pay(payID);
			payUtil.paySuccess();

		} else {
			String PayCode = payPointList.get(payID);

			HashMap<String, String> payParams = new HashMap<String, String>();
			// The paycode travels as toolsAlias; toolsDesc is empty, so the log lines in Pay print
			// an empty description.
			payParams.put("toolsAlias", PayCode);
			payParams.put("toolsDesc", "");

			Pay(payParams, context);

			Log.i(tag, "TryPay-" + PayCode);
		}
	}

	@Override
	public void initPayPointList() {

		payPointList.put(0, "TOOL1");
		payPointList.put(1, "TOOL2");
		payPointList.put(2, "TOOL15");
		payPointList.put(3, "TOOL4");
		payPointList.put(4, "TOOL13");
		payPointList.put(5, "TOOL6");
		payPointList.put(6, "TOOL12");
		payPointList.put(7, "TOOL8");
		payPointList.put(8, "TOOL9");
		payPointList.put(9, "TOOL14");
		// IDs 10 and 11 both map to TOOL11.
		payPointList.put(10, "TOOL11");
		payPointList.put(11, "TOOL11");
		Log.i(tag, String.valueOf(payPointList.size()));

		// openSmsList is static and appended on every call, so a second call stores each region
		// twice; contains still matches the same way.
		openSmsList.add("辽宁");
		openSmsList.add("吉林");
		openSmsList.add("黑龙江");
		openSmsList.add("江苏");
		openSmsList.add("福建");
		openSmsList.add("江西");
		openSmsList.add("河南");
		openSmsList.add("湖北");
		openSmsList.add("湖南");
		openSmsList.add("广西");
		openSmsList.add("海南");
		openSmsList.add("贵州");
		openSmsList.add("云南");
		openSmsList.add("西藏");
		openSmsList.add("陕西");
		openSmsList.add("甘肃");
		openSmsList.add("青海");
		openSmsList.add("宁夏");
		openSmsList.add("新疆");

	}

	public static void moreGame() {

		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				CheckTool.more((Activity) context);
			}
		});
	}

	public static void exitGame() {
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Confirming exit calls nativeExit on the AppActivity; cancel does nothing.
				CheckTool.exit((Activity) context, new ExitCallBack() {
					@Override
					public void exit() {
						((AppActivity) context).nativeExit();
					}

					@Override
					public void cancel() {
					}
				});

			}
		});
	}

	private static void Pay(HashMap<String, String> payParams, Context context) {
		Log.i(tag, "支付SDK测试");

		// Each outcome goes to payUtil straight from this listener, not through queueEvent as in
		// the other pay classes.
		EgamePay.pay(context, payParams, new EgamePayListener() {
			@Override
			public void paySuccess(Map<String, String> params) {
				Log.i(tag, "道具" + params.get("toolsDesc") + "支付成功");
				payUtil.paySuccess();
			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				Log.i(tag, "道具" + params.get("toolsDesc") + "支付失败："
						+ "错误代码：" + errorInt);
				payUtil.payFail();
			}

			@Override
			public void payCancel(Map<String, String> params) {
				payUtil.payCancel();
				Log.i(tag, "购买被取消");
			}
		});
	}
}
