/*
 * Base for the Robolectric tests: a reset before each test, plus helpers to start GameActivity,
 * run the main looper, find the banner and search the log.
 */
package com.syridor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.PurchaseResponse;
import com.facebook.Session;
import com.umeng.analytics.game.UMGameAgent;

import nativegame.ShadowGameJni;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Static state of the program and the stand-ins outlives a test: each test resets what the tests
 * read, and starts the program as Android does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {
	/**
	 * The same list the native shadow appends to, so tests read the game's callbacks directly.
	 */
	protected final List<String> calls = ShadowGameJni.calls;

	@Before
	public void newProcess() {
		calls.clear();
		UMGameAgent.events.clear();
		UMGameAgent.params.clear();
		Session.setActiveSession(null);
		// No listener from an earlier start receives answers to this test's requests.
		PurchasingService.registerListener(null, null);
		// Purchases end unpaid unless a test sets another answer.
		PurchasingService.answer = PurchaseResponse.RequestStatus.FAILED;
	}

	protected static GameActivity start() {
		return Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static View banner(GameActivity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Relies on the banner having been added last to the content view.
		return content.getChildAt(content.getChildCount() - 1);
	}

	protected static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}
}
