/*
 * Activity that lets the user ask for a recharge of their stored wallet balance by email. The
 * recharge button checks the stored balance and the network, then starts a background task that
 * mails the registered id and balance. On success the balance is zeroed and a confirmation is
 * shown; on failure a toast appears and the button is re-enabled. The top icons either return to
 * the main screen or show the balance. The ad object's resume and pause calls follow the
 * activity's own lifecycle.
 */
package com.selmevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import org.apache.android.mail.GMailSender;

public class Recharge extends Activity implements View.OnClickListener {

	/**
	 * Ad object tied to this activity; onResume and onPause below forward to it.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	ImageView imgTopBack,imgTopWallet;
	Intent mIntent;
	Context mContext;
	Button btnRecharge;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recharge_activity);

		mContext=this;
		// Initialised before the ad is shown or loaded.
		StartAppAd.init(this, MainActivity.DEVELOPER_ID ,MainActivity.APP_ID);
		startAppAd.showAd(); 
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
		
		imgTopBack=(ImageView) findViewById(R.id.topback);
		imgTopWallet=(ImageView)findViewById(R.id.topwallet);
		imgTopBack.setOnClickListener(this);
		imgTopWallet.setOnClickListener(this);
		
		btnRecharge=(Button)findViewById(R.id.fblogin);
		btnRecharge.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View view) {
				// A zero balance, also the default when nothing is stored, blocks the request.
				if(PreferenceConnector.readInteger(mContext, "WALLET_VALUE", 0)!=0){
				if (Utils.isNetworkAvailable(Recharge.this)) {
					// Reset before each run so an earlier failure cannot hide a later success.
					sendFailed = false;
					new SendMailTask().execute();
					// Disabled to stop duplicate requests while the mail is in flight; only the
					// failure runnable or the success dialog's OK button enables it again.
					btnRecharge.setEnabled(false);

				} else {
					Toast.makeText(getApplicationContext(),
							"No Network Connection!!!", Toast.LENGTH_LONG).show();
				}
				}else{
					Toast.makeText(getApplicationContext(),
							"You do not have money!!!", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.topback :
			onBackPressed();
			break;
		
		case R.id.topwallet: 
			AlertDialog alertDialog = new AlertDialog.Builder(Recharge.this).create();
	        alertDialog.setIcon(R.drawable.alerticon);
	        alertDialog.setTitle("Wallet Value");
	        alertDialog.setMessage("You have "+PreferenceConnector.readInteger(mContext, "WALLET_VALUE", 0)+" Rs in your wallet");

	        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {

	            }
	        });

	        alertDialog.show(); 
			break;
			
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back always opens MainActivity explicitly and finishes this one, rather than popping the
		// task stack.
		mIntent=new Intent(mContext,MainActivity.class);
		startActivity(mIntent);
		finish();
	}
	
	class SendMailTask extends AsyncTask<String, Void, Void> {

		protected Void doInBackground(String... params) {
			// The password is read from the mail.smtp.password system property.
			GMailSender sender = new GMailSender("app.sender@gmail.com", System.getProperty("mail.smtp.password"));
			try {
				// The body is the register id followed by the balance; id A1 with balance 50 gives
				// "A1 Please recharge 50 Rs.".
				sender.sendMail("Subject",
						PreferenceConnector.readString(mContext, "register_id", "")+" Please recharge "+PreferenceConnector.readInteger(mContext, "WALLET_VALUE", 0)+" Rs.",
						"app.sender@gmail.com",
						"app.receiver@gmail.com");

			} catch (final Exception e) {
				// Toast and button changes must run on the main thread; this runnable is queued
				// there before the task returns, so sendFailed is set before onPostExecute reads
				// it.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sendFailed = true;
						Toast.makeText(Recharge.this, "Not Sent.", Toast.LENGTH_LONG).show();
						btnRecharge.setEnabled(true);
					}
				});
				Log.e("SendMail", e.getMessage(), e);
			}
			return null;
		}

		protected void onPostExecute(Void result) {

			if (!sendFailed) {
				// Subtracting the stored balance from itself stores zero, for example 50 - 50.
				PreferenceConnector.writeInteger(mContext, "WALLET_VALUE", PreferenceConnector.readInteger(mContext, "WALLET_VALUE", 0)-PreferenceConnector.readInteger(mContext, "WALLET_VALUE", 0));
				final AlertDialog alertDialog = new AlertDialog.Builder(Recharge.this).create();
		        alertDialog.setIcon(R.drawable.alerticon);
		        alertDialog.setTitle("Request send");
		        alertDialog.setMessage("Recharge will be done within 12 hours.Thank you.");

		        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		            	btnRecharge.setEnabled(true);
		            }
		        });

		        alertDialog.show();
			}
		}
	}
	/**
	 * Shared by the click handler, the failure runnable and onPostExecute, all of which touch it
	 * on the main thread.
	 */
	boolean sendFailed;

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
}
