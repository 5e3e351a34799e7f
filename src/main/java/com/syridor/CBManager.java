/*
 * Wraps Chartboost's more-apps page under the "homemore" location: init starts the SDK, onStart
 * forwards the lifecycle and caches the page, and showCBMore queues message 0, which shows the
 * page and caches it again for the next call.
 */
package com.syridor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.chartboost.sdk.Chartboost;

public class CBManager {
	public static String APPID = "YOUR_CHARTBOOST_APP_ID";
	public static String APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

	public static Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Chartboost.showMoreApps("homemore");
				Chartboost.cacheMoreApps("homemore");
				break;

			default:
				break;
			}
		}
	};

	public static void init(Activity activity) {

		Chartboost.startWithAppId(activity, APPID, APPSIGNATURE);
		Chartboost.onCreate(activity);
	}

	public static void onStart(Activity activity) {
		Chartboost.onStart(activity);
		Chartboost.cacheMoreApps("homemore");
	}

	public static void showCBMore() {
		mHandler.sendEmptyMessageDelayed(0, 0);
	}
}
