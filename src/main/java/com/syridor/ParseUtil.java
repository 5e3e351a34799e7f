/*
 * Decides from saved game preferences whether the player's lives should count as full. readData
 * reads stored date, time, lives and counter strings, decodes each with native GameJni.parseXML
 * and getIntTime, then compares them with the current clock. Stored years count from 1900 and
 * months from 0, so they are shifted before comparing. isWorked separately checks whether a
 * service with a given class name is running.
 */
package com.syridor;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Calendar;
import java.util.List;

public class ParseUtil {
	
	public static boolean readData(Context context){
		SharedPreferences sPreferences = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_WORLD_READABLE);

		String mYear = sPreferences.getString("tm_year", "");
		String mMon = sPreferences.getString("tm_mon", "");
		String mDay = sPreferences.getString("tm_mday", "");
		String mHour = sPreferences.getString("tm_hour", "");
		String mMin = sPreferences.getString("tm_min", "");
		String mSec = sPreferences.getString("tm_sec", "");
		String mLives = sPreferences.getString("prop_lives_nub", "");
		String mCount15 = sPreferences.getString("countFor15Min","");
		
		
		// Each stored string is decoded natively before getIntTime turns it into a number.
		String pYear = GameJni.parseXML(mYear);
		String pMon = GameJni.parseXML(mMon);
		String pDay = GameJni.parseXML(mDay);
		String pHour = GameJni.parseXML(mHour);
		String pMin = GameJni.parseXML(mMin);
		String pSec = GameJni.parseXML(mSec);
		String pLives = GameJni.parseXML(mLives);
		String pCount15 = GameJni.parseXML(mCount15);
		
		// A missing value decodes to -1, so the year becomes 1899 and the first check in the
		// comparison returns true.
		int year = getIntTime(pYear) + 1900;
		int month = getIntTime(pMon) + 1;
		int date = getIntTime(pDay);
		int hour = getIntTime(pHour);
		int min = getIntTime(pMin);
		int sec = getIntTime(pSec);
		int lives = getIntTime(pLives);
		int count15 = getIntTime(pCount15);
		
		Log.d("cch",
				"yer = " + mYear + "month=" + mMon + "date=" + mDay + "hour="
						+ mHour + "minute= " + mMin + "second=" + mSec
						+ "lives=" + mLives+"count15="+mCount15);
		Log.d("cch",
				"yer = " + year + "month=" + month + "date=" + date + "hour="
						+ hour + "minute= " + min + "second=" + sec
						+ "lives=" + lives + "count15=" + count15);

		Calendar calendar = Calendar.getInstance();
		int cYear = calendar.get(Calendar.YEAR);
		int cMonth = calendar.get(Calendar.MONTH) + 1;
		int cDate = calendar.get(Calendar.DATE);
		int cHour = calendar.get(Calendar.HOUR_OF_DAY);
		int cMinute = calendar.get(Calendar.MINUTE);
		int cSecond = calendar.get(Calendar.SECOND);
		
		Log.d("cch",
				"yer = " + cYear + "month=" + cMonth + "date=" + cDate + "hour="
						+ cHour + "minute= " + cMinute + "second=" + cSecond
						+ "lives=" + lives + "count15=" + count15);
		boolean isTrue = false;
		// Each field is compared on its own, so any later year, month or day counts as enough time
		// passed.
		if(cYear > year || cMonth > month || cDate > date){
			isTrue = true;
		}else if(cYear == year && cMonth == month && cDate == date && cHour >= hour ){
			int hourCounter = cHour - hour;
			int minuteCounter = cMinute - min;
			int secondCounter = cSecond - sec;
			// elapsed time in tenths of a second; 9000 ticks (15 minutes) per life
			int incCounter =  hourCounter*60*600 + minuteCounter*600 + secondCounter*10;
			incCounter += count15;
			// Example: saved at 10:00:00 with 3 lives and count15 0, checked at 10:30:00, gives
			// 30*600 = 18000 ticks and 18000/9000 = 2, so livesNub is 5 and the result is true.
			int livesNub = incCounter/9000 + lives;
			Log.d("cch","livesNub = " + livesNub+"  incCounter =" + incCounter + "xxxxx lives="+lives);
			if(livesNub >= 5){
				isTrue = true;
			}
		}
		
		
		return isTrue;
	}
	public static int getIntTime(String key){
		// An empty or null key returns -1 without being divided.
		int time = -1;
		if(TextUtils.isEmpty(key)){
			return time;
		}else{
			// Throws NumberFormatException if the decoded text is not an integer.
			time = Integer.parseInt(key);
		}
		// stored values are scaled by 123456
		return time/123456;
	}
	public static int getSystemTime(){
		Calendar calendar = Calendar.getInstance();
        int cYear = calendar.get(Calendar.YEAR);
        int cMonth = calendar.get(Calendar.MONTH) + 1;
        int cDate = calendar.get(Calendar.DATE);
        int cHour = calendar.get(Calendar.HOUR_OF_DAY);
        int cMinute = calendar.get(Calendar.MINUTE);
        int cSecond = calendar.get(Calendar.SECOND);
		
		// Returns 0 whatever the calendar fields read above hold.
		return 0;
	}
	/*
	 * 判断service是否启动,context上下文对象
	 */

	public static boolean isWorked(Context context) {
		ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the first 30 running services are checked, so a match beyond that is not found.
		List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
		for (int i = 0; i < runningService.size(); i++) {
			if (runningService.get(i).service.getClassName()
					.equals("com.syridor.util.MyService")) {
				return true;
			}
		}
		return false;

	}
}
