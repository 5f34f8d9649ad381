/*
 * Checks the Splash activity: setup calls the Heyzap stub's load, and the scene's first child
 * grows in scale for about three seconds. After that, Menu is started and Splash finishes.
 */
package de.brimevo.streetsoccerfree;

import static de.brimevo.streetsoccerfree.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.anddev.andengine.entity.shape.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void splashGrowsForThreeSecondsThenStartsTheMenu() {
		final Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		assertEquals("load de.brimevo.streetsoccerfree", ShadowLog.getLogsForTag("HeyzapLib").get(0).msg);
		final Shape image = (Shape) splash.getEngine().getScene().getChild(0);

		idle(1500);
		// Halfway, at 1.5 s, the scale is 0.7 within 0.02; at 3.1 s it must be exactly 1.
		assertEquals(0.7f, image.getScaleX(), 0.02f);
		assertFalse(splash.isFinishing());

		idle(1600);
		assertEquals(1f, image.getScaleX(), 0f);
		assertEquals(Menu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
