package de.brimevo.streetsoccerfree;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;

/** What a user does to the running app: wait, touch, press keys. */
final class Screen {
	static void idle(final long pMilliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}
}
