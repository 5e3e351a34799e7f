/*
 * Tests the Facebook path from GameJni through the stub Session and Request: login and logout
 * callbacks to the game, silent reopening from the cached token on a new start, friend scores read
 * back best first, and story sharing. The stub keeps the token and the score graph in
 * SharedPreferences, which last across start calls within one test.
 */
package com.syridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.facebook.Session;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class FacebookTest extends GameTestSupport {
	@Test
	public void loginAndLogoutReachTheGame() {
		start();
		GameJni.facebookLogin();
		// Login first sends two rows saying there is no friend data, then loginSuccess.
		assertEquals(List.of("setFriendsScore(0, 0, No friend data, )", "setFriendsScore(0, 1, No friend data2, )",
				"loginSuccess(true)"), calls);
		calls.clear();
		GameJni.facebookLogout();
		assertEquals(List.of("loginOutSuccess(true)"), calls);
	}

	@Test
	public void newStartOpensSilentlyOnlyUntilLogout() {
		start();
		GameJni.facebookLogin();
		calls.clear();
		// Clearing the active session and starting again acts as a new process; the cached token
		// opens the session without login UI.
		Session.setActiveSession(null);
		start();
		assertTrue(calls.contains("loginSuccess(true)"));

		GameJni.facebookLogout();
		calls.clear();
		Session.setActiveSession(null);
		start();
		// Logout cleared the token, so the new start stays silent.
		assertTrue(calls.isEmpty());
	}

	@Test
	public void scoresSendAtMostTwoRowsBestFirst() {
		start();
		GameJni.getFacebookScore();
		idle();
		// No session is open, so the request answers an error and one network-error row is sent.
		assertEquals(List.of("setFriendsScore(0, 0, Sorroy,NetWork Error, )"), calls);

		post("1", "Ann", 300);
		calls.clear();
		GameJni.getFacebookScore();
		idle();
		assertEquals(List.of("setFriendsScore(1, 0, Ann, 300)"), calls);

		post("2", "Bob", 100);
		post("3", "Cid", 200);
		calls.clear();
		GameJni.getFacebookScore();
		idle();
		// Of three scores only the two best reach the game, 300 then 200; the first argument is
		// the number of rows sent, the second the rank.
		assertEquals(List.of("setFriendsScore(2, 0, Ann, 300)", "setFriendsScore(2, 1, Cid, 200)"), calls);
	}

	/**
	 * Logs out and in again as the given user, then posts the score under that user's id.
	 */
	private static void post(String userId, String userName, int score) {
		GameJni.facebookLogout();
		Session.userId = userId;
		Session.userName = userName;
		GameJni.facebookLogin();
		GameJni.postToFacebook(1, score);
		idle();
	}

	@Test
	public void shareLogsInFirstThenPostsTheFeed() {
		start();
		GameJni.gameFacebook(7);
		idle();
		assertTrue(calls.contains("loginSuccess(true)"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));
		assertEquals(1, ShadowToast.shownToastCount());

		// Already logged in, so a second share just posts again, one more toast.
		GameJni.gameFacebook(8);
		idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Posted story, id: "));
	}

	@Test
	public void shareUsesTheFacebookAppWhenInstalled() {
		PackageInfo facebookApp = new PackageInfo();
		facebookApp.packageName = "com.facebook.katana";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebookApp);
		GameActivity activity = start();
		GameJni.gameFacebook(7);
		idle();
		// With the Facebook app installed, sharing starts an activity in its package rather than
		// posting a feed.
		assertEquals("com.facebook.katana", shadowOf(activity).getNextStartedActivity().getPackage());
	}
}
