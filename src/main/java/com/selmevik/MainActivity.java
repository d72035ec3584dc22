/*
 * Lists five apps to install and tracks which one the user picked, so the install receiver can
 * credit the wallet. Tapping a row or button for an app not yet installed stores its package in
 * SELECTED_PACKAGE, marks it false in creditedPackages and opens its tracking URL. Both fields are
 * static and shared with the receiver. check() asks the package manager whether an app is
 * installed and is used to hide offers at creation and on every resume. onResume also clears a
 * pick that was not credited, so an install counts only if it completes before the user comes
 * back.
 */
package com.selmevik;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import java.util.HashMap;

public class MainActivity extends Activity implements View.OnClickListener {
	String MY_PATH = "app1.apk";
	String MY_TITLE = "app";
	/**
	 * Three states per package: absent or null means not picked, false means picked and awaiting
	 * install, and true means already credited. Held only in memory, not in preferences.
	 */
	public static HashMap<String, Boolean> creditedPackages = new HashMap<String, Boolean>();
	DownloadManager dm;
	/**
	 * Empty means no pick; the receiver's equalsIgnoreCase then matches no installed package.
	 */
	public static String SELECTED_PACKAGE = "";
	/**
	 * Each package name pairs with the URL opened when its row or button is tapped.
	 */
	public static final String PACKAGE_NAME_1 = "com.mobikwik_new", MARKET_URL_1 = "http://hasoffers.ymtracking.com/aff_c?offer_id=35480&aff_id=YOUR_AFFILIATE_ID";
	public static final String PACKAGE_NAME_2 = "com.carwale", MARKET_URL_2 = "http://tracking.tapge.com/aff_c?offer_id=29908&aff_id=YOUR_AFFILIATE_ID_2";
	public static final String PACKAGE_NAME_3 = "com.guvera.android", MARKET_URL_3 = "http://yeahmobi.go2cloud.org/aff_c?offer_id=33526&aff_id=YOUR_AFFILIATE_ID";
	public static final String PACKAGE_NAME_4 = "net.one97.paytm", MARKET_URL_4 = "http://yeahmobi.go2cloud.org/aff_c?offer_id=29239&aff_id=YOUR_AFFILIATE_ID";
	public static final String PACKAGE_NAME_5 = "com.eterno", MARKET_URL_5 = "http://tracking.tapge.com/aff_c?offer_id=26826&aff_id=YOUR_AFFILIATE_ID_2";
	
	BroadcastReceiver receiver;
	Button btnNext;
	LinearLayout lLay1, lLay2, lLay3, lLay4, lLay5;
	ImageView imgTopBack, imgTopWallet;
	View view1, view2, view3, view4;
	Button btnOne, btnTwo, btnThree, btnFour, btnFive;

	long enqueue;

	Context mContext;
	Intent mIntent;
	DownloadManager.Request req;
	
	/**
	 * Read by both activities when initialising the ad library.
	 */
	public static String DEVELOPER_ID = "YOUR_DEVELOPER_ID";
	public static String APP_ID = "YOUR_APP_ID";
	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		StartAppAd.init(this, DEVELOPER_ID, APP_ID);
		startAppAd.showAd();
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
		
		mContext = this;
		lLay1 = (LinearLayout) findViewById(R.id.llay1);
		lLay2 = (LinearLayout) findViewById(R.id.llay2);
		lLay3 = (LinearLayout) findViewById(R.id.llay3);
		lLay4 = (LinearLayout) findViewById(R.id.llay4);
		lLay5 = (LinearLayout) findViewById(R.id.llay5);

		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		view4 = findViewById(R.id.view4);

		btnOne = (Button) findViewById(R.id.button1);
		btnTwo = (Button) findViewById(R.id.button2);
		btnThree = (Button) findViewById(R.id.button3);
		btnFour = (Button) findViewById(R.id.button4);
		btnFive = (Button) findViewById(R.id.button5);

		btnOne.setOnClickListener(this);
		btnTwo.setOnClickListener(this);
		btnThree.setOnClickListener(this);
		btnFour.setOnClickListener(this);
		btnFive.setOnClickListener(this);

		btnNext = (Button) findViewById(R.id.next);
		imgTopBack = (ImageView) findViewById(R.id.topback);
		imgTopWallet = (ImageView) findViewById(R.id.topwallet);

