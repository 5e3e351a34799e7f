/*
 * Static bridge between native game code and Java services. Its static methods send game events to
 * AdManager, AmazingBillingManager, FacebookManager and UMGameAgent analytics. The native methods
 * declared here give Java code a way back into the game: FacebookManager reports login, logout and
 * friend scores through them, and ParseUtil decodes saved values through parseXML. initActivity
 * must run before any method that uses mActivity.
 */
package com.syridor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

public class GameJni {
	private static final String TAG = "GameJni";
	/**
	 * Static, so AdManager.beginGoogle runs only on the first gameStart in the process.
	 */
	private static boolean isFirst = true;
	public static Activity mActivity;
	public static void initActivity(Activity activity){
		mActivity = activity;
	}
	public static void gameStart() {
		System.out.println("gameStart....");
		if (isFirst) {
			AdManager.beginGoogle();
			isFirst = false;
		}
	}

	public static void gameMore() {
		System.out.println("gameMore....");
		AdManager.showmore();
		
		UMGameAgent.onEvent(mActivity, "gameMore");
	}
	public static void gameRate() {
		System.out.println("gameRate....");
		AdManager.rate();
		UMGameAgent.onEvent(mActivity, "gameRate");
	}
	public static void gameOver(int num, int level) {
		System.out.println("gameOver....");
	}
	public static void gameGoogle(int num) {
		System.out.println("gameGoogle....");
		
	}
	public static void gameFacebook(int num) {
		System.out.println("gameFacebook....");
		// The number reaches FacebookManager as the score shown in share text.
		FacebookManager.sharetoFacebook(num);
	}
	
	
	public static void gameShare() {
		System.out.println("gameShare....");
	}
	public static void gameClose() {
		System.out.println("gameClose....");
	}
	public static void buyProp(String prop_key) {
		System.out.println("buyProp...." + prop_key);
		AmazingBillingManager.buyProp(prop_key);
		UMGameAgent.onEvent(mActivity, "buyClick");
	}
	
	private static String[] props ={"JACKSTRAW","POTION","FERTILIZER","ADD_TWO_MOVE",
			"SHOVEL","BOMB","BULLDOZER","ADD_FIVE_MOVE","ADD_FIVE_LIVES","KETTLE","NEST"};
	public static native String parseXML(String xml);
	public static synchronized native void sayPropSailResult(String prop_key, boolean success);
	public static native void loginSuccess(boolean success);
	public static native void loginOutSuccess(boolean success);
	/**
	 * index is the number of real rows (0 to 2), and rank is the row position.
	 */
	public static native void setFriendsScore(int index, int rank, String name,
			String score);

    public static void facebookLogin(){
    	Log.d(TAG, "facebook Loginxxxxxxx");
    	FacebookManager.onClickLogin();
    }
    public static void facebookLogout(){
    	Log.d(TAG, "facebook Logoutxxxxxxx");
    	FacebookManager.onClickLogout();
    }
    public static void postToFacebook(int num1, int num2){
    	// Only num2 is posted; num1 is ignored.
    	FacebookManager.setScore(num2);
    }
    public static void getFacebookScore(){
    	FacebookManager.getScore();
    }
    public static void gameLevelStart(int level){
    	System.out.println("gameLevelStart...." + level);
    	UMGameAgent.startLevel(String.valueOf(level));
    }
    public static void gameLevelEnd(int level, int winOrFail){
    	// 1 records a finished level and 0 a failed one; any other value is only logged.
    	if(winOrFail == 1){
    		UMGameAgent.finishLevel(String.valueOf(level));
    	}else if(winOrFail == 0){
    		UMGameAgent.failLevel(String.valueOf(level));
    	}
    	
    	System.out.println("gameLevelEnd...." + level +"winorfal =" +winOrFail);
    }
    public static void gamePropUse(int key){
    	// key indexes props, so only 0 to 10 are valid; for example, 5 records "BOMB", and larger
    	// values throw ArrayIndexOutOfBoundsException.
    	System.out.println("gamePropUse...." +props[key]);
    	UMGameAgent.use(props[key], 1, 100);
    }
    
	public static void openURL(String url, String package_name,int type) {
		// Only url is used; package_name and type have no effect here.
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		mActivity.startActivity(i);
    }

    public static void reportInfo(String package_name,int type) {
        AdManager.UmengEvent(type, package_name,true);
    }

	public static int showAdmobAd(){
		AdManager.showcb();
		// Returns 1 whatever AdManager.showcb does.
		return 1;
	}
	
	public static void hideAdmobAd(){
	}
    public static int showAdmobBanner(){
    	return AdManager.showBanner();
    }
    public static void hideAdmobBanner(){
    	AdManager.HideBanner();
    }
}
