// Stand-in for Facebook SDK 3.x's Graph requests, against a small Graph kept in this app's
// SharedPreferences: POST me/scores stores the user's score, GET <id>/scores answers
// {"data":[{"score":..,"user":{"id":..,"name":..}}]}, best first. A request on a session that is
// not open answers an error.
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.model.GraphObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Request {
	public interface Callback {
		void onCompleted(Response response);
	}

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static Request newGraphPathRequest(Session session, String graphPath, Callback callback) {
		return new Request(session, graphPath, null, HttpMethod.GET, callback);
	}

	/**
	 * Runs every request and its callback on the calling thread before returning; Facebook's SDK
	 * runs the batch in the background and calls back later.
	 */
	public static void executeBatchAsync(Request... requests) {
		for (Request request : requests) {
			request.callback.onCompleted(request.execute());
		}
	}

	private Response execute() {
		if (session == null || !session.isOpened()) {
			return new Response(null, new FacebookRequestError("The session is not open"));
		}
		SharedPreferences graph = session.context.getSharedPreferences("facebook_graph", Context.MODE_PRIVATE);
		try {
			if (httpMethod == HttpMethod.POST && graphPath.equals("me/scores")) {
				JSONObject user = new JSONObject().put("id", Session.userId).put("name", Session.userName);
				JSONObject row = new JSONObject().put("score", Integer.parseInt(parameters.getString("score")))
						.put("user", user);
				graph.edit().putString(Session.userId, row.toString()).apply();
				return new Response(new GraphObject(new JSONObject().put("success", true)), null);
			}
			if (httpMethod == HttpMethod.GET && graphPath.endsWith("/scores")) {
				List<JSONObject> rows = new ArrayList<JSONObject>();
				for (Object row : graph.getAll().values()) {
					rows.add(new JSONObject((String) row));
				}
				rows.sort((a, b) -> b.optInt("score") - a.optInt("score"));
				return new Response(new GraphObject(new JSONObject().put("data", new JSONArray(rows))), null);
			}
		} catch (JSONException e) {
			return new Response(null, new FacebookRequestError(e.getMessage()));
		}
		return new Response(null, new FacebookRequestError("Unknown path " + graphPath));
	}
}
