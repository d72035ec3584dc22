/*
 * Robolectric tests of the recharge screen, opened from the offer list. They check that pressing
 * recharge mails a request and empties the wallet, that a failed send keeps the wallet and
 * re-enables the button, and that an empty wallet sends nothing. AsyncTask work runs on a paused
 * executor, so pressRecharge runs that work and then idles the main looper before anything is
 * checked. Mail goes over SMTP to a loopback port chosen in setup. Only the first test starts a
 * GreenMail server there; in the failure test nothing listens, so the send fails.
 */
package com.selmevik;

import static com.selmevik.LoginActivityTest.signUp;
import static com.selmevik.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.IOException;
import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
	/**
	 * Holds background work until runAll, so each test decides when the send runs.
	 */
	private final PausedExecutorService background = new PausedExecutorService();
	private int port;

	@Before
	public void pointMailAtLoopback() throws IOException {
		ShadowPausedAsyncTask.overrideExecutor(background);
		// Binding port 0 lets the OS pick a free port, which is released at once so the mail
		// server can bind it later.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		// JavaMail reads these system properties for the SMTP host, port, login switch and
		// password.
		System.setProperty("mail.smtp.host", "127.0.0.1");
		System.setProperty("mail.smtp.port", String.valueOf(port));
		System.setProperty("mail.smtp.auth", "true");
		System.setProperty("mail.smtp.password", "secret");
	}

	/** Opens the recharge screen from the offer list with the given wallet value. */
	private Recharge openRecharge(int wallet) {
		MainActivity offers = signUp("9876543210");
		PreferenceConnector.writeInteger(offers, "WALLET_VALUE", wallet);
		offers.findViewById(R.id.next).performClick();
		return (Recharge) next(offers);
	}

	/** Opens the recharge screen and presses the recharge button, running the send to its end. */
	private Recharge pressRecharge(int wallet) {
		Recharge recharge = openRecharge(wallet);
		recharge.findViewById(R.id.fblogin).performClick();
		// runAll performs the background send, and idling the main looper then delivers its result
		// on the UI thread, where toasts and dialogs appear.
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return recharge;
	}

	@Test
	public void requestIsMailedAndWalletEmptied() throws Exception {
		GreenMail mail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// The server accepts the login that the app's sender uses.
		mail.setUser("app.sender@gmail.com", "app.sender@gmail.com", "secret");
		mail.start();
		try {
			Recharge recharge = pressRecharge(4);
			MimeMessage[] received = mail.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("app.receiver@gmail.com", received[0].getAllRecipients()[0].toString());
			// The body joins the stored phone number with the wallet amount: 9876543210 and 4 give
			// "9876543210 Please recharge 4 Rs.".
			assertEquals("9876543210 Please recharge 4 Rs.", GreenMailUtil.getBody(received[0]).trim());
			// The default of -1 tells a stored 0 apart from a missing key.
			assertEquals(0, PreferenceConnector.readInteger(recharge, "WALLET_VALUE", -1));
			assertEquals("Request send", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		} finally {
			mail.stop();
		}
	}

	@Test
	public void failedSendKeepsWalletAndEnablesButton() {
		// No server listens on the chosen port, so the send fails and the wallet stays at 4.
		Recharge recharge = pressRecharge(4);
		assertEquals("Not Sent.", ShadowToast.getTextOfLatestToast());
		assertEquals(4, PreferenceConnector.readInteger(recharge, "WALLET_VALUE", -1));
		assertTrue(recharge.findViewById(R.id.fblogin).isEnabled());
	}

	@Test
	public void emptyWalletSendsNothing() {
		// With a wallet of 0 the screen refuses with a toast and leaves the button enabled.
		Recharge recharge = pressRecharge(0);
		assertEquals("You do not have money!!!", ShadowToast.getTextOfLatestToast());
		assertTrue(recharge.findViewById(R.id.fblogin).isEnabled());
	}

	@Test
	public void topBackOpensOffers() {
		Recharge recharge = openRecharge(0);
		recharge.findViewById(R.id.topback).performClick();
		assertTrue(recharge.isFinishing());
		assertTrue(next(recharge) instanceof MainActivity);
	}
}
