/*
 * Robolectric tests of the launcher's sign-up screen: field validation, storing the phone number,
 * skipping sign-up once a number is stored, the wallet dialog and the back button. The other test
 * classes reach the offer list through signUp. signUp expects the submit click to finish this
 * screen and to start MainActivity.
 */
package com.selmevik;

import static com.selmevik.StartApp.launch;
import static com.selmevik.StartApp.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	/** Signs up through the launcher's sign-up screen and returns the offer list that it opens. */
	static MainActivity signUp(String phone) {
		Activity login = launch();
		((EditText) login.findViewById(R.id.userid)).setText("user1");
		((EditText) login.findViewById(R.id.phonenumber)).setText(phone);
		login.findViewById(R.id.btnsubmit).performClick();
		// Finishing shows that validation passed; next then builds the activity that the click
		// started.
		assertTrue(login.isFinishing());
		return (MainActivity) next(login);
	}

	@Test
	public void freshInstallShowsSignUpAndEmptyFieldsSetErrors() {
		Activity login = launch();
		assertTrue(login instanceof LoginActivity);
		EditText userId = (EditText) login.findViewById(R.id.userid);
		EditText phone = (EditText) login.findViewById(R.id.phonenumber);

		// With both fields empty, each field gets its own error.
		login.findViewById(R.id.btnsubmit).performClick();
		assertEquals("Please enter a Id", userId.getError().toString());
		assertEquals("Please enter your phone number", phone.getError().toString());

		// Errors are cleared by hand so that the asserts after the next click see only what that
		// click set.
		userId.setError(null);
		phone.setError(null);
		userId.setText("user1");
		login.findViewById(R.id.btnsubmit).performClick();
		assertNull(userId.getError());
		assertEquals("Please enter your phone number", phone.getError().toString());

		phone.setError(null);
		userId.setText("");
		phone.setText("9876543210");
		login.findViewById(R.id.btnsubmit).performClick();
		assertEquals("Please enter a Id", userId.getError().toString());
		assertNull(phone.getError());
		// None of the three invalid submits started an activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void signUpStoresPhoneAndNextStartGoesToOffers() {
		MainActivity offers = signUp("9876543210");
		// Signing up stores the phone number under register_id.
		assertEquals("9876543210", PreferenceConnector.readString(offers, "register_id", ""));

		// Once a number is stored, a second launch finishes at once and hands over to the offer
		// list.
		Activity again = launch();
		assertTrue(again.isFinishing());
		assertTrue(next(again) instanceof MainActivity);
	}

	@Test
	public void walletShowsStoredValue() {
		Activity login = launch();
		// The wallet value is written to preferences before the click, and the dialog reports it:
		// 6 gives "You have 6 Rs in your wallet".
		PreferenceConnector.writeInteger(login, "WALLET_VALUE", 6);
		login.findViewById(R.id.topwallet).performClick();
		assertEquals("You have 6 Rs in your wallet",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void topBackLeavesSignUp() {
		Activity login = launch();
		login.findViewById(R.id.topback).performClick();
		assertTrue(login.isFinishing());
	}
}
