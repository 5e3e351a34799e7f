// Stand-in for Amazon's product data answer, which the stand-in service never sends.
package com.amazon.device.iap.model;

public class ProductDataResponse {
}
