// Stand-in for Facebook SDK 3.x's Graph response.
package com.facebook;

import com.facebook.model.GraphObject;

/**
 * Unlike Facebook SDK 3.x's Response, this stub has no getRequest or getConnection.
 */
public class Response {
	private final GraphObject graphObject;
	private final FacebookRequestError error;

	Response(GraphObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public GraphObject getGraphObject() {
		return graphObject;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
