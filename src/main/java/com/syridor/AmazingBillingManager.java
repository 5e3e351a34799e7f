/*
 * Handles Amazon in-app purchases of consumable props and reports each outcome to the game through
 * GameJni.sayPropSailResult. buyProp records the requested key in the static mProp_Key and posts
 * it to iabHandler, which starts the purchase; the SDK then calls back into this listener.
 * Successful receipts, whether from a purchase or from a purchase-updates page, pass through
 * handleReceipt to the consumable path, which checks cancellation and verification and then
 * fulfills. Failures are reported under mProp_Key while success is reported under the receipt's
 * SKU, and mProp_Key only names the most recent buyProp call.
 */
package com.syridor;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.ProductType;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.HashSet;
import java.util.Set;

public class AmazingBillingManager implements PurchasingListener {
	private static final String TAG = "AmazingBillingManager";

	private Activity mActivity;

	/**
	 * Static so the static buyProp and the instance callbacks share it; each buyProp call
	 * overwrites it.
	 */
	private static String mProp_Key;

	public AmazingBillingManager(Activity activity) {		
		mActivity = activity;
	}

	@Override
	public void onProductDataResponse(ProductDataResponse productDataResponse) {
		Log.d(TAG, "onProductDataResponse");
	}
	
	public static void buyProp(String key){
		mProp_Key = key;
		Message localMessage = new Message();
		localMessage.obj = key;
		iabHandler.sendMessage(localMessage);
	}

	static Handler iabHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The key is trimmed and an empty key starts no purchase; any exception from the SDK
			// call is printed and swallowed, so the game gets no result for it.
			String keyString = msg.obj.toString().trim();
			if (!TextUtils.isEmpty(keyString)) {
				Log.d(TAG, "buy keyString =" + keyString);
				try {
					PurchasingService.purchase(keyString);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	};

	@Override
	public void onPurchaseResponse(PurchaseResponse purchaseResponse) {
		Log.d(TAG, "onPurchaseResponse");
		final String requestId = purchaseResponse.getRequestId().toString();
		final String userId = purchaseResponse.getUserData().getUserId();
		final PurchaseResponse.RequestStatus status = purchaseResponse.getRequestStatus();

		Log.d(TAG, "onPurchaseResponse: requestId (" + requestId + ") userId (" + userId
				+ ") purchaseRequestStatus (" + status + ")");

		// FAILED, NOT_SUPPORTED and INVALID_SKU report failure for mProp_Key; ALREADY_PURCHASED
		// only logs and sends the game nothing.
		switch (status) {
		case SUCCESSFUL:
			final Receipt receipt = purchaseResponse.getReceipt();
			Log.d(TAG, "onPurchaseResponse: receipt json:" + receipt.toJSON());
			handleReceipt(receipt, purchaseResponse.getUserData());
			break;
		case FAILED:
		case NOT_SUPPORTED:
			Log.d(TAG, "onPurchaseResponse: failed so remove purchase request from local storage");
			Log.d(TAG, "not support ="+mProp_Key);
			GameJni.sayPropSailResult(mProp_Key, false);
			break;
		case INVALID_SKU:
			Log.d(TAG,
					"onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");

			final Set<String> unavailableSkus = new HashSet<String>();
			if (purchaseResponse.getReceipt() != null) {
				unavailableSkus.add(purchaseResponse.getReceipt().getSku());
			}

			GameJni.sayPropSailResult(mProp_Key, false);

			break;
		case ALREADY_PURCHASED:
			Log.d(TAG, "onPurchaseResponse: already purchased, should never get here for a consumable.");

			break;
		}
	}

	@Override
	public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdateResponse) {
		Log.d(TAG, "onPurchaseUpdatesResponse");

		Log.d(TAG, "onPurchaseUpdatesResponse: requestId (" + purchaseUpdateResponse.getRequestId()
				+ ") purchaseUpdatesResponseStatus (" + purchaseUpdateResponse.getRequestStatus()
				+ ") userId (" + purchaseUpdateResponse.getUserData().getUserId() + ")");

		final PurchaseUpdatesResponse.RequestStatus status = purchaseUpdateResponse.getRequestStatus();

		switch (status) {
		case SUCCESSFUL:
			for (final Receipt receipt : purchaseUpdateResponse.getReceipts()) {
				handleReceipt(receipt, purchaseUpdateResponse.getUserData());
			}

			// Requests the next page of updates while more remain; false continues from the last
			// position rather than starting over.
			if (purchaseUpdateResponse.hasMore()) {
				PurchasingService.getPurchaseUpdates(false);
			}
			break;
		case FAILED:
		case NOT_SUPPORTED:
			Log.d(TAG, "onProductDataResponse: failed, should retry request");
			break;
		}
	}

	@Override
	public void onUserDataResponse(UserDataResponse userDataResponse) {
		Log.d(TAG, "onUserDataResponse");
		
	}
	
	/**
	 * A cancelled or unverified receipt shows a toast and reports failure; any throwable shows a
	 * toast but reports nothing to the game.
	 */
	public void handleConsumablePurchase(final Receipt receipt, final UserData userData) {
		try {
			if (receipt.isCanceled()) {
				showMessage(mActivity, "Purchase has been revoked, thank you");
				GameJni.sayPropSailResult(mProp_Key, false);
				return;
			}
			if (!verifyReceiptFromYourService(receipt.getReceiptId(), userData)) {
				showMessage(mActivity, "Purchase cannot be verified, please retry later.");
				GameJni.sayPropSailResult(mProp_Key, false);
				return;
			}
			grantConsumablePurchase(receipt, userData);
		} catch (Throwable ex) {
			showMessage(mActivity, "Purchase cannot be completed, please retry");
		}
	}

	public void handleReceipt(Receipt receipt, UserData userData) {
		final ProductType productType = receipt.getProductType();

		// Only consumable receipts are acted on; other product types fall through with no effect.
		switch (productType) {
		case CONSUMABLE:
			handleConsumablePurchase(receipt, userData);
			break;
		}
	}

	public void purchaseFailed(String productName) {
		showMessage(mActivity, "Purchase failed!");
	}

	private void grantConsumablePurchase(final Receipt receipt, final UserData userData) {
		try {
			// An empty SKU is marked UNAVAILABLE with Amazon and reported as failure under
			// mProp_Key, since the receipt has no SKU to report.
			if (TextUtils.isEmpty(receipt.getSku())) {
				Log.w(TAG, "The SKU [" + receipt.getSku() + "] in the receipt is not valid anymore ");
				PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.UNAVAILABLE);
				GameJni.sayPropSailResult(mProp_Key, false);
				return;
			}

			Log.i(TAG, "Successfuly update purchase from PAID->FULFILLED for receipt id "
					+ receipt.getReceiptId());
			// Fulfillment is reported to Amazon first, then success goes to the game under the
			// receipt's SKU, which can differ from mProp_Key when the receipt came from an updates
			// page.
			PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
			GameJni.sayPropSailResult(receipt.getSku(), true);
			return;
		} catch (Throwable ex) {
			Log.e(TAG, "Failed to grant consumable purchase, with error " + ex.getMessage());
		}
	}

	/**
	 * Receipt verification hook; currently accepts every receipt.
	 */
	private boolean verifyReceiptFromYourService(final String receiptId, final UserData userData) {
		return true;
	}

	/**
	 * Shows a long toast on the given activity; every user-facing purchase error here goes through
	 * it.
	 */
	public void showMessage(Activity activity, String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
		return;
	}

}
