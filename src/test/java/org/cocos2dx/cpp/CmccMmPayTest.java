/*
 * Robolectric tests of the channel chosen for operator "46000", driven through the stub MM billing
 * classes. They check that the init result reaches the player as a toast, and that unpaid orders,
 * a paid order and query or unsubscribe answers each end in the right native call and printed
 * text. printed captures System.out while a job runs, so the listener's printed lines can be
 * compared.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CmccMmPayTest extends GameTest {
	@Test
	public void initResultIsShownToThePlayer() throws Exception {
		start("46000");
		// The toast is read only after idle(), so messages queued on the main looper, such as
		// IAPHandler's, have been handled.
		idle();
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_FINISHED),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void unpaidOrdersTellTheGamePayFail() throws Exception {
		start("46000");
		for (int payID : new int[] { 3, 10, 99 }) {
			// Cleared on every pass so each assertion sees only the callback from this pay.
			heard.clear();
			String result = printed(() -> {
				PayUtil.pay(payID);
				idle();
			});
			// Pay codes are one-based and two-digit: ID 3 gives YOUR_PAYCODE_04 and ID 10 gives
			// YOUR_PAYCODE_11. ID 99 has no pay point, so the logged order carries null as its
			// code.
			String payCode = payID == 99 ? null : String.format("YOUR_PAYCODE_%02d", payID + 1);
			assertEquals("stand-in order " + payCode + " x1", lastLog("Purchase"));
			assertEquals(asList("payFail"), heard);
			assertTrue(result, result.contains("订购结果：" + Purchase.getReason(Purchase.NOT_PAID)));
		}
	}

	@Test
	public void paidOrderTellsTheGamePaySuccess() throws Exception {
		start("46000");
		// Swaps in a Purchase through the channel's static field that answers code "1030000" with
		// an order ID; the expected printout shows that this code is treated as success.
		Cmcc_MM_PayUtil.purchase = new Purchase() {
			@Override
			public void order(Context context, String payCode, int count, OnPurchaseListener listener) {
				HashMap<String, Object> info = new HashMap<String, Object>();
				info.put("OrderId", "order-7");
				info.put("Paycode", payCode);
				listener.onBillingFinish("1030000", info);
			}
		};
		String result = printed(() -> {
			PayUtil.pay(0);
			idle();
		});
		assertEquals(asList("paySuccess"), heard);
		// Pay ID 0 maps to YOUR_PAYCODE_01, and the order ID and pay code are copied from the info
		// map into the printed line.
		assertEquals("订购结果：订购成功,OrderID ： order-7,Paycode:YOUR_PAYCODE_01\n", result);
	}

	@Test
	public void queryAndUnsubscribeResultsArePrinted() throws Exception {
		Activity activity = start("46000");
		// Builds a listener on the live channel so query and unsubscribe answers can be fed in
		// directly, without going through pay.
		IAPListener listener = new IAPListener(activity, new IAPHandler(activity),
				(Cmcc_MM_PayUtil) PayUtil.payUtil);
		HashMap<String, Object> info = new HashMap<String, Object>();
		info.put("LeftDay", "30");
		info.put("Paycode", "YOUR_PAYCODE_02");
		// Code "1050000" prints the bought message with LeftDay and the pay code, while a NOT_PAID
		// query or unsubscribe prints only its reason.
		assertEquals("查询成功,该商品已购买,剩余时间 ： 30,Paycode:YOUR_PAYCODE_02\n",
				printed(() -> listener.onQueryFinish("1050000", info)));
		assertEquals("查询结果：" + Purchase.getReason(Purchase.NOT_PAID) + "\n",
				printed(() -> listener.onQueryFinish(Purchase.NOT_PAID, info)));
		assertEquals("退订结果：" + Purchase.getReason(Purchase.NOT_PAID) + "\n",
				printed(() -> listener.onUnsubscribeFinish(Purchase.NOT_PAID)));
		// Query and unsubscribe answers never reach the game's native side.
		assertEquals(asList(), heard);
	}

	private static String printed(Runnable job) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// UTF-8 on both the write and the read side keeps the Chinese result text intact, and
		// autoflush makes every println land in the buffer.
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			job.run();
		} finally {
			// Restored in finally, so a job that throws does not leave later tests printing into
			// the buffer.
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}
}
