package de.brimevo.streetsoccerfree;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher activity, resolved
 * through the package manager, then each activity that one asks for. It runs the main looper and
 * prints each activity that shows; it stops when an activity has asked for nothing in SECONDS_QUIET
 * seconds or has finished without a follow-up.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private static final int SECONDS_QUIET = 10;

	@Test
	public void start() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		while(intent != null) {
			final String name = intent.resolveActivity(context.getPackageManager()).getClassName();
			final Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
			System.out.println("showing " + activity.getClass().getSimpleName());
			intent = null;
			for(int i = 0; i < SECONDS_QUIET * 10 && intent == null && !activity.isFinishing(); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				intent = shadowOf(activity).getNextStartedActivity();
			}
			if(intent == null && activity.isFinishing()) {
				System.out.println("finished " + activity.getClass().getSimpleName());
			}
		}
	}
}
