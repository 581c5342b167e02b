/*
 * Robolectric tests of the channel picked for operator "46003", which pays by SMS in some
 * provinces and through EgamePay elsewhere, and of its more-games and exit dialogs. ChinaGeocoder
 * replaces every Geocoder so a test picks the province by setting adminArea. locateIn also plants
 * a last known network location, because getProvinceArea returns "" without one. AnsweringEgame
 * applies to one test only and lets it choose a paid or a cancelled answer, and heard shows which
 * native callback resulted.
 */
package org.cocos2dx.cpp;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;

@Config(shadows = CtccEgameTest.ChinaGeocoder.class)
public class CtccEgameTest extends GameTest {
	/** Answers every Geocoder that the code makes with one admin area. */
	@Implements(Geocoder.class)
	public static class ChinaGeocoder {
		/**
		 * Static, so it is shared across tests and set only through locateIn.
		 */
		static String adminArea;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.CHINA);
			address.setAdminArea(adminArea);
			// Always returns exactly one address, whatever the coordinates or maxResults.
			return asList(address);
		}
	}

	/** Test-made Egame answers: the stand-in itself never answers paid. */
	@Implements(EgamePay.class)
	public static class AnsweringEgame {
		/**
		 * Defaults to false, so a pay answers paySuccess until a test sets it.
		 */
		static boolean cancel;

		@Implementation
		protected static void pay(Context context, Map<String, String> params, EgamePayListener listener) {
			if (cancel) {
				listener.payCancel(params);
			} else {
				listener.paySuccess(params);
			}
		}
	}

	private static void locateIn(String adminArea) {
		// null plants nothing in this call, leaving getProvinceArea without a location of its own
		// making.
		if (adminArea != null) {
			ChinaGeocoder.adminArea = adminArea;
			shadowOf((LocationManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.LOCATION_SERVICE))
					.setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
							new Location(LocationManager.NETWORK_PROVIDER));
		}
	}

	private static ShadowSmsManager.TextSmsParams lastSms() {
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void openProvincesPayBySms() throws Exception {
		start("46003");
		// Worked pairs: "江苏省" with pay ID 2 must text "TOOL15", and "广西壮族自治区" with pay ID 0 must
		// text "TOOL1"; getProvinceArea shortens them to 江苏 and 广西.
		String[] areas = { "江苏省", "广西壮族自治区" };
		int[] payIDs = { 2, 0 };
		String[] payCodes = { "TOOL15", "TOOL1" };
		for (int i = 0; i < areas.length; i++) {
			heard.clear();
			locateIn(areas[i]);
			PayUtil.pay(payIDs[i]);
			assertEquals("YOUR_SMS_NUMBER", lastSms().getDestinationAddress());
			assertEquals(payCodes[i], lastSms().getText());
			// On the SMS route the game hears paySuccess right after the text is sent.
			assertEquals(asList("paySuccess"), heard);
		}
	}

	@Test
	public void otherProvincesAndNoLocationPayThroughEgame() throws Exception {
		for (String adminArea : new String[] { "广东省", null }) {
			// Starting again on every pass gives each case a fresh activity and channel.
			start("46003");
			heard.clear();
			locateIn(adminArea);
			// Keeps the last SMS from before paying, so assertSame proves this pay sent none.
			ShadowSmsManager.TextSmsParams smsBefore = lastSms();
			PayUtil.pay(2);
			// The EgamePay stub logs the toolsAlias, TOOL15 for pay ID 2, and answers failed,
			// which reaches the game as payFail.
			assertEquals("stand-in pay TOOL15", lastLog("EgamePay"));
			assertEquals(asList("payFail"), heard);
			assertSame(smsBefore, lastSms());
		}
	}

	@Test
	@Config(shadows = AnsweringEgame.class)
	public void paidAndCancelledEgameAnswersReachTheGame() throws Exception {
		start("46003");
		PayUtil.pay(2);
		// The first pay ran with cancel false and gave paySuccess; the second now gives payCancel.
		AnsweringEgame.cancel = true;
		PayUtil.pay(2);
		assertEquals(asList("paySuccess", "payCancel"), heard);
	}

	@Test
	public void moreGamesShowsItsPage() throws Exception {
		start("46003");
		Ctcc_Egame_PayUtil.moreGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("更多游戏", shadowOf(dialog).getTitle());
	}

	@Test
	public void exitDialogCancelStaysAndConfirmEndsTheGame() throws Exception {
		start("46003");
		Ctcc_Egame_PayUtil.exitGame();
		// The negative button calls the exit callback's cancel, so nothing is heard; the positive
		// button calls exit, which must reach nativeExit and record "exit".
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(asList(), heard);
		Ctcc_Egame_PayUtil.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(asList("exit"), heard);
	}
}
