// The host's part of a start under Robolectric: the start activity through create, start and
// resume, then GameJni.gameStart() as the native game calls it, the main looper idled past 2 s,
// with the log printed. Run by the README's start command; mvn test leaves it out by its name.
package nativegame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syridor.GameActivity;
import com.syridor.GameJni;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartGame {
	@Test
	public void start() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameActivity.class).create().start().resume().visible();
		GameJni.gameStart();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
	}
}
