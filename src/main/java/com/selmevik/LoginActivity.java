/*
 * First-run screen that registers the user once, then hands off to MainActivity. The phone number
 * is saved under the "register_id" preference. While that value is anything but the empty default,
 * onCreate forwards straight to MainActivity and finishes, so the form shows only until a number
 * is stored. It also drives the ad's lifecycle and shows the wallet balance kept by the install
 * receiver.
 */
package com.selmevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.startapp.android.publish.StartAppAd;

public class LoginActivity extends Activity implements
		View.OnClickListener {
	Button btnSubmit;
	EditText editUserId;
	EditText editPhoneNumber;
	ImageView imgTopBack;
	ImageView imgTopWallet;
	Context mContext;
	Intent mIntent;
	String strPhoneNum;
	static String strUserId;
	/**
	 * Gets the resume, pause and back-press callbacks below, so ad state follows the activity's
	 * lifecycle.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	public static final String DEFAULT_REGISTER_NUMBER = "";
	
@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_page);
		mContext = LoginActivity.this;
		
		// Uses the ids held in MainActivity; init runs before the ad is shown and loaded.
		StartAppAd.init(this, MainActivity.DEVELOPER_ID, MainActivity.APP_ID);
		startAppAd.showAd();
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
		
		imgTopBack = (ImageView) findViewById(R.id.topback);
		imgTopWallet = (ImageView) findViewById(R.id.topwallet);

		imgTopBack.setOnClickListener(this);
		imgTopWallet.setOnClickListener(this);
		
		// The default is "", so both a missing key and a stored empty string count as not
		// registered.
		if(PreferenceConnector.readString(mContext, "register_id", DEFAULT_REGISTER_NUMBER).equals(DEFAULT_REGISTER_NUMBER)) {
			this.btnSubmit = (Button) this.findViewById(R.id.btnsubmit);
			btnSubmit.setText("Sign Up & Go");
			btnSubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				// The fields are looked up on each click, so they are set only after the first
				// tap.
				editUserId = (EditText) findViewById(R.id.userid);
				editPhoneNumber = (EditText) findViewById(R.id.phonenumber);
				// Both empty sets both errors; the else-if chain means only one check runs per
				// tap.
				if (editUserId.length() == 0
						&& editPhoneNumber.length() == 0) 
				{
					editUserId.setError("Please enter a Id");
					editPhoneNumber
							.setError("Please enter your phone number");

				} 
				else if (editUserId.length() == 0) 
				{
					editUserId.setError("Please enter a Id");

				} 
				else if (editPhoneNumber.length() == 0) 
				{
					editPhoneNumber
							.setError("Please enter your phone number");
				} 
				else 
				{
					// strUserId is static, so it keeps its value after this activity finishes; the
					// user id is not written to preferences.
					strUserId = editUserId.getText().toString();
					strPhoneNum = editPhoneNumber.getText().toString();
					// Only the phone number is persisted, and its being non-empty is what skips
					// this screen next time.
					PreferenceConnector.writeString(mContext, "register_id", ((EditText) findViewById(R.id.phonenumber)).getText().toString());
					mIntent = new Intent(mContext, MainActivity.class);
					startActivity(mIntent);
					// finish removes the login screen from the back stack, so pressing back in
					// MainActivity does not return here.
					finish();
				}
			}
				});
		} else {
			mIntent = new Intent(mContext, MainActivity.class);
			startActivity(mIntent);
			finish();
		}
	}
		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topback:
			onBackPressed();
			break;
		case R.id.topwallet:
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setIcon(R.drawable.alerticon);
			alertDialog.setTitle("Wallet Value");
			// Shows 0 until the install receiver has credited anything.
			alertDialog.setMessage("You have " + PreferenceConnector.readInteger(mContext, "WALLET_VALUE", 0) + " Rs in your wallet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) {
	        	  
	          }
			});
			
			alertDialog.show();
		    break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
	  
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		// The ad sees the back press before the activity closes.
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
}
