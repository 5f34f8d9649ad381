// Stand-in for AndEngine's MultiTouch extension (no registry serves it): every pointer of a
// MotionEvent reaches the scene as its own touch.
package org.anddev.andengine.extension.input.touch.controller;

import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;

public class MultiTouchController implements ITouchController {
	@Override
	public void onHandleMotionEvent(final MotionEvent pMotionEvent, final View pView, final Engine pEngine) {
		switch(pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				this.onPointer(TouchEvent.ACTION_DOWN, pMotionEvent.getActionIndex(), pMotionEvent, pView, pEngine);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
			// In this stub a cancelled gesture reaches the scene as ACTION_UP, while AndEngine's
			// controller passes it on as a cancel action.
			case MotionEvent.ACTION_CANCEL:
				this.onPointer(TouchEvent.ACTION_UP, pMotionEvent.getActionIndex(), pMotionEvent, pView, pEngine);
				break;
			case MotionEvent.ACTION_MOVE:
				for(int i = 0; i < pMotionEvent.getPointerCount(); i++) {
					this.onPointer(TouchEvent.ACTION_MOVE, i, pMotionEvent, pView, pEngine);
				}
				break;
		}
	}

	private void onPointer(final int pAction, final int pIndex, final MotionEvent pMotionEvent, final View pView, final Engine pEngine) {
		pEngine.onTouchEvent(pAction, pMotionEvent.getX(pIndex), pMotionEvent.getY(pIndex), pMotionEvent.getPointerId(pIndex), pView);
	}
}
