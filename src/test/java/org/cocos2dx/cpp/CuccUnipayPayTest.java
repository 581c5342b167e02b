/*
 * Robolectric tests of the channel picked for operator "46001". With the stub Utils every payment
 * answers failed, and AnsweringUnipay lets one test choose the flag instead. The game's callback
 * may come from another thread, so results are read through heardAfterPay, which waits for it.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.unicom.dcLoader.Utils;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

public class CuccUnipayPayTest extends GameTest {
	/** Test-made Unipay answers: the stand-in itself never answers paid. */
	@Implements(Utils.class)
	public static class AnsweringUnipay {
		static int flag;

		@Implementation
		protected void pay(Context context, String paycode, Utils.UnipayPayResultListener listener) {
			// Passes the chosen flag straight through; the test shows that flag 1 reaches the game
			// as paySuccess and flag 3 as payCancel.
			listener.PayResult(paycode, flag, 0, "");
		}
	}

	@Test
	public void unpaidPaymentsTellTheGamePayFail() throws Exception {
		start("46001");
		for (int payID : new int[] { 3, 12 }) {
			heard.clear();
			// Reset so the toast check sees only the toast from this pay.
			ShadowToast.reset();
			PayUtil.pay(payID);
			assertEquals(asList("payFail"), heardAfterPay());
			assertEquals("联通支付", ShadowToast.getTextOfLatestToast());
			// Pay codes are one-based and three-digit: ID 3 gives "004" and ID 12 gives "013".
			assertEquals("stand-in pay " + String.format("%03d", payID + 1), lastLog("Utils"));
		}
	}

	@Test
	@Config(shadows = AnsweringUnipay.class)
	public void paidAndCancelledAnswersReachTheGame() throws Exception {
		start("46001");
		AnsweringUnipay.flag = 1;
		PayUtil.pay(0);
		assertEquals(asList("paySuccess"), heardAfterPay());
		heard.clear();
		AnsweringUnipay.flag = 3;
		PayUtil.pay(0);
		assertEquals(asList("payCancel"), heardAfterPay());
	}
}
