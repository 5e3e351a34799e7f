/*
 * Calls the GameJni entry points the native game uses and checks what each visibly does: delayed
 * Play Games sign-in, Chartboost more-apps and interstitial ads, store and URL intents, analytics
 * event names and banner visibility. It also covers ParseUtil's reading of the Cocos2dxPrefsFile
 * preferences, its running-service check, and CBManager's more-apps path. Effects are read from
 * Robolectric's log, started intents and view state, and from the UMGameAgent event list in stubs.
 */
package com.syridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

public class EngineCallsTest extends GameTestSupport {
	/**
	 * Expected page for gameRate, and for gameMore when there is neither a cached more-apps ad nor
	 * a MORE_URL parameter.
	 */
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.game.farmdiggerlegend";

	@Test
	public void firstGameStartSignsInTwoSecondsLater() {
		start();
		GameJni.gameStart();
		// At 1.9 s the sign-in must not have run yet, so GameHelper has logged nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
		assertTrue(ShadowLog.getLogsForTag("GameHelper").isEmpty());
		// Another 0.2 s passes the 2 s mark, and exactly one sign-in has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(1, ShadowLog.getLogsForTag("GameHelper").size());

		// A second gameStart does not sign in again, even after 3 s.
		GameJni.gameStart();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(1, ShadowLog.getLogsForTag("GameHelper").size());
	}

	@Test
	public void gameMoreShowsChartboostThenMoreUrlThenStore() {
		// With MORE_URL set, gameMore opens that URL once no more-apps ad is cached.
		UMGameAgent.params.put(AdManager.MORE_URL, "https://more.example/");
		GameActivity activity = start();
		GameJni.gameMore();
		// The first gameMore shows the ad cached at start and starts no activity.
		assertTrue(logged("Chartboost", "show more apps " + AdManager.MORE));
		assertNull(shadowOf(activity).getNextStartedActivity());
		// That show used up the cached ad, so this call falls back to MORE_URL.
		GameJni.gameMore();
		assertEquals("https://more.example/", shadowOf(activity).getNextStartedActivity().getDataString());

		UMGameAgent.params.clear();
		activity = start();
		// Uses up the ad the new start cached, so with no MORE_URL gameMore opens the store page.
		Chartboost.showMoreApps(AdManager.MORE);
		GameJni.gameMore();
		assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
		// Each gameMore records one event, whichever way it goes.
		assertEquals(List.of("gameMore", "gameMore", "gameMore"), UMGameAgent.events);
	}

	@Test
	public void gameRateAndOpenUrlOpenTheirPages() {
		GameActivity activity = start();
		GameJni.gameRate();
		assertEquals(STORE, shadowOf(activity).getNextStartedActivity().getDataString());
		// The URL is opened exactly as given.
		GameJni.openURL("https://other.example/game", "a.b.c", 1);
		assertEquals("https://other.example/game", shadowOf(activity).getNextStartedActivity().getDataString());
		// Only gameRate records an event; openURL records none.
		assertEquals(List.of("gameRate"), UMGameAgent.events);
	}

	@Test
	public void analyticsGetTheNamesTheCodeBuilds() {
		start();
		GameJni.gameLevelStart(3);
		GameJni.gameLevelEnd(3, 1);
		GameJni.gameLevelEnd(4, 0);
		GameJni.gameLevelEnd(5, 2);
		GameJni.gamePropUse(1);
		GameJni.reportInfo("a.b.c", 2);
		// gameLevelEnd with 1 finishes and with 0 fails, while 2 records nothing; gamePropUse(1)
		// records POTION, count 1, price 100.0; reportInfo with 2 records c_banner_show.
		assertEquals(List.of("startLevel 3", "finishLevel 3", "failLevel 4", "use POTION 1 100.0", "c_banner_show"),
				UMGameAgent.events);
	}

	@Test
	public void adsShowInterstitialAndHideAndShowBanner() {
		GameActivity activity = start();
		// showAdmobAd returns 1 and shows the interstitial cached at start.
		assertEquals(1, GameJni.showAdmobAd());
		assertTrue(logged("Chartboost", "show interstitial " + AdManager.OVER));

		// The banner is the last child of the content view.
		View banner = banner(activity);
		GameJni.hideAdmobBanner();
		// Runs whatever the call posted to the main thread before the visibility is read.
		idle();
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(1, GameJni.showAdmobBanner());
		idle();
		assertTrue(banner.isShown());
	}

	@Test
	public void readDataByDayAndLives() {
		Context context = RuntimeEnvironment.getApplication();
		Calendar now = Calendar.getInstance();
		// Saved now with 4 lives and countFor15Min 9000 reads true; the same with 0 reads false; a
		// save dated a day earlier reads true even with 0 and 0.
		save(context, now, 4, 9000);
		assertTrue(ParseUtil.readData(context));
		save(context, now, 4, 0);
		assertFalse(ParseUtil.readData(context));
		now.add(Calendar.DATE, -1);
		save(context, now, 0, 0);
		assertTrue(ParseUtil.readData(context));
	}

	/**
	 * Writes the saved time the way struct tm holds it (years since 1900, months from 0) plus the
	 * two counters, each as a scaled string, into the preferences ParseUtil reads.
	 */
	private static void save(Context context, Calendar time, int lives, int count15) {
		context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
				.putString("tm_year", scaled(time.get(Calendar.YEAR) - 1900))
				.putString("tm_mon", scaled(time.get(Calendar.MONTH)))
				.putString("tm_mday", scaled(time.get(Calendar.DATE)))
				.putString("tm_hour", scaled(time.get(Calendar.HOUR_OF_DAY)))
				.putString("tm_min", scaled(time.get(Calendar.MINUTE)))
				.putString("tm_sec", scaled(time.get(Calendar.SECOND)))
				.putString("prop_lives_nub", scaled(lives))
				.putString("countFor15Min", scaled(count15)).commit();
	}

	/**
	 * Each value is multiplied by 123456, so 4 lives are stored as "493824" and readData still
	 * sees 4.
	 */
	private static String scaled(int value) {
		return String.valueOf(value * 123456);
	}

	@Test
	public void isWorkedFindsTheServiceByClassName() {
		Context context = RuntimeEnvironment.getApplication();
		// No running services, so the check is false.
		assertFalse(ParseUtil.isWorked(context));
		ActivityManager.RunningServiceInfo service = new ActivityManager.RunningServiceInfo();
		// A running service whose class name is com.syridor.util.MyService makes it true.
		service.service = new ComponentName(context, "com.syridor.util.MyService");
		shadowOf(context.getSystemService(ActivityManager.class)).setServices(List.of(service));
		assertTrue(ParseUtil.isWorked(context));
	}

	@Test
	public void cbManagerShowsMoreAppsAtHomemore() {
		GameActivity activity = start();
		CBManager.init(activity);
		// After init and onStart, a more-apps ad is cached at homemore.
		CBManager.onStart(activity);
		assertTrue(Chartboost.hasMoreApps("homemore"));
		// The ad is shown only once the main looper runs.
		CBManager.showCBMore();
		idle();
		assertTrue(logged("Chartboost", "show more apps homemore"));
	}
}
