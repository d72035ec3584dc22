/*
 * Robolectric tests of the offer list reached through signUp. Each offer button opens its market
 * link and records the chosen package. An offer whose app is installed is hidden and answers with
 * a toast. A row click needs a network. An install broadcast for the picked package credits the
 * wallet once. Installed packages and connectivity are faked through Robolectric shadows of the
 * package manager and ConnectivityManager.
 */
package com.selmevik;

import static com.selmevik.LoginActivityTest.signUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void offerButtonOpensItsLinkAndRemembersPackage() {
		MainActivity offers = signUp("9876543210");
		offers.findViewById(R.id.button3).performClick();
		Intent opened = shadowOf(offers).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse(MainActivity.MARKET_URL_3), opened.getData());
		// The choice is kept in the static SELECTED_PACKAGE field, not on the activity instance.
		assertEquals(MainActivity.PACKAGE_NAME_3, MainActivity.SELECTED_PACKAGE);
	}

	@Test
	public void installedOfferIsHiddenAndSaysSo() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = MainActivity.PACKAGE_NAME_4;
		// The package is installed before signUp builds the list, so row 4 is hidden while row 5
		// stays visible.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
		MainActivity offers = signUp("9876543210");
		assertEquals(View.GONE, offers.findViewById(R.id.llay4).getVisibility());
		assertEquals(View.VISIBLE, offers.findViewById(R.id.llay5).getVisibility());

		offers.findViewById(R.id.button4).performClick();
		assertEquals("App is already install", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(offers).getNextStartedActivity());
	}

	@Test
	public void offerRowNeedsNetwork() {
		MainActivity offers = signUp("9876543210");
		ConnectivityManager connectivity = (ConnectivityManager) offers.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Utils.isNetworkAvailable returns false, so the row click shows a
		// toast and opens nothing.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		offers.findViewById(R.id.llay1).performClick();
		assertEquals("No Network Connection!!!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(offers).getNextStartedActivity());
	}

	@Test
	public void installOfPickedOfferCreditsWallet() {
		Application app = RuntimeEnvironment.getApplication();
		MainActivity offers = signUp("9876543210");
		offers.findViewById(R.id.button2).performClick();
		// The first receiver registered for ACTION_PACKAGE_ADDED, after button2 has been picked,
		// is the one that handles installs.
		BroadcastReceiver receiver = shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_PACKAGE_ADDED)).get(0);

		// Installing a package other than the picked one leaves the wallet at 0.
		receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.eterno")));
		assertEquals(0, PreferenceConnector.readInteger(app, "WALLET_VALUE", 0));

		// Installing the picked package raises both the download count and the wallet to 2.
		receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.carwale")));
		assertEquals(2, PreferenceConnector.readInteger(app, "number_of_downloaded", 0));
		assertEquals(2, PreferenceConnector.readInteger(app, "WALLET_VALUE", 0));
		offers.findViewById(R.id.topwallet).performClick();
		assertEquals("You have 2 Rs in your wallet",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// Picking and installing the same package again leaves the wallet at 2, so a repeated
		// install earns nothing.
		offers.findViewById(R.id.button2).performClick();
		receiver.onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.carwale")));
		assertEquals(2, PreferenceConnector.readInteger(app, "WALLET_VALUE", 0));
	}

	@Test
	public void topBackLeavesOffers() {
		MainActivity offers = signUp("9876543210");
		offers.findViewById(R.id.topback).performClick();
		assertTrue(offers.isFinishing());
	}
}
