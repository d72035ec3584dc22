/*
 * Keeps string and integer values in one private SharedPreferences file through static helpers.
 * Each write commits before returning, so a read made right after it sees the new value. Each read
 * returns the caller's default when the key is absent.
 */
package com.selmevik;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {
	private static final String PREF_NAME = "com.selmevik";

	public static void writeString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static String readString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void writeInteger(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static int readInteger(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	/**
	 * Every helper looks the file up by the same name in MODE_PRIVATE, so they all share one
	 * store.
	 */
	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}
}
