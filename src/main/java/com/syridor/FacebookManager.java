/*
 * Connects the game to the Facebook SDK session, and initFacebook must run first to create the
 * singleton, the lifecycle helper and an active session. Every session state change goes through
 * statusCallback to updateView, which reports login or logout to native code through GameJni and
 * fetches the app's score list once the session is open. Score posting, score fetching and share
 * requests arrive as static calls that post messages to mHandler, so the work runs on the Looper
 * of the thread that created the manager. The static fields mActivity, mScore and mFacebookFlag
 * are shared by all paths. A share requested before login sets mFacebookFlag to 1, so the feed
 * dialog opens once login completes.
 */
package com.syridor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookRequestError;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;
import com.game.farmdiggerlegend.R;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookManager {
	private static final String TAG = "FacebookManager";
	/**
	 * Recreated on every initFacebook call; facebookShare registers each presented native share
	 * dialog with it.
	 */
	private static UiLifecycleHelper uiHelper;
	/**
	 * Set in initFacebook; facebookShare uses it to choose between the native share dialog and the
	 * web feed dialog.
	 */
	private static boolean canPresentShareDialog = false;
	/**
	 * Last value passed to sharetoFacebook; both share text builders read this field rather than
	 * any argument.
	 */
	private static int mScore;
	/**
	 * 1 means a share is waiting for login; login, logout and each shown share dialog reset it to
	 * 0.
	 */
	private static int mFacebookFlag;

	private static FacebookManager facebookManager;
	private static Activity mActivity;
	/**
	 * Calling this again keeps the same singleton but replaces the activity and helper; a session
	 * is built only when none is active, so an existing session survives re-initialisation.
	 */
	public static void initFacebook(Activity activity,Bundle savedInstanceState){
		if (facebookManager == null) {
			facebookManager = new FacebookManager();
		}
		mActivity = activity;
		
		uiHelper = new UiLifecycleHelper(activity, facebookManager.statusCallback);
		
		canPresentShareDialog = FacebookDialog.canPresentShareDialog(activity,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG);
		
		Session session = Session.getActiveSession();
		if (session == null) {
			Log.d(TAG, "session is null ");
			
			if (savedInstanceState != null) {
				session = Session.restoreSession(activity, null,
						facebookManager.statusCallback, savedInstanceState);
			}
			if (session == null) {
				session = new Session(activity);
			}
			Session.setActiveSession(session);
			// A cached token lets the session open without login UI, so a returning user reaches
			// updateView as logged in.
			if (session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
				session.openForRead(new Session.OpenRequest(activity)
						.setCallback(facebookManager.statusCallback));
			}
		}
	}
	/**
	 * Returns null until initFacebook has run.
	 */
	public static FacebookManager getManager(){
		return facebookManager;
	}
	
	private class SessionStatusCallback implements Session.StatusCallback {
		@Override
		public void call(Session session, SessionState state, Exception exception) {
			// Failures arrive here too, but the exception is ignored and the outcome depends only
			// on whether the active session is open.
			updateView();
		}
	}

	public Session.StatusCallback statusCallback = new SessionStatusCallback();


	private void updateView() {
		Session session = Session.getActiveSession();
		if (session.isOpened()) {
			// Runs on every callback that finds the session open, so repeated state changes fetch
			// scores again.
			fetchScoreboardEntries();
			Log.d(TAG, "cocos Login in");
			GameJni.loginSuccess(true);
			
			// a share was requested before login finished
			if (mFacebookFlag == 1) {
				publishFeedDialog();
				mFacebookFlag = 0;
			}

		} else {
			// Any state other than open, including opening or a failed login, is reported to
			// native code as a logout.
			GameJni.loginOutSuccess(true);
			Log.d(TAG, "session not login in");
		}
	}

	public static void onClickLogin() {
		// An explicit login drops any share left pending.
		mFacebookFlag = 0;
		Session session = Session.getActiveSession();
	
		// A session that is neither opened nor closed can be opened in place with the read
		// permissions; a closed one cannot reopen, so openActiveSession builds a new session with
		// login UI allowed.
		if (!session.isOpened() && !session.isClosed()) {
			session.openForRead(new Session.OpenRequest(mActivity)
					.setPermissions(Arrays.asList("public_profile", "email","user_friends"))
					.setCallback(facebookManager.statusCallback));
			Log.d(TAG,"login 1");
		} else {
			Log.d(TAG,"login 2");
			Session.openActiveSession(mActivity, true,
					facebookManager.statusCallback);
		}
		
	}

	public static void onClickLogout() {
		Session session = Session.getActiveSession();
		// Clearing the token means the next initFacebook finds no cached token, so no silent login
		// happens; the close triggers the callback, which reports the logout.
		if (!session.isClosed()) {
			mFacebookFlag = 0;
			session.closeAndClearTokenInformation();
		}
	}

	public static void setScore(int n) {
		Message msg = new Message();
		msg.what = 0;
		msg.arg1 = n;
		// Message 0 carries the score in arg1; mHandler turns it into postScore.
		facebookManager.mHandler.sendMessage(msg);
	}

	public static void getScore() {
		Message msg = new Message();
		msg.what = 1;
		facebookManager.mHandler.sendMessage(msg);
	}

	private void fetchScoreboardEntries() {
		// The graph path is the app id followed by "/scores", which lists app scores visible to
		// this session.
		String fbAppID = mActivity.getString(R.string.facebook_app_id);
		final Session session = Session.getActiveSession();
		
		Log.d(TAG, "fetchScoreboardEntries" + session.getPermissions().toString());
		Request scoresGraphPathRequest = Request.newGraphPathRequest(session, fbAppID + "/scores",
				new Request.Callback() {
					@Override
					public void onCompleted(Response response) {
						FacebookRequestError error = response.getError();
						if (error != null) {
							Log.e(TAG, error.toString());
							// On error, native code gets a single row at rank 0 holding the error
							// text and an empty score.
							GameJni.setFriendsScore(0, 0, "Sorroy,NetWork Error", "");
						} else if (session == Session.getActiveSession()) {
							if (response != null) {
								// Scoreboard
								JSONArray dataArray = (JSONArray) response.getGraphObject().getProperty("data");
								Log.e(TAG," Friends Array size =" + dataArray.length());
								// An empty list still gives native code two placeholder rows, at
								// ranks 0 and 1, with count 0.
								if (dataArray == null || dataArray.length()==0) {
									
									GameJni.setFriendsScore(0, 0, "No friend data", "");
									GameJni.setFriendsScore(0, 1, "No friend data2", "");
									}else{
									// Ends up as min(length, 2), so 5 entries give 2 and 1 entry
									// gives 1; every row passes it as the count argument.
									int friendLength = 2;
									if(dataArray.length()>=2){
										friendLength = 2;
									}else{
										friendLength = 1;
									}
									Log.d(TAG,"friend lenth =" + friendLength);
									// Only the first two entries are sent, in the order the
									// response lists them.
									for (int i = 0; i < dataArray.length() && i<2; i++) {
										
										JSONObject oneData = dataArray.optJSONObject(i);
										Log.d(TAG,"oneData str =" + oneData.toString());
										// optInt yields 0 for a missing score and optString yields
										// an empty string for a missing id or name.
										int score = oneData.optInt("score");
										JSONObject userObj = oneData.optJSONObject("user");
										String userID = userObj.optString("id");
										String userName = userObj.optString("name");
										Log.d(TAG,"***** score =" + score + " xxxxx uerName =" + userName + " userid =" + userID);
										GameJni.setFriendsScore(friendLength, i, userName, String.valueOf(score));
										
									}
								}
								
							}
						}
					}
				});
		// The request runs off the calling thread, and onCompleted fires later.
		Request.executeBatchAsync(scoresGraphPathRequest);
	}

	private void postScore(int score) {
		Session session = Session.getActiveSession();

		Log.d(TAG, "post score to facebook permission " + session.getPermissions().toString());
		// Without an open session nothing is posted, and the score is not kept for later.
		if (session.isOpened()) {
			Bundle fbParams = new Bundle();
			// The score is sent as a string "score" parameter in a POST to me/scores.
			fbParams.putString("score", "" + score);
			Request postScoreRequest = new Request(Session.getActiveSession(), "me/scores",
					fbParams, HttpMethod.POST, new Request.Callback() {
						@Override
						public void onCompleted(Response response) {
							FacebookRequestError error = response.getError();
							if (error != null) {
								Log.e(TAG, "Posting Score to Facebook failed: "
										+ error.getErrorMessage());
							} else {
								Log.i(TAG, "Score posted successfully to Facebook");
							}
						}
					});
			Request.executeBatchAsync(postScoreRequest);
		}

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Codes 0, 1 and 2 come from setScore, getScore and sharetoFacebook; any other code is
			// ignored.
			switch (msg.what) {
			case 0: {
				int score = msg.arg1;
				postScore(score);
				break;
			}

			case 1:
				fetchScoreboardEntries();
				break;
				
			case 2:
				facebookShare(msg.arg1);
				break;

			default:
				break;
			}
		}
	};
	
	public static void sharetoFacebook(int num){
		// The flag is set before the message, so if facebookShare has to open a session,
		// updateView shows the feed dialog after login.
		mFacebookFlag = 1;
		Message msg = new Message();
		msg.what = 2;
		msg.arg1 = num;
		mScore = num;
		facebookManager.mHandler.sendMessage(msg);
	}
	
	public void facebookShare(int num){
		// The native share dialog needs no open session, so it is used whenever it is available.
		if (canPresentShareDialog) {
			FacebookDialog shareDialog = createShareDialogBuilder().build();
			uiHelper.trackPendingDialogCall(shareDialog.present());
			mFacebookFlag = 0;
		} else {
			Session session = Session.getActiveSession();
			if(session !=null && session.isOpened()){
				publishFeedDialog();
				mFacebookFlag = 0;
			}else{
				// Once this open succeeds, updateView sees the flag at 1 and publishes the feed
				// dialog.
				session.openForRead(new Session.OpenRequest(mActivity).setCallback(statusCallback));
			}
		}
	}

	private FacebookDialog.ShareDialogBuilder createShareDialogBuilder() {

		return new FacebookDialog.ShareDialogBuilder(mActivity)

				.setName("Farm Digger Legend")

				.setDescription("I have got " + mScore + " level,Can you challenge my score?  \rhttps://play.google.com/store/apps/details?id="+mActivity.getPackageName())

				.setPicture("http://www.game-studio.example/googleplay/farmdigger/icon.png")

				.setLink("https://play.google.com/store/apps/details?id="+mActivity.getPackageName());
	}


	private void publishFeedDialog() {
		Bundle params = new Bundle();
		params.putString("name", "Farm Digger Legend");
		params.putString("caption", "A googe game.");
		params.putString("description", "I have got " + mScore + " level,Can you challenge my score?  \rhttps://play.google.com/store/apps/details?id="+mActivity.getPackageName());
		params.putString("link", "https://play.google.com/store/apps/details?id="+ mActivity.getPackageName());
		params.putString("picture", "http://www.game-studio.example/googleplay/farmdigger/icon.png");

		WebDialog feedDialog = (new WebDialog.FeedDialogBuilder(mActivity, Session.getActiveSession(), params))
				.setOnCompleteListener(new WebDialog.OnCompleteListener() {
					@Override
					public void onComplete(Bundle values, FacebookException error) {
						if (error == null) {
							// A result with no error and no post_id counts as a cancel.
							final String postId = values.getString("post_id");
							if (postId != null) {
								Toast.makeText(mActivity, "Posted story, id: " + postId,
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(mActivity, "Publish cancelled", Toast.LENGTH_SHORT)
										.show();
							}
						} else if (error instanceof FacebookOperationCanceledException) {
							Toast.makeText(mActivity, "Publish cancelled", Toast.LENGTH_SHORT)
									.show();
						} else {
							Toast.makeText(mActivity, "Error posting story", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}).build();
		feedDialog.show();
	}

	private boolean hasPublishPermission() {
		Session session = Session.getActiveSession();
		// Returns false when there is no active session.
		return session != null && session.getPermissions().contains("publish_actions");
	}
	
}
