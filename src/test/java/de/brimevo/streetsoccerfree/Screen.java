/*
 * Helpers that turn a test's user actions into Android input. idle advances the main looper's
 * clock, so engine frames and delayed posts run. find walks the view tree. touch builds one
 * MotionEvent with several pointers and dispatches it through the activity. The tap variants aim
 * either at a view's centre in the window or at a scene point, which window maps through the
 * camera onto the RenderSurfaceView. press sends key down then up, and menuItem looks up a menu
 * item by its id.
 */
package de.brimevo.streetsoccerfree;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

/** What a user does to the running app: waits, touches the window's views and presses keys. */
final class Screen {
	/**
	 * Runs every main-looper task that falls due within the given time, advancing the clock as it
	 * goes; idle(0) runs only tasks already due.
	 */
	static void idle(final long pMilliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	/**
	 * Depth-first, with the view itself before its children in index order; the first match wins,
	 * and null means none in the subtree.
	 */
	static <V extends View> V find(final View pView, final Class<V> pType) {
		if(pType.isInstance(pView)) {
			return pType.cast(pView);
		}
		if(pView instanceof ViewGroup) {
			for(int i = 0; i < ((ViewGroup) pView).getChildCount(); i++) {
				final V found = find(((ViewGroup) pView).getChildAt(i), pType);
				if(found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <V extends View> V find(final Activity pActivity, final Class<V> pType) {
		return find(pActivity.getWindow().getDecorView(), pType);
	}

	/** A MotionEvent with one pointer per point of the window, given to the window's views. */
	static void touch(final Activity pActivity, final int pAction, final float[]... pPoints) {
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pPoints.length];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pPoints.length];
		for(int i = 0; i < pPoints.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids equal the point indices, so the second point gets id 1, matching the
			// pointer index that callers shift into ACTION_POINTER_DOWN or ACTION_POINTER_UP.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pPoints[i][0];
			coords[i].y = pPoints[i][1];
		}
		final long now = SystemClock.uptimeMillis();
		// Down time and event time are both now; meta state, buttons, device, edge flags, source
		// and flags are 0, and precision is 1 on both axes.
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pPoints.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		pActivity.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(final Activity pActivity, final View pView) {
		final int[] location = new int[2];
		pView.getLocationInWindow(location);
		// Example: a 200 by 50 view at window point (100, 40) is tapped at (200, 65).
		final float[] center = { location[0] + pView.getWidth() / 2f, location[1] + pView.getHeight() / 2f };
		touch(pActivity, MotionEvent.ACTION_DOWN, center);
		touch(pActivity, MotionEvent.ACTION_UP, center);
		// Runs what the views posted on the up event, such as a button's click, which a View
		// performs through a posted runnable.
		idle(0);
	}

	/** The point of the window where the engine's camera shows a point of the scene. */
	static float[] window(final BaseGameActivity pActivity, final float pX, final float pY) {
		final View surface = find(pActivity, RenderSurfaceView.class);
		final Camera camera = pActivity.getEngine().getCamera();
		final int[] location = new int[2];
		surface.getLocationInWindow(location);
		// Example: with the camera at min 0 and 1280 wide, on a surface 640 wide at window x 0,
		// scene x 640 becomes window x 320.
		return new float[] { location[0] + (pX - camera.getMinX()) / camera.getWidth() * surface.getWidth(),
				location[1] + (pY - camera.getMinY()) / camera.getHeight() * surface.getHeight() };
	}

	static void tapCamera(final BaseGameActivity pActivity, final float pX, final float pY) {
		// No idle follows, unlike the View tap, so work the game posts from this touch waits for
		// the caller's next idle.
		touch(pActivity, MotionEvent.ACTION_DOWN, window(pActivity, pX, pY));
		touch(pActivity, MotionEvent.ACTION_UP, window(pActivity, pX, pY));
	}

	static void tap(final BaseGameActivity pActivity, final Shape pShape) {
		final float[] center = pShape.getSceneCenterCoordinates();
		tapCamera(pActivity, center[0], center[1]);
	}

	static void press(final Activity pActivity, final int pKeyCode) {
		// This constructor gives repeat count 0 and no long-press flag, so the activity sees a
		// short press.
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, pKeyCode));
		pActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, pKeyCode));
	}

	static Shape menuItem(final Entity pMenuScene, final int pID) {
		for(int i = 0; i < pMenuScene.getChildCount(); i++) {
			if(pMenuScene.getChild(i) instanceof IMenuItem && ((IMenuItem) pMenuScene.getChild(i)).getID() == pID) {
				return (Shape) pMenuScene.getChild(i);
			}
		}
		// Fails the test with the missing id rather than returning null.
		throw new AssertionError("no menu item " + pID);
	}
}
