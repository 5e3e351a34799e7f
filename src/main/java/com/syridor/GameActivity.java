package com.syridor;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.device.iap.PurchasingService;

/**
 * Start activity: hands itself to the bridge, then starts ads, Facebook and Amazon purchases.
 */
public class GameActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameJni.initActivity(this);
		AdManager.init(this);
		FacebookManager.initFacebook(this, savedInstanceState);
		PurchasingService.registerListener(this, new AmazingBillingManager(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paid but unfulfilled purchases reach onPurchaseUpdatesResponse.
		PurchasingService.getPurchaseUpdates(false);
	}
}
