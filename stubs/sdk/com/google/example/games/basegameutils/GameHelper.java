// Stand-in for Google Play Games sign-in (play-services-games is not served): signs the player in.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.util.Log;

public class GameHelper {
	private final Activity mActivity;

	public GameHelper(Activity activity) {
		mActivity = activity;
	}

	public void beginUserInitiatedSignIn() {
		Log.d("GameHelper", "player signed in for " + mActivity.getLocalClassName());
	}
}
