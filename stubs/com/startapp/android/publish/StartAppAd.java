/*
 * Stand-in for the StartApp ad service's SDK, which is not rebuilt here: it holds only the members
 * that the screens call, shows no ad and contacts nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public enum AdMode {
		AUTOMATIC
	}

	public StartAppAd(Context context) {
	}

	public static void init(Context context, String developerId, String appId) {
	}

	public void showAd() {
	}

	public void loadAd(AdMode mode) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
