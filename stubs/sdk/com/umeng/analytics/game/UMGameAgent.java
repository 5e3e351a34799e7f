// Stand-in for Umeng game analytics: keeps the events it is given, in order, and answers online
// config from params, which a test or run may set (absent: "").
package com.umeng.analytics.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMGameAgent {
	public static final List<String> events = new ArrayList<String>();
	public static final Map<String, String> params = new HashMap<String, String>();

	public static void init(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static String getConfigParams(Context context, String key) {
		return params.getOrDefault(key, "");
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static void startLevel(String level) {
		events.add("startLevel " + level);
	}

	public static void finishLevel(String level) {
		events.add("finishLevel " + level);
	}

	public static void failLevel(String level) {
		events.add("failLevel " + level);
	}

	public static void use(String item, int number, double price) {
		events.add("use " + item + " " + number + " " + price);
	}
}
