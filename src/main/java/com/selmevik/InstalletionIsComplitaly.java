/*
 * Credits the user when the app picked in MainActivity finishes installing. On a package-added
 * broadcast it takes the installed package name from the intent data and requires that it match
 * MainActivity.SELECTED_PACKAGE, ignoring case, and that creditedPackages holds false for it. It
 * then adds 2 to both stored counters and flips the entry to true. The receiver depends on
 * MainActivity's static fields being set before the install event arrives.
 */
package com.selmevik;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class InstalletionIsComplitaly extends BroadcastReceiver{ 
    public static final int DEFAULT_NUMBER_DOWNLOADED = 0;
    public static final int RESET_DOWNLOADED_NUMBER_OF_DOUNLOADED = 2;
    public static final int DEFAULT_NUMBER_ADD_PER_INSTALL = 2;
    public static final String APPLICATION_PACKAGE_NAME = "com.phocketrecharge";
    
    @SuppressLint("DefaultLocale")
	@Override 
    public void onReceive(Context context, Intent intent) { 
    	String action = intent.getAction();
		Uri data = intent.getData();		
		// For a "package:" data URI, the scheme-specific part is the bare package name.
		String packageName = data.getEncodedSchemeSpecificPart();		
		Log.v("The installed package is: ", packageName + "");
		// Credit the download counter and wallet when the app picked in MainActivity gets installed
		if ((Intent.ACTION_PACKAGE_ADDED.equals(action)) && 
				(MainActivity.SELECTED_PACKAGE.equalsIgnoreCase(packageName)) &&
						(MainActivity.creditedPackages.get(MainActivity.SELECTED_PACKAGE) != null) &&
								(!MainActivity.creditedPackages.get(MainActivity.SELECTED_PACKAGE).booleanValue())) {			
			Log.i("The installed package is: ", packageName + "");
			// Read, add, write: a stored 4 becomes 6; a missing key reads as 0 and becomes 2.
			PreferenceConnector.writeInteger(context, "number_of_downloaded", DEFAULT_NUMBER_ADD_PER_INSTALL + 
					PreferenceConnector.readInteger(context, "number_of_downloaded", DEFAULT_NUMBER_DOWNLOADED));
			PreferenceConnector.writeInteger(context, "WALLET_VALUE", DEFAULT_NUMBER_ADD_PER_INSTALL + PreferenceConnector.readInteger(context, "WALLET_VALUE", DEFAULT_NUMBER_DOWNLOADED));
			// Once true, the last condition above fails, so the same selection pays only once.
			MainActivity.creditedPackages.put(MainActivity.SELECTED_PACKAGE, true);
				
			// Equals 2 just after the first credit from an empty counter (0 + 2).
			if(RESET_DOWNLOADED_NUMBER_OF_DOUNLOADED == PreferenceConnector.readInteger(context, "number_of_downloaded", DEFAULT_NUMBER_DOWNLOADED)) {
				Intent smsIntent = new Intent(Intent.ACTION_SEND);
			}
		}
    } 
}
