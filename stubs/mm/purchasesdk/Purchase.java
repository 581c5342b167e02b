// Stand-in for the China Mobile MM billing SDK (the SDK is not part of this project): it reaches
// no billing service, so it charges nothing and answers every order unpaid.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	public static final String INIT_FINISHED = "100";
	public static final String NOT_PAID = "1040001";

	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public static String getReason(String code) {
		if (INIT_FINISHED.equals(code)) {
			return "stand-in billing: ready, no billing service";
		}
		if (NOT_PAID.equals(code)) {
			return "stand-in billing: not paid";
		}
		return "code " + code;
	}

	public void setAppInfo(String appId, String appKey, int skipSteps) {
		Log.i("Purchase", "stand-in setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_FINISHED);
	}

	public void order(Context context, String payCode, int count,
			OnPurchaseListener listener) {
		Log.i("Purchase", "stand-in order " + payCode + " x" + count);
		HashMap<String, Object> info = new HashMap<String, Object>();
		info.put("Paycode", payCode);
		listener.onBillingFinish(NOT_PAID, info);
	}
}
