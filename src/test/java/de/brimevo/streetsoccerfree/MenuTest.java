/*
 * Drives the Menu activity under Robolectric through the Screen helpers. Before each test a fresh
 * Menu is set up, and its engine's scene is kept as the main scene, with that scene's first child
 * as the ball. Tests tap shapes, press keys or idle the main looper. They then check the chain of
 * child scenes (main scene, main menu, then the quit prompt or the court list), the next started
 * intent, whether the activity is finishing, and the Ads and HeyzapLib log tags that the stub SDKs
 * write.
 */
package de.brimevo.streetsoccerfree;

import static de.brimevo.streetsoccerfree.Screen.find;
import static de.brimevo.streetsoccerfree.Screen.idle;
import static de.brimevo.streetsoccerfree.Screen.menuItem;
import static de.brimevo.streetsoccerfree.Screen.press;
import static de.brimevo.streetsoccerfree.Screen.tap;
import static de.brimevo.streetsoccerfree.Screen.tapCamera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.ads.AdView;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	// Menu's item ids.
	private static final int QUIT = 0, QUIT_OK = 1, QUIT_BACK = 2, COURT_GRASS = 5, COURT_BACK = 8, MIN_3 = 9;

	private Menu menu;
	private Scene mainScene;
	private Shape ball;

	@Before
	public void startMenu() {
		this.menu = Robolectric.buildActivity(Menu.class).setup().get();
		this.mainScene = this.menu.getEngine().getScene();
		// Precondition: the ball is the main scene's first child; the cast throws if Menu puts
		// another kind of entity there.
		this.ball = (Shape) this.mainScene.getChild(0);
	}

	private Scene openMenu() {
		tap(this.menu, this.ball);
		// The tap hits the ball's centre, mapped through the camera, and the menu it opened is
		// read back as the main scene's child scene.
		return this.mainScene.getChildScene();
	}

	@Test
	public void backgroundFillsTheScreenAndTheBallRoamsToAndFro() {
		final Camera camera = this.menu.getEngine().getCamera();
		final Shape background = ((SpriteBackground) this.mainScene.getBackground()).getSprite();
		assertEquals(camera.getWidth(), background.getWidth(), 0);
		assertEquals(camera.getHeight(), background.getHeight(), 0);

		// The ball's left edge travels between 0 and the camera width minus the ball width, so its
		// right edge stops at the screen edge.
		final float farEnd = camera.getWidth() - this.ball.getWidth();
		idle(100);
		assertEquals(0, this.ball.getX(), 1);
		assertEquals(camera.getHeight() / 2, this.ball.getY(), 0);
		// Worked timing: 100 ms in, x is about 0; 30,050 ms in, x is at farEnd, so one crossing
		// takes about 30 s; 15 s later it is halfway back, then at 0, then halfway out again, each
		// within one unit.
		idle(29_950);
		assertEquals(farEnd, this.ball.getX(), 1);
		idle(15_000);
		assertEquals(farEnd / 2, this.ball.getX(), 1);
		idle(15_000);
		assertEquals(0, this.ball.getX(), 1);
		idle(15_000);
		assertEquals(farEnd / 2, this.ball.getX(), 1);
	}

	@Test
	public void theBallAndTheMenuKeyOpenAndCloseTheMenuAndBackOnlyClosesIt() {
		final Scene mainMenu = this.openMenu();
		assertEquals(3, mainMenu.getChildCount());
		press(this.menu, KeyEvent.KEYCODE_MENU);
		assertFalse(this.mainScene.hasChildScene());
		press(this.menu, KeyEvent.KEYCODE_MENU);
		assertSame(mainMenu, this.mainScene.getChildScene());
		// Back closes an open menu; a second Back with no menu open must neither reopen it nor
		// finish the activity.
		press(this.menu, KeyEvent.KEYCODE_BACK);
		assertFalse(this.mainScene.hasChildScene());
		press(this.menu, KeyEvent.KEYCODE_BACK);
		assertFalse(this.menu.isFinishing());
	}

	@Test
	public void quitAsksFirstAndItsBackLeavesTheMainMenu() {
		final Scene mainMenu = this.openMenu();
		tap(this.menu, menuItem(mainMenu, QUIT));
		final Scene prompt = mainMenu.getChildScene();
		tap(this.menu, menuItem(prompt, QUIT_BACK));
		assertFalse(mainMenu.hasChildScene());
		assertSame(mainMenu, this.mainScene.getChildScene());
		assertFalse(this.menu.isFinishing());

		tap(this.menu, menuItem(mainMenu, QUIT));
		// The prompt object from the first opening is tapped here, so choosing Quit again must
		// show that same prompt scene.
		tap(this.menu, menuItem(prompt, QUIT_OK));
		assertTrue(this.menu.isFinishing());
	}

	@Test
	public void lengthThenCourtStartsTheMatch() {
		final Scene mainMenu = this.openMenu();
		tap(this.menu, menuItem(mainMenu, MIN_3));
		final Scene courts = mainMenu.getChildScene();
		tap(this.menu, menuItem(courts, COURT_BACK));
		assertFalse(mainMenu.hasChildScene());

		tap(this.menu, menuItem(mainMenu, MIN_3));
		tap(this.menu, menuItem(courts, COURT_GRASS));
		// The intent names no class, so the last assertion needs the manifest to map the action to
		// TwoPlayerGame.
		final Intent match = shadowOf(this.menu).getNextStartedActivity();
		assertEquals("de.brimevo.streetsoccerfree.TWOPLAYER", match.getAction());
		assertEquals(3, match.getIntExtra("EXTRAS_LENGTH_MATCH", 0));
		assertEquals("GRASS", match.getStringExtra("EXTRAS_COURT"));
		assertEquals(TwoPlayerGame.class.getName(), match.resolveActivity(this.menu.getPackageManager()).getClassName());
	}

	@Test
	public void checkInButtonChecksInAndTheBannerIsRequested() {
		final AdView banner = find(this.menu, AdView.class);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The stub AdView logs one Ads line per loadAd call, so setup requested exactly one
		// banner.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
		tap(this.menu, find(this.menu, Button.class));
		// The stub HeyzapLib prefixes the message with checkin, and index 0 requires that nothing
		// earlier in this test logged under that tag.
		assertEquals("checkin If you can't kick'em - hit them!", ShadowLog.getLogsForTag("HeyzapLib").get(0).msg);
	}

	@Test
	public void aTapBesideTheItemsDoesNothing() {
		final Scene mainMenu = this.openMenu();
		// tapCamera does not idle the looper, so these checks read the state right after the touch
		// is dispatched.
		tapCamera(this.menu, 1, 1);
		assertSame(mainMenu, this.mainScene.getChildScene());
		assertNull(shadowOf(this.menu).getNextStartedActivity());
		assertFalse(this.menu.isFinishing());
	}
}
