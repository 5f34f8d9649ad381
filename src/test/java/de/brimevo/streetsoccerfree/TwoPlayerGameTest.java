/*
 * Plays TwoPlayerGame matches under Robolectric. start resolves the TWOPLAYER action through the
 * package manager as Menu's intent does, then builds the activity with the length and court
 * extras. The test idles the main looper so the stub engine's 20 ms frames step the game. Touches
 * go through Screen at control points given in camera coordinates. Results are read from the
 * scene's Text and TMXLayer children, the bodies and sprites the game exposes as fields, and the
 * Sound and HeyzapLib log tags that the stubs write. Several tests call start more than once; each
 * call replaces the game field, and the helpers read only the latest game.
 */
package de.brimevo.streetsoccerfree;

import static de.brimevo.streetsoccerfree.Screen.find;
import static de.brimevo.streetsoccerfree.Screen.idle;
import static de.brimevo.streetsoccerfree.Screen.press;
import static de.brimevo.streetsoccerfree.Screen.tap;
import static de.brimevo.streetsoccerfree.Screen.tapCamera;
import static de.brimevo.streetsoccerfree.Screen.touch;
import static de.brimevo.streetsoccerfree.Screen.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.badlogic.gdx.math.Vector2;
import com.google.ads.AdView;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayerGameTest {
	// Where the game shows its controls, in camera coordinates.
	private static final float[] JOYSTICK_ONE = { 64, 656 }, JOYSTICK_TWO = { 1216, 64 };
	private static final float[] BUTTON_A_ONE = { 64, 64 }, BUTTON_B_ONE = { 64, 192 };

	private TwoPlayerGame game;

	/** Starts the match as Menu does: through the package manager, with length and court. */
	private void start(final int pMinutes, final String pCourt) {
		// The intent names no class, so resolving it needs a manifest intent filter for the
		// action, and the assertion below fails otherwise.
		final Intent intent = new Intent("de.brimevo.streetsoccerfree.TWOPLAYER").putExtra("EXTRAS_LENGTH_MATCH", pMinutes).putExtra("EXTRAS_COURT", pCourt);
		final String name = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName();
		assertEquals(TwoPlayerGame.class.getName(), name);
		this.game = Robolectric.buildActivity(TwoPlayerGame.class, intent).setup().get();
	}

	private static void enableMultiTouch() {
		// Tests that send two pointers call this before start, so the flag is already set when the
		// activity is set up.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH, true);
	}

	private <T> Stream<T> children(final Class<T> pType) {
		final Entity scene = this.game.getEngine().getScene();
		// Only direct children of the scene, in child order; texts().get(1) therefore depends on
		// the order in which the game adds its texts.
		return IntStream.range(0, scene.getChildCount()).mapToObj(scene::getChild).filter(pType::isInstance).map(pType::cast);
	}

	private List<String> texts() {
		return this.children(Text.class).map(Text::getText).collect(Collectors.toList());
	}

	private List<String> layers() {
		return this.children(TMXLayer.class).map(TMXLayer::getName).collect(Collectors.toList());
	}

	/** How often a sound whose name starts so was played. */
	private static int sounds(final String pName) {
		int count = 0;
		for(final ShadowLog.LogItem item : ShadowLog.getLogsForTag("Sound")) {
			// Counts prefix matches: the stub Sound logs "play " and its asset path, so
			// sounds("shot") counts every played path that starts with shot.
			count += item.msg.startsWith("play " + pName) ? 1 : 0;
		}
		return count;
	}

	private void putBall(final float pX, final float pY) {
		// Velocity is cleared first so the ball stays where it is put; the position is in
		// physics-body units, not camera pixels.
		this.game.bodyBall.setLinearVelocity(0, 0);
		this.game.bodyBall.setTransform(pX, pY, 0);
	}

	private void tapButton(final float[] pButton) {
		tapCamera(this.game, pButton[0], pButton[1]);
	}

	private void kickOff() {
		// 5,100 ms: by then the referee's first whistle has sounded, as the clock test shows, so
		// play has begun.
		idle(5_100);
	}

	/** Kick-off, the whole match and the time held for goals. */
	private void playToTheEnd(final int pGoals) {
		// Worked for the 3-minute matches the callers start: one goal gives 5,100 + 182,000 +
		// 7,000 = 194,100 ms.
		idle(5_100 + 182_000 + pGoals * 7_000);
	}

	private String checkIn() {
		tap(this.game, find(this.game, Button.class));
		final List<ShadowLog.LogItem> checkins = ShadowLog.getLogsForTag("HeyzapLib");
		// The last entry is used because earlier starts and check-ins in the same test leave
		// theirs in the log.
		return checkins.get(checkins.size() - 1).msg;
	}

	@Test
	public void eachCourtLoadsItsMapWithScoreAndClock() {
		// Each map's first layer but the default one's is read and left off the scene.
		this.start(3, "GRASS");
		assertEquals(9, this.layers().size());
		assertTrue(this.texts().contains("0 : 0"));
		// The clock starts at the match length as mm:ss.
		assertTrue(this.texts().contains("03:00"));
		this.start(5, "HARD");
		assertEquals(10, this.layers().size());
		assertEquals("OutOfGamefield", this.layers().get(1));
		assertTrue(this.texts().contains("05:00"));
		this.start(3, "STREET");
		assertEquals(8, this.layers().size());
		assertEquals("GameGoal", this.layers().get(7));
	}

	@Test
	public void clockCountsDownAfterTheKickOffAndTheEndShowsAdAndCheckIn() {
		this.start(3, "STREET");
		idle(1_000);
		// One second in, the kick-off countdown shows 4 and the whistle has not yet sounded.
		assertTrue(this.texts().contains("4"));
		assertEquals(0, sounds("referee"));
		idle(4_100);
		assertEquals(1, sounds("referee"));
		idle(10_000);
		// Ten seconds after the kick-off the clock may read either value, depending on how the 20
		// ms frames fall.
		assertTrue(this.texts().contains("02:50") || this.texts().contains("02:49"));
		assertEquals(View.INVISIBLE, find(this.game, Button.class).getVisibility());

		// 1,000 + 4,100 + 10,000 + 172,000 = 187,100 ms in total, past the kick-off plus three
		// minutes; the second whistle marks the end.
		idle(172_000);
		assertTrue(this.texts().contains("00:00"));
		assertEquals(2, sounds("referee"));
		assertEquals(View.VISIBLE, find(this.game, AdView.class).getVisibility());
		assertEquals(View.VISIBLE, find(this.game, Button.class).getVisibility());
		// PRESS BACK blinks, so one second later its presence must be the opposite, whichever
		// phase was seen first.
		final boolean shown = this.texts().contains("PRESS BACK");
		idle(1_000);
		assertEquals(!shown, this.texts().contains("PRESS BACK"));
	}

	@Test
	public void joysticksMovePlayersOnlyAfterTheKickOff() {
		enableMultiTouch();
		this.start(3, "STREET");
		final Vector2 one = this.game.bodyPlayerOne.getPosition().cpy();
		final Vector2 two = this.game.bodyPlayerTwo.getPosition().cpy();
		final float[] right = window(this.game, JOYSTICK_ONE[0] + 50, JOYSTICK_ONE[1]);
		final float[] down = window(this.game, JOYSTICK_TWO[0], JOYSTICK_TWO[1] + 50);
		touch(this.game, MotionEvent.ACTION_DOWN, right);
		// ACTION_POINTER_DOWN (5) with pointer index 1 shifted in gives 261; both points are
		// listed so pointer 0 keeps holding right.
		touch(this.game, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, right, down);
		idle(1_000);
		assertEquals(one, this.game.bodyPlayerOne.getPosition());
		assertEquals(two, this.game.bodyPlayerTwo.getPosition());

		this.kickOff();
		final Vector2 oneMoved = this.game.bodyPlayerOne.getPosition().cpy().sub(one);
		final Vector2 twoMoved = this.game.bodyPlayerTwo.getPosition().cpy().sub(two);
		// Player one moved right and player two moved down the screen; rotation 90 faces right and
		// 180 faces down.
		assertTrue(oneMoved.x > 1 && Math.abs(oneMoved.y) < 0.1f);
		assertTrue(twoMoved.y > 1 && Math.abs(twoMoved.x) < 0.1f);
		assertEquals(90, this.game.playerOne.getRotation(), 0.1f);
		assertEquals(180, this.game.playerTwo.getRotation(), 0.1f);

		// Only pointer 0 is lifted, so player one's stick is released, and its body must stop
		// within 200 ms.
		touch(this.game, MotionEvent.ACTION_UP, right);
		idle(200);
		assertEquals(0, this.game.bodyPlayerOne.getLinearVelocity().len(), 0);
	}

	@Test
	public void shootingKicksOnlyABallInFront() {
		this.start(3, "STREET");
		this.kickOff();
		final Vector2 player = this.game.bodyPlayerOne.getPosition();
		// The ball is one unit behind player one, who faces right, so the kick must not touch it.
		this.putBall(player.x - 1, player.y);
		this.tapButton(BUTTON_A_ONE);
		idle(100);
		assertEquals(0, this.game.bodyBall.getLinearVelocity().len(), 0.01f);
		assertEquals(0, sounds("shot"));

		this.putBall(player.x + 1, player.y);
		this.tapButton(BUTTON_A_ONE);
		// The kick waits for the update thread, where the physics world steps.
		assertEquals(0, sounds("shot"));
		idle(100);
		assertTrue(this.game.bodyBall.getLinearVelocity().x > 5);
		assertEquals(1, sounds("shot"));
	}

	@Test
	public void shotSoundsAreAtMostOneIn120Milliseconds() {
		this.start(3, "STREET");
		this.kickOff();
		final Vector2 player = this.game.bodyPlayerOne.getPosition();
		this.putBall(player.x + 1, player.y);
		this.tapButton(BUTTON_A_ONE);
		idle(60);
		this.putBall(player.x + 1, player.y);
		this.tapButton(BUTTON_A_ONE);
		idle(20);
		assertEquals(1, sounds("shot"));
		idle(100);
		this.putBall(player.x + 1, player.y);
		this.tapButton(BUTTON_A_ONE);
		idle(20);
		assertEquals(2, sounds("shot"));
	}

	@Test
	public void tacklesAlternateSidesAndPutTheOpponentDown() {
		enableMultiTouch();
		this.start(3, "STREET");
		this.kickOff();
		final Vector2 one = this.game.bodyPlayerOne.getPosition();
		// Player one faces right, so its left is up the screen.
		this.game.bodyPlayerTwo.setTransform(one.x, one.y - 2, 0);
		final float[] steer = window(this.game, JOYSTICK_TWO[0] - 50, JOYSTICK_TWO[1]);
		final float[] buttonB = window(this.game, BUTTON_B_ONE[0], BUTTON_B_ONE[1]);
		// Pointer 0 holds player two's stick to the left while pointer 1 presses and releases
		// player one's B button.
		touch(this.game, MotionEvent.ACTION_DOWN, steer);
		touch(this.game, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, steer, buttonB);
		touch(this.game, MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, steer, buttonB);
		idle(100);
		assertFalse(this.game.playerTwo.canPlayerMove());
		final Vector2 down = this.game.bodyPlayerTwo.getPosition().cpy();
		idle(1_200);
		// Although its stick is still held, the downed player does not move: it is down from about
		// 100 ms until between 1,300 and 1,600 ms.
		assertEquals(down, this.game.bodyPlayerTwo.getPosition());
		assertEquals(1, sounds("hit"));
		idle(300);
		assertTrue(this.game.playerTwo.canPlayerMove());
		// The stick is released so the second tackle starts with player two standing still.
		touch(this.game, MotionEvent.ACTION_UP, steer);

		// The next tackle goes right: down the screen.
		this.game.bodyPlayerTwo.setTransform(one.x, one.y + 2, 0);
		tapCamera(this.game, BUTTON_B_ONE[0], BUTTON_B_ONE[1]);
		idle(100);
		assertFalse(this.game.playerTwo.canPlayerMove());
	}

	@Test
	public void goaliesFollowTheBallOnTheirLineAndGoBackWhenItIsFar() {
		this.start(3, "STREET");
		this.kickOff();
		this.putBall(8, 13.5f);
		idle(2_000);
		final Vector2 goalie = this.game.bodyPlayerOneGoalie.getPosition();
		// The goalie stays on its line near x 3.3 and matches the ball's y while the ball is near.
		assertEquals(3.3f, goalie.x, 0.3f);
		assertEquals(13.5f, goalie.y, 0.5f);
		// Facing the ball: the angle to it, a quarter turn on.
		assertEquals(Math.atan2(13.5f - goalie.y, 8 - goalie.x) + Math.PI / 2, this.game.bodyPlayerOneGoalie.getAngle(), 0.05f);

		this.putBall(30, 13.5f);
		idle(2_000);
		assertEquals(3.3f, goalie.x, 0.3f);
		// With the ball far away at x 30, the goalie returns to about y 11.
		assertEquals(11, goalie.y, 0.5f);
	}

	@Test
	public void aGoalScoresHoldsTheClockResetsAndPlaysOn() {
		this.start(3, "STREET");
		this.kickOff();
		idle(2_000);
		// x 0.6 is in the left goal, which scores for player two; x 39.4 at the right scores for
		// player one, as checkInTellsTheResult also shows.
		this.putBall(0.6f, 11);
		idle(100);
		assertTrue(this.texts().contains("0 : 1"));
		assertTrue(this.texts().contains("GOAL"));
		// Two whistles: the kick-off and the goal.
		assertEquals(2, sounds("referee"));
		// The second Text child is the clock, and it must not change while the goal is held.
		final String clock = this.texts().get(1);
		idle(6_000);
		assertEquals(clock, this.texts().get(1));
		// The ball is put back at the centre spot (20, 11.3) and held there.
		assertEquals(new Vector2(20, 11.3f), this.game.bodyBall.getPosition());

		idle(1_100);
		// The third whistle, about 7.2 s after the goal, restarts play and hides GOAL.
		assertEquals(3, sounds("referee"));
		assertFalse(this.texts().contains("GOAL"));
		assertEquals(new Vector2(20, 11.3f), this.game.bodyBall.getPosition());
		this.putBall(39.4f, 11);
		idle(100);
		assertTrue(this.texts().contains("1 : 1"));
	}

	@Test
	public void theBallIsClampedFacesItsWayAndLeavesTheCorners() {
		this.start(3, "STREET");
		this.kickOff();
		this.game.bodyBall.setLinearVelocity(30, 0);
		idle(20);
		// A speed of 30 is clamped to 15 within one 20 ms frame, and the angle turns to face the
		// direction of travel along x.
		assertEquals(15, this.game.bodyBall.getLinearVelocity().x, 0);
		assertEquals(-Math.PI / 2, this.game.bodyBall.getAngle(), 0.001f);
		// A fast ball rolls on every 100 ms: { 0, 1, 3, ... }; a slow one every 200 ms.
		idle(250);
		assertEquals(3, this.game.ball.getCurrentTileIndex());

		this.putBall(3.2f, 1.2f);
		idle(20);
		// Once stopped in the corner, the ball shows tile 0 again.
		assertEquals(0, this.game.ball.getCurrentTileIndex());
		idle(1_000);
		final Vector2 ball = this.game.bodyBall.getPosition();
		// Within a second the ball is pushed out of the corner, growing both coordinates.
		assertTrue(ball.x > 3.2f && ball.y > 1.2f);
	}

	@Test
	public void checkInTellsTheResult() {
		this.start(3, "STREET");
		idle(7_000);
		this.putBall(39.4f, 11);
		// playToTheEnd adds its own kick-off time after these 7 s, leaving spare time past the
		// final whistle.
		this.playToTheEnd(1);
		assertEquals("checkin I beat the other team 1:0 at street soccer!", this.checkIn());

		this.start(3, "STREET");
		idle(7_000);
		this.putBall(0.6f, 11);
		this.playToTheEnd(1);
		assertEquals("checkin I got beaten by the other player 0:1 at street soccer!", this.checkIn());

		this.start(3, "STREET");
		this.playToTheEnd(0);
		assertEquals("checkin We tied 0:0 at street soccer. But the next match is coming!", this.checkIn());
	}

	@Test
	public void backLeavesAMatchOnlyWhenHeldAndAfterTheEndAtOnce() {
		this.start(3, "STREET");
		this.kickOff();
		press(this.game, KeyEvent.KEYCODE_BACK);
		assertFalse(this.game.isFinishing());
		final long now = SystemClock.uptimeMillis();
		// Android reports a held key as a second ACTION_DOWN with repeat count 1 and
		// FLAG_LONG_PRESS; here it arrives 500 ms after the first.
		this.game.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		this.game.dispatchKeyEvent(new KeyEvent(now, now + 500, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1, 0, KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_LONG_PRESS));
		assertTrue(this.game.isFinishing());

		this.start(3, "STREET");
		this.playToTheEnd(0);
		// After the final whistle, one short press is enough to leave.
		press(this.game, KeyEvent.KEYCODE_BACK);
		assertTrue(this.game.isFinishing());
	}

	/** No sound file can be opened: the game's first, the whistle, fails, and it loads none after it. */
	@Implements(SoundFactory.class)
	public static class ShadowSoundFactoryWithoutFiles {
		@Implementation
		public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws FileNotFoundException {
			throw new FileNotFoundException(pAssetPath);
		}
	}

	/**
	 * Robolectric shadows only classes it instruments, so the stub's sound package must be listed
	 * for the shadow above to apply.
	 */
	@Test
	@Config(instrumentedPackages = "org.anddev.andengine.audio.sound", shadows = ShadowSoundFactoryWithoutFiles.class)
	public void aMissingSoundLeavesTheMatchRunningSilently() {
		this.start(3, "STREET");
		this.kickOff();
		final Vector2 player = this.game.bodyPlayerOne.getPosition();
		this.putBall(player.x + 1, player.y);
		this.tapButton(BUTTON_A_ONE);
		idle(1_000);
		assertTrue(this.game.bodyBall.getLinearVelocity().x > 1);
		// The kick and the clock work without any sound, and nothing is logged under Sound because
		// no Sound object was ever made.
		assertTrue(this.texts().contains("02:58"));
		assertTrue(ShadowLog.getLogsForTag("Sound").isEmpty());
	}
}
