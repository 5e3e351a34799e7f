// Stand-in for Facebook SDK 3.x's Graph request method.
package com.facebook;

public enum HttpMethod {
	GET, POST
}
