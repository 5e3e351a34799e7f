/*
 * Drives GameJni.buyProp through the purchasing service in stubs and checks which
 * sayPropSailResult calls reach the native game shadow. Purchase answers are posted to the main
 * looper, so each test idles before it reads calls.
 */
package com.syridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.PurchaseResponse;
import com.umeng.analytics.game.UMGameAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

public class BillingTest extends GameTestSupport {
	@Test
	public void unpaidBuyEndsFalse() {
		start();
		GameJni.buyProp("POTION");
		idle();
		assertEquals(List.of("sayPropSailResult(POTION, false)"), calls);
		// buyClick is recorded even though the purchase ends unpaid.
		assertEquals(List.of("buyClick"), UMGameAgent.events);
	}

	@Test
	public void paidBuyIsGrantedAndFulfilled() {
		start();
		PurchasingService.answer = PurchaseResponse.RequestStatus.SUCCESSFUL;
		GameJni.buyProp("NEST");
		idle();
		assertEquals(List.of("sayPropSailResult(NEST, true)"), calls);
		// The stub logs each notifyFulfillment under PurchasingService, so a FULFILLED suffix
		// shows that the receipt was fulfilled and is no longer kept.
		assertTrue(ShadowLog.getLogsForTag("PurchasingService").get(0).msg.endsWith(" FULFILLED"));
		PurchasingService.getPurchaseUpdates(false);
		idle();
		// Still one call: the fulfilled receipt is not handed on again, so NEST is not granted
		// twice.
		assertEquals(1, calls.size());
	}

	@Test
	public void otherAnswersEndFalseAndEmptyKeyBuysNothing() {
		start();
		GameJni.buyProp("");
		idle();
		// An empty key gives no result callback at all.
		assertTrue(calls.isEmpty());
		PurchasingService.answer = PurchaseResponse.RequestStatus.INVALID_SKU;
		GameJni.buyProp("BOMB");
		idle();
		PurchasingService.answer = PurchaseResponse.RequestStatus.NOT_SUPPORTED;
		GameJni.buyProp("KETTLE");
		idle();
		assertEquals(List.of("sayPropSailResult(BOMB, false)", "sayPropSailResult(KETTLE, false)"), calls);
	}

	@Test
	public void unfulfilledReceiptIsGrantedAtStart() {
		// paid while no listener heard the answer
		PurchasingService.answer = PurchaseResponse.RequestStatus.SUCCESSFUL;
		// No listener is registered yet (newProcess cleared it), so this answer reaches no one,
		// but the paid receipt stays kept.
		PurchasingService.purchase("SHOVEL");
		idle();
		// onResume asks for purchase updates, and the kept SHOVEL receipt is granted; calls is
		// read without idle, so the posted answer has already run during setup.
		start();
		assertEquals(List.of("sayPropSailResult(SHOVEL, true)"), calls);
	}
}
