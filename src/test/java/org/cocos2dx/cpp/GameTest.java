/*
 * Base for the app tests. start launches the real launcher activity under Robolectric with a
 * chosen SIM operator, and its onCreate sets PayUtil.payUtil. Shadows replace the native pay and
 * exit methods, appending to the shared heard list. Tests call start first, then drive pay and
 * read heard: idle runs main-looper work, heardAfterPay waits for answers from other threads, and
 * lastLog reads what a stub SDK logged through ShadowLog.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does; stands in for the game's native side, recording what it hears. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameTest.NativePay.class, GameTest.NativeExit.class})
public abstract class GameTest {
	// Synchronized because pay threads may append while the test thread reads. It is cleared
	// before each test, and tests clear it between steps.
	static final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

	@Implements(PayUtil.class)
	public static class NativePay {
		@Implementation
		protected static void nativePaySuccess() {
			heard.add("paySuccess");
		}

		@Implementation
		protected static void nativePayFail() {
			heard.add("payFail");
		}

		@Implementation
		protected static void nativePayCancel() {
			heard.add("payCancel");
		}
	}

	@Implements(AppActivity.class)
	public static class NativeExit extends ShadowActivity {
		@Implementation
		protected void nativeExit() {
			heard.add("exit");
		}
	}

	@Before
	public void clearHeard() {
		heard.clear();
	}

	/** Launches the launcher activity of the app with a SIM of the given operator. */
	static Activity start(String operator) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(operator);
		// Resolves the manifest's launcher rather than naming AppActivity, so the test starts
		// whatever Android would start.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() drives the activity through create, start and resume, so the channel is already
		// chosen when this returns.
		return Robolectric.buildActivity(activity, launch).setup().get();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The last line that a stand-in SDK logged under its tag. */
	static String lastLog(String tag) {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Gives null when nothing was logged under the tag, otherwise the newest message.
		return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
	}

	/** What the game has heard, waiting up to 5 s for a pay thread to tell it. */
	static List<String> heardAfterPay() throws InterruptedException {
		// Polls every 10 ms up to 500 times, about 5 s, and stops at the first entry. It returns a
		// copy, which may be empty on timeout.
		for (int i = 0; i < 500 && heard.isEmpty(); i++) {
			Thread.sleep(10);
		}
		return new ArrayList<String>(heard);
	}
}
