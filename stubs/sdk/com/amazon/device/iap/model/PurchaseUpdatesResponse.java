// Stand-in for Amazon's answer to a request for purchase updates: all in one answer.
package com.amazon.device.iap.model;

import java.util.List;

public class PurchaseUpdatesResponse {
	public enum RequestStatus {
		SUCCESSFUL, FAILED, NOT_SUPPORTED
	}

	private final String requestId;
	private final UserData userData;
	private final List<Receipt> receipts;

	public PurchaseUpdatesResponse(String requestId, UserData userData, List<Receipt> receipts) {
		this.requestId = requestId;
		this.userData = userData;
		this.receipts = receipts;
	}

	public String getRequestId() {
		return requestId;
	}

	public UserData getUserData() {
		return userData;
	}

	public RequestStatus getRequestStatus() {
		return RequestStatus.SUCCESSFUL;
	}

	public List<Receipt> getReceipts() {
		return receipts;
	}

	/**
	 * Always false here; in Amazon's SDK, true asks for another getPurchaseUpdates call.
	 */
	public boolean hasMore() {
		return false;
	}
}
