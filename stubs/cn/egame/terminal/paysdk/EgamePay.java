// Stand-in for the China Telecom Egame pay SDK (the SDK is not part of this project): it reaches
// no billing service, so it charges nothing and answers every payment failed.
package cn.egame.terminal.paysdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	public static final int NOT_PAID = -1;

	public static void init(Context context) {
		Log.i("EgamePay", "stand-in init");
	}

	public static void pay(Context context, Map<String, String> payParams,
			EgamePayListener listener) {
		Log.i("EgamePay", "stand-in pay " + payParams.get("toolsAlias"));
		listener.payFailed(payParams, NOT_PAID);
	}
}
