// Stand-in for Facebook SDK 3.x's session (a sign-in service: the served SDK needs a support
// library that is not served, and Facebook's servers). The token is cached in SharedPreferences,
// so a new Session is CREATED_TOKEN_LOADED after a login and CREATED after
// closeAndClearTokenInformation. Opening signs in the local user (userId, userName: a test may set
// them) with the asked permissions and calls the status callback.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {
	public static String userId = "1000";
	public static String userName = "Local Player";
	private static Session activeSession;
	final Context context;
	private final SharedPreferences tokenCache;
	private SessionState state;
	private List<String> permissions = new ArrayList<String>();
	private StatusCallback callback;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {
		private List<String> permissions = Arrays.asList("public_profile");
		private StatusCallback callback;

		public OpenRequest(Activity activity) {
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public Session(Context context) {
		this.context = context.getApplicationContext();
		tokenCache = context.getSharedPreferences("facebook_token", Context.MODE_PRIVATE);
		state = tokenCache.contains("token") ? SessionState.CREATED_TOKEN_LOADED : SessionState.CREATED;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	/**
	 * Nothing here saves a session into a Bundle, so there is none to restore.
	 */
	public static Session restoreSession(Context context, Object tokenCachingStrategy,
			StatusCallback callback, Bundle bundle) {
		return null;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session(activity);
		setActiveSession(session);
		if (allowLoginUI || session.state == SessionState.CREATED_TOKEN_LOADED) {
			session.openForRead(new OpenRequest(activity).setCallback(callback));
		}
		return session;
	}

	public void openForRead(OpenRequest request) {
		permissions = request.permissions;
		callback = request.callback;
		tokenCache.edit().putString("token", "token-" + userId).apply();
		setState(SessionState.OPENED);
	}

	public void closeAndClearTokenInformation() {
		tokenCache.edit().remove("token").apply();
		permissions = new ArrayList<String>();
		setState(SessionState.CLOSED);
	}

	private void setState(SessionState newState) {
		state = newState;
		if (callback != null) {
			callback.call(this, state, null);
		}
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state == SessionState.OPENED;
	}

	public boolean isClosed() {
		return state == SessionState.CLOSED;
	}

	public List<String> getPermissions() {
		return permissions;
	}
}
