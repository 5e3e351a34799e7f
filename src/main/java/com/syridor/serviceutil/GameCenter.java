package com.syridor.serviceutil;

import com.google.example.games.basegameutils.GameHelper;
import com.syridor.GameJni;

/**
 * Google Play Games sign-in for the activity that GameJni holds.
 */
public class GameCenter {
	public static void beginUserInitiatedSignIn() {
		new GameHelper(GameJni.mActivity).beginUserInitiatedSignIn();
	}
}
