// Stand-in for Amazon's answer to a purchase.
package com.amazon.device.iap.model;

public class PurchaseResponse {
	public enum RequestStatus {
		SUCCESSFUL, FAILED, INVALID_SKU, ALREADY_PURCHASED, NOT_SUPPORTED
	}

	private final String requestId;
	private final UserData userData;
	private final RequestStatus requestStatus;
	private final Receipt receipt;

	public PurchaseResponse(String requestId, UserData userData, RequestStatus requestStatus, Receipt receipt) {
		this.requestId = requestId;
		this.userData = userData;
		this.requestStatus = requestStatus;
		this.receipt = receipt;
	}

	public String getRequestId() {
		return requestId;
	}

	public UserData getUserData() {
		return userData;
	}

	public RequestStatus getRequestStatus() {
		return requestStatus;
	}

	public Receipt getReceipt() {
		return receipt;
	}
}
