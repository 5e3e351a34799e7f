/*
 * Wraps the app's ad, analytics, push and sign-in calls behind static methods that share one
 * Activity. init must run first: it stores the Activity, starts InMobi, reads Umeng online config
 * (more-apps URL, ad type, auto-open flag), registers push, starts Chartboost and caches its
 * interstitial and more-apps locations, then builds an AdMob banner. Banner changes and delayed
 * sign-in go through mHandler as numbered messages, so callers only queue work: 0 attaches the
 * banner, 1 hides it, 2 shows it, 4 starts sign-in and 5 rereads ad_type. showmore and rate open
 * external pages, and UmengEvent turns an activity name plus an event kind into an analytics key.
 */
package com.syridor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;
import com.syridor.serviceutil.GameCenter;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;

public class AdManager {
    private static InterstitialAd admobinterstitial;
    public final static String OVER = "OVER";
    public final static String MORE = "more";
    public final static String OPEN_MORE = "open_more";
    public final static String MORE_URL = "more_url";
    public final static String AD_TYPE = "ad_type";
    private static IMBanner inmobibanner;
    private static AdView admobbanner;
    private static IMInterstitial inmobiinterstitial;
    private static View banner;
    private static Activity mActivity = null;
    /**
     * Filled from online config in initumeng; when it stays empty, showmore falls back to the
     * store page.
     */
    private static String moreUrl = "";
    private static String ad_type = "admob";
    /**
     * These defaults are also what initumeng restores when the online config returns an empty
     * string; openmore "1" opens moreUrl at startup.
     */
    private static String openmore = "0";
    private static int showNumber = 3;
    private static int mLevel = 0;
    public static String CB_APPID = "YOUR_CHARTBOOST_APP_ID";
    public static String CB_APPSIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";
    public static String INMOBI_APPID = "YOUR_INMOBI_APP_ID";
    private static String ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    /**
     * Runs the queued view and sign-in work; cases 0 to 2 use admobbanner and mActivity, so init
     * must have run before any of them arrive.
     */
    public static Handler mHandler = new Handler() {

	@Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	    case 0:
		FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		// Anchors the banner bottom-center over the existing content.
		mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
		mActivity.addContentView(admobbanner, mLayoutParams);
		break;
	    case 1:
		admobbanner.setVisibility(View.GONE);
		break;
	    case 2:
		admobbanner.setVisibility(View.VISIBLE);
		break;
	    case 4:
		GameCenter.beginUserInitiatedSignIn();
		break;
	    case 5:
		UMGameAgent.updateOnlineConfig(mActivity);
		ad_type = UMGameAgent.getConfigParams(mActivity, AD_TYPE);
		MyLog.d("ad_type__" + ad_type);
		break;
	    default:
		break;
	    }
	}
    };

    /**
     * Order matters: mActivity is set before the helpers that read it, and initBanner comes last
     * so the banner exists before message 0 adds it.
     */
    public static void init(Activity activity) {
	mActivity = activity;
	InMobi.initialize(mActivity, INMOBI_APPID);
	initumeng();
	initchartboost();
	initBanner();
    }

    public static void initumeng() {
	UMGameAgent.init(mActivity);
	UMGameAgent.updateOnlineConfig(mActivity);
	moreUrl = UMGameAgent.getConfigParams(mActivity, MORE_URL);
	MyLog.d("more_url__" + moreUrl);
	ad_type = UMGameAgent.getConfigParams(mActivity, AD_TYPE);
	MyLog.d("ad_type__" + ad_type);
	if (ad_type.equals("")) {
	    ad_type = "admob";
	}
	openmore = UMGameAgent.getConfigParams(mActivity, OPEN_MORE);
	MyLog.d("openmore__" + openmore);
	if (openmore.equals("")) {
	    openmore = "0";
	}
	// Opens the configured URL at startup only when the flag is "1" and a URL was returned; a
	// missing viewer app is silently ignored.
	if (openmore.equals("1") && !moreUrl.equals("")) {
	    Uri uri = Uri.parse(moreUrl);
	    Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    try {
		mActivity.startActivity(it);
	    } catch (ActivityNotFoundException e) {

	    }
	}

	PushAgent mPushAgent = PushAgent.getInstance(mActivity);
	mPushAgent.onAppStart();
	mPushAgent.enable();
	String device_token = UmengRegistrar.getRegistrationId(mActivity);
	MyLog.d("device_token =" + device_token);
    }

    public static void initchartboost() {
	Chartboost.startWithAppId(mActivity, CB_APPID, CB_APPSIGNATURE);
	Chartboost.onCreate(mActivity);
	Chartboost.onStart(mActivity);
	Chartboost.cacheMoreApps(MORE);
	Chartboost.cacheInterstitial(OVER);
    }

    public static void initBanner() {
	admobbanner = new AdView(mActivity);
	admobbanner.setAdSize(AdSize.BANNER);
	admobbanner.setAdUnitId(ADMOB_BANNER);
	admobbanner.loadAd(new AdRequest.Builder().build());
	// Attaching is queued rather than done here, so the view is added only when the handler
	// processes message 0.
	mHandler.sendEmptyMessage(0);
    }

    public static void CACHECB() {
	Chartboost.cacheInterstitial(OVER);
    }

    public static void showcb() {
	MyLog.d("showcb");
	Chartboost.showInterstitial(OVER);
    }

    public static void CACHEMORE() {
	Chartboost.cacheMoreApps(MORE);
    }

    public static void beginGoogle() {
	// Delays sign-in by 2000 ms through message 4.
	mHandler.sendEmptyMessageDelayed(4, 2000);
    }

    public static int showBanner() {
	MyLog.d("show inmobi banner");
	mHandler.sendEmptyMessage(2);
	// The message is only queued, so the result reflects visibility at call time: 0 when already
	// shown, 1 otherwise.
	return admobbanner.isShown() ? 0 : 1;
    }

    public static void HideBanner() {
	mHandler.sendEmptyMessage(1);
    }

    public static void showExit() {
	mHandler.sendEmptyMessage(1);
    }

    public static void rate() {
	MyLog.d("rate game");
	Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
	Intent it = new Intent(Intent.ACTION_VIEW, uri);
	try {
	    mActivity.startActivity(it);
	} catch (ActivityNotFoundException e) {

	}
    }

    public static void showmore() {
	MyLog.d("showmore");

	// Tries a cached Chartboost more-apps page first, then the configured moreUrl, then this app's
	// own Play Store page.
	if (Chartboost.hasMoreApps(MORE)) {
	    Chartboost.showMoreApps(MORE);
	}
	else if (!TextUtils.isEmpty(moreUrl)) {
	    Uri uri = Uri.parse(moreUrl);
	    Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    try {
		mActivity.startActivity(it);
	    } catch (ActivityNotFoundException e) {

	    }

	} else {
	    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
	    Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    try {
		mActivity.startActivity(it);
	    } catch (ActivityNotFoundException e) {

	    }

	}
    }

    public static void showLeader() {
	mHandler.sendEmptyMessage(3);
    }

    public static void setLevel(int level) {
	mLevel = level;
    }

    public static void UmengEvent(int type, String actname, boolean show) {
	if (!TextUtils.isEmpty(actname)) {
	    // Keeps the text after the last dot, e.g. "com.game.MainActivity" gives "MainActivity";
	    // with no dot lastIndexOf returns -1, so the whole name is kept.
	    String lastPart = actname.substring(actname.lastIndexOf(".") + 1);

	    String umeng_key = null;
	    // type picks the placement and show picks the "_show" or "_click" suffix; e.g. type 2 with
	    // show true gives "MainActivity_banner_show".
	    switch (type) {
	    case 0:
		if (show) {
		    umeng_key = lastPart + "_exit_show";
		} else {
		    umeng_key = lastPart + "_exit_click";
		}

		break;
	    case 1:
		if (show) {
		    umeng_key = lastPart + "_first_show";
		} else {
		    umeng_key = lastPart + "_first_click";
		}

		break;
	    case 2:
		if (show) {
		    umeng_key = lastPart + "_banner_show";
		} else {
		    umeng_key = lastPart + "_banner_click";
		}

		break;
	    case 3:
		if (show) {
		    umeng_key = lastPart + "_loading_show";
		} else {
		    umeng_key = lastPart + "_loading_click";
		}

		break;
	    case 4:
		if (show) {
		    umeng_key = lastPart + "_icon_show";
		} else {
		    umeng_key = lastPart + "_icon_click";
		}

		break;
	    case 5:
		if (show) {
		    umeng_key = lastPart + "_pause_show";
		} else {
		    umeng_key = lastPart + "_pause_click";
		}

		break;
	    case 6:
		if (show) {
		    umeng_key = lastPart + "_fail_show";
		} else {
		    umeng_key = lastPart + "_fail_click";
		}

		break;

	    default:
		break;
	    }
	    UMGameAgent.onEvent(mActivity, umeng_key);
	}

    }
}
