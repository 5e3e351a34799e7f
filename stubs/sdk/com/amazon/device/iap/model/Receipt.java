// Stand-in for Amazon's in-app purchasing receipt: a consumable, never cancelled.
package com.amazon.device.iap.model;

import org.json.JSONObject;

import java.util.Map;

public class Receipt {
	private final String receiptId;
	private final String sku;

	public Receipt(String receiptId, String sku) {
		this.receiptId = receiptId;
		this.sku = sku;
	}

	public String getReceiptId() {
		return receiptId;
	}

	public String getSku() {
		return sku;
	}

	public ProductType getProductType() {
		return ProductType.CONSUMABLE;
	}

	public boolean isCanceled() {
		return false;
	}

	/**
	 * Only receiptId and sku; Amazon's JSON also has type and dates.
	 */
	public JSONObject toJSON() {
		return new JSONObject(Map.of("receiptId", receiptId, "sku", sku));
	}
}
