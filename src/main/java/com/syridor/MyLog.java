/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.syridor;

import android.util.Log;

public class MyLog {
	private static final String TAG = "MyLog";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
