/*
 * Checks what one start of GameActivity sets up: the activity handed to GameJni, a bottom-centred
 * AdView banner that is shown, Chartboost started with more-apps and interstitial ads cached, an
 * active Facebook session and the billing listener.
 */
package com.syridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.iap.PurchasingService;
import com.chartboost.sdk.Chartboost;
import com.facebook.Session;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class StartTest extends GameTestSupport {
	@Test
	public void startSetsTheProgramGoing() {
		// use up what earlier tests cached
		Chartboost.showMoreApps(AdManager.MORE);
		Chartboost.showInterstitial(AdManager.OVER);
		GameActivity activity = start();

		assertSame(activity, GameJni.mActivity);
		View banner = banner(activity);
		assertTrue(banner instanceof AdView);
		assertTrue(banner.isShown());
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertTrue(logged("Chartboost", "started " + AdManager.CB_APPID));
		// True only because start cached both ads again after the shows above used them up.
		assertTrue(Chartboost.hasMoreApps(AdManager.MORE));
		assertTrue(Chartboost.hasInterstitial(AdManager.OVER));
		assertNotNull(Session.getActiveSession());
		assertTrue(PurchasingService.listener instanceof AmazingBillingManager);
	}
}
