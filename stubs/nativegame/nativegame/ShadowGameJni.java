// Stand-in for the native game library (not in this repository): a Robolectric shadow of the
// GameJni natives. parseXML returns its input, as this stand-in game saves plain values; the four
// callbacks are kept in order for tests and printed.
package nativegame;

import com.syridor.GameJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(GameJni.class)
public class ShadowGameJni {
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static String parseXML(String xml) {
		return xml;
	}

	@Implementation
	protected static void sayPropSailResult(String prop_key, boolean success) {
		call("sayPropSailResult(" + prop_key + ", " + success + ")");
	}

	@Implementation
	protected static void loginSuccess(boolean success) {
		call("loginSuccess(" + success + ")");
	}

	@Implementation
	protected static void loginOutSuccess(boolean success) {
		call("loginOutSuccess(" + success + ")");
	}

	@Implementation
	protected static void setFriendsScore(int index, int rank, String name, String score) {
		call("setFriendsScore(" + index + ", " + rank + ", " + name + ", " + score + ")");
	}

	private static void call(String call) {
		calls.add(call);
		System.out.println("native game <- " + call);
	}
}
