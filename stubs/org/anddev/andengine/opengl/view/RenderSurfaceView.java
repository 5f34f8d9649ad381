// Stand-in for AndEngine GLES1 (no registry serves it): the engine's surface as a plain View that
// hands its touches to the engine. No GL, no drawing.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		this.mEngine.onTouch(pMotionEvent, this);
		return true;
	}
}
