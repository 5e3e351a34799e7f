// Stand-in for Amazon's in-app purchasing fulfillment result.
package com.amazon.device.iap.model;

public enum FulfillmentResult {
	FULFILLED, UNAVAILABLE
}