		btnNext.setOnClickListener(this);
		lLay1.setOnClickListener(this);
		lLay2.setOnClickListener(this);
		lLay3.setOnClickListener(this);
		lLay4.setOnClickListener(this);
		lLay5.setOnClickListener(this);

		imgTopBack = (ImageView) findViewById(R.id.topback);
		imgTopWallet = (ImageView) findViewById(R.id.topwallet);

		imgTopBack.setOnClickListener(this);
		imgTopWallet.setOnClickListener(this);

			// Hides the row and its divider for apps already installed; row 5 has no divider view.
			if (check(PACKAGE_NAME_1)) {
				view1.setVisibility(View.GONE);
				lLay1.setVisibility(View.GONE);
			}
			if (check(PACKAGE_NAME_2)) {
				view2.setVisibility(View.GONE);
				lLay2.setVisibility(View.GONE);
			}
			if (check(PACKAGE_NAME_3)) {
				view3.setVisibility(View.GONE);
				lLay3.setVisibility(View.GONE);
			}
			if (check(PACKAGE_NAME_4)) {
				view4.setVisibility(View.GONE);
				lLay4.setVisibility(View.GONE);
			}
			if (check(PACKAGE_NAME_5)) {
				lLay5.setVisibility(View.GONE);
			}
	}

	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}
	
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		startAppAd.onResume();
		// Example: the user picks package 2, returns without installing, and false becomes null,
		// so a later install of it is not credited unless it is picked again. A true entry is left
		// alone.
		if(creditedPackages.get(SELECTED_PACKAGE) != null && !creditedPackages.get(SELECTED_PACKAGE).booleanValue()) {
			creditedPackages.put(SELECTED_PACKAGE, null);
		}
		// Cleared on every resume, including after a credited install.
		SELECTED_PACKAGE = "";
		// Only rows are hidden here; the dividers keep their visibility.
		if (check(PACKAGE_NAME_1)) {
			lLay1.setVisibility(View.GONE);
		}
		if (check(PACKAGE_NAME_2)) {
			lLay2.setVisibility(View.GONE);
		}
		if (check(PACKAGE_NAME_3)) {
			lLay3.setVisibility(View.GONE);
		}
		if (check(PACKAGE_NAME_4)) {
			lLay4.setVisibility(View.GONE);
		}
		if (check(PACKAGE_NAME_5)) {
			lLay5.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// Each row case checks for a network first and toasts if there is none; each button case
		// opens the URL without that check.
		switch (view.getId()) {
		case R.id.next:
			// finish means back from Recharge does not return to this list.
			mIntent = new Intent(mContext , Recharge.class);
			startActivity(mIntent);
			finish();
			break;
		case R.id.llay1:
			if (check(PACKAGE_NAME_1)) {
				ToastShow("App is already install");
			} else {
				if (Utils.isNetworkAvailable(this)) {
					SELECTED_PACKAGE = PACKAGE_NAME_1;
					// Only null becomes false, so a package already credited (true) keeps true and
					// is not credited again.
					if(creditedPackages.get(PACKAGE_NAME_1) == null) {
		 				creditedPackages.put(PACKAGE_NAME_1, false);
		 			}
					// A VIEW intent on an http URL opens whatever app handles links, usually a
					// browser.
					Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_1));
					startActivity(market);
				} else {
					Toast.makeText(getApplicationContext(),	"No Network Connection!!!", Toast.LENGTH_LONG).show();
				}
			}
			break;
		// Same selection steps as the row tap above, without the network check.
		case R.id.button1:
			if (check(PACKAGE_NAME_1)) {
				ToastShow("App is already install");
			} else {
				SELECTED_PACKAGE = PACKAGE_NAME_1;
				if(creditedPackages.get(PACKAGE_NAME_1) == null) {
	 				creditedPackages.put(PACKAGE_NAME_1, false);
	 			}
				Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_1));
				startActivity(market);
			}
			break;
		// Rows and buttons 2 to 5 repeat the steps of row 1 with their own package and URL.
		case R.id.llay2:
			if (check(PACKAGE_NAME_2)) {
				ToastShow("App is already install");
			} else {
				if (Utils.isNetworkAvailable(this)) {
					SELECTED_PACKAGE = PACKAGE_NAME_2;
					if(creditedPackages.get(PACKAGE_NAME_2) == null) {
		 				creditedPackages.put(PACKAGE_NAME_2, false);
		 			}
					Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_2));
					startActivity(market);
				} else {
					Toast.makeText(getApplicationContext(),	"No Network Connection!!!", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.button2:
			if (check(PACKAGE_NAME_2)) {
				ToastShow("App is already install");
			} else {
				SELECTED_PACKAGE = PACKAGE_NAME_2;
				if(creditedPackages.get(PACKAGE_NAME_2) == null) {
	 				creditedPackages.put(PACKAGE_NAME_2, false);
	 			}
				Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_2));
				startActivity(market);
			}
			break;
		case R.id.llay3:
			if (check(PACKAGE_NAME_3)) {
				ToastShow("App is already install");
			} else {
				if (Utils.isNetworkAvailable(this)) {
					SELECTED_PACKAGE = PACKAGE_NAME_3;
					if(creditedPackages.get(PACKAGE_NAME_3) == null) {
		 				creditedPackages.put(PACKAGE_NAME_3, false);
		 			}
					Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_3));
					startActivity(market);
				} else {
					Toast.makeText(getApplicationContext(),	"No Network Connection!!!", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.button3:
			if (check(PACKAGE_NAME_3)) {
				ToastShow("App is already install");
			} else {
				SELECTED_PACKAGE = PACKAGE_NAME_3;
				if(creditedPackages.get(PACKAGE_NAME_3) == null) {
	 				creditedPackages.put(PACKAGE_NAME_3, false);
	 			}
				Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_3));
				startActivity(market);
			}
			break;
		case R.id.llay4:
			if (check(PACKAGE_NAME_4)) {
				ToastShow("App is already install");
			} else {
				if (Utils.isNetworkAvailable(this)) {
					SELECTED_PACKAGE = PACKAGE_NAME_4;
					if(creditedPackages.get(PACKAGE_NAME_4) == null) {
		 				creditedPackages.put(PACKAGE_NAME_4, false);
		 			}
					Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_4));
					startActivity(market);
				} else {
					Toast.makeText(getApplicationContext(),	"No Network Connection!!!", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.button4:
			if (check(PACKAGE_NAME_4)) {
				ToastShow("App is already install");
			} else {
				SELECTED_PACKAGE = PACKAGE_NAME_4;
				if(creditedPackages.get(PACKAGE_NAME_4) == null) {
	 				creditedPackages.put(PACKAGE_NAME_4, false);
	 			}
				Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_4));
				startActivity(market);
			}
			break;
		// Last offer; the receiver credits whichever package was picked most recently, since each
		// tap overwrites SELECTED_PACKAGE.
		case R.id.llay5:
			if (check(PACKAGE_NAME_5)) {
				ToastShow("App is already install");
			} else {
				if (Utils.isNetworkAvailable(this)) {
					SELECTED_PACKAGE = PACKAGE_NAME_5;
					if(creditedPackages.get(PACKAGE_NAME_5) == null) {
		 				creditedPackages.put(PACKAGE_NAME_5, false);
		 			}
					Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_5));
					startActivity(market);
				} else {
					Toast.makeText(getApplicationContext(),	"No Network Connection!!!", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.button5:
			if (check(PACKAGE_NAME_5)) {
				ToastShow("App is already install");
			} else {
				SELECTED_PACKAGE = PACKAGE_NAME_5;
				if(creditedPackages.get(PACKAGE_NAME_5) == null) {
	 				creditedPackages.put(PACKAGE_NAME_5, false);
	 			}
				Intent market = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(MARKET_URL_5));
				startActivity(market);
			}
			break;
		// Goes through onBackPressed so the ad also sees the press.
		case R.id.topback:
			onBackPressed();
			break;
		case R.id.topwallet:
			AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			alertDialog.setIcon(R.drawable.alerticon);
			alertDialog.setTitle("Wallet Value");
			// Reads the balance the install receiver adds to; it is 0 before any credit.
			alertDialog.setMessage("You have " + PreferenceConnector.readInteger(mContext, "WALLET_VALUE", 0) + " Rs in your wallet");
			alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int which) {
	        	  
	          }
			});
			
			alertDialog.show();
			break;
		}
	}

	/**
	 * getApplicationInfo throws NameNotFoundException for a package that is not installed, which
	 * becomes false; any other exception propagates.
	 */
	public boolean check(String packageName) {
		try {
			getPackageManager().getApplicationInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * Uses mContext, which is set in onCreate, so this works only after creation.
	 */
	public void ToastShow(String msg) {
		Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
	}
}
