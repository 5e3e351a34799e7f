// Stand-in for Facebook SDK 3.x's web feed dialog: show() posts the story at once for an open
// session and answers its post_id, else an error.
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {
	private static int posts;
	private final Session session;
	private final OnCompleteListener listener;

	public interface OnCompleteListener {
		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {
		private final Session session;
		private OnCompleteListener listener;

		public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
			this.session = session;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(session, listener);
		}
	}

	private WebDialog(Session session, OnCompleteListener listener) {
		this.session = session;
		this.listener = listener;
	}

	/**
	 * Answers the listener at once without showing any dialog or using the builder's parameters,
	 * unlike the SDK, which waits for the user.
	 */
	public void show() {
		if (session == null || !session.isOpened()) {
			listener.onComplete(null, new FacebookException("The session is not open"));
			return;
		}
		Bundle values = new Bundle();
		values.putString("post_id", Session.userId + "_" + ++posts);
		listener.onComplete(values, null);
	}
}
