// Stand-in for AndEngine GLES1 (no registry serves it): turns a MotionEvent into the engine's touches.
package org.anddev.andengine.input.touch.controller;

import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public interface ITouchController {
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final View pView, final Engine pEngine);
}
