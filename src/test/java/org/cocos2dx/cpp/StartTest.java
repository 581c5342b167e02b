/*
 * Launches the app with three SIM operators in turn. For each, it checks that the launcher opened
 * AppActivity, that the expected channel class was chosen, and that it registered 13, 13 and 12
 * pay points, then prints a summary line.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

/** The README's start command: the game started from the launcher with each carrier's SIM. */
public class StartTest extends GameTest {
	@Test
	public void launcherStartsTheGameWithTheSimCarriersPayChannel() throws Exception {
		startWith("46000", Cmcc_MM_PayUtil.class, 13);
		startWith("46001", Cucc_Unipay_PayUtil.class, 13);
		startWith("46003", Ctcc_Egame_PayUtil.class, 12);
	}

	private void startWith(String operator, Class<?> channel, int payPoints) throws Exception {
		Activity activity = start(operator);
		assertEquals(AppActivity.class, activity.getClass());
		assertEquals(channel, PayUtil.payUtil.getClass());
		assertEquals(payPoints, PayUtil.payUtil.payPointList.size());
		System.out.println("SIM operator " + operator + ": "
				+ PayUtil.payUtil.getClass().getSimpleName() + ", "
				+ PayUtil.payUtil.payPointList.size() + " pay points");
	}
}
