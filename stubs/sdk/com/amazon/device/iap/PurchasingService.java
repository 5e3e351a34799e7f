// Stand-in for Amazon's in-app purchasing service (not served). It answers unpaid (FAILED) unless
// a test's own call sets answer. A paid answer carries a consumable receipt for the SKU, kept
// until notifyFulfillment; getPurchaseUpdates hands on the kept ones. Answers reach the listener
// registered at the time of the request through the main looper.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PurchasingService {
	public static PurchaseResponse.RequestStatus answer = PurchaseResponse.RequestStatus.FAILED;
	public static PurchasingListener listener;
	private static final Map<String, Receipt> unfulfilled = new LinkedHashMap<String, Receipt>();
	private static final UserData user = new UserData("local-user");
	private static final Handler main = new Handler(Looper.getMainLooper());
	private static int requests;

	public static void registerListener(Context context, PurchasingListener purchasingListener) {
		listener = purchasingListener;
	}

	public static void purchase(String sku) {
		String requestId = "request-" + ++requests;
		Receipt receipt = null;
		if (answer == PurchaseResponse.RequestStatus.SUCCESSFUL) {
			receipt = new Receipt("receipt-" + requests, sku);
			unfulfilled.put(receipt.getReceiptId(), receipt);
		}
		PurchaseResponse response = new PurchaseResponse(requestId, user, answer, receipt);
		PurchasingListener to = listener;
		main.post(() -> {
			if (to != null) {
				to.onPurchaseResponse(response);
			}
		});
	}

	public static void getPurchaseUpdates(boolean reset) {
		PurchaseUpdatesResponse response = new PurchaseUpdatesResponse("request-" + ++requests, user,
				new ArrayList<Receipt>(unfulfilled.values()));
		PurchasingListener to = listener;
		main.post(() -> to.onPurchaseUpdatesResponse(response));
	}

	public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
		unfulfilled.remove(receiptId);
		Log.d("PurchasingService", receiptId + " " + result);
	}
}
