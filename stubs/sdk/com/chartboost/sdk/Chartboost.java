// Stand-in for the Chartboost SDK: cache* marks a location cached, has* tells it, show* shows
// (logs) the ad and uses up the cached one.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final Set<String> cached = new HashSet<String>();

	/**
	 * Only logs the app id and ignores the signature, whereas Chartboost's SDK starts its session.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Log.d(TAG, "started " + appId);
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void cacheInterstitial(String location) {
		cached.add("interstitial " + location);
	}

	public static void cacheMoreApps(String location) {
		cached.add("more apps " + location);
	}

	public static boolean hasInterstitial(String location) {
		return cached.contains("interstitial " + location);
	}

	public static boolean hasMoreApps(String location) {
		return cached.contains("more apps " + location);
	}

	public static void showInterstitial(String location) {
		show("interstitial " + location);
	}

	public static void showMoreApps(String location) {
		show("more apps " + location);
	}

	private static void show(String ad) {
		cached.remove(ad);
		Log.d(TAG, "show " + ad);
	}
}
