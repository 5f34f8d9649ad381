// Stand-in for AndEngine GLES1 (no registry serves it): logs the frames per second now and then.
package org.anddev.andengine.entity.util;

import java.util.Locale;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.util.Debug;

public class FPSLogger implements IUpdateHandler {
	private static final float INTERVAL_SECONDS = 5;

	private float mSecondsElapsed;
	private int mFrames;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mFrames++;
		this.mSecondsElapsed += pSecondsElapsed;
		if(this.mSecondsElapsed >= INTERVAL_SECONDS) {
			Debug.d(String.format(Locale.US, "FPS: %.2f", this.mFrames / this.mSecondsElapsed));
			this.reset();
		}
	}

	@Override
	public void reset() {
		this.mFrames = 0;
		this.mSecondsElapsed = 0;
	}
}
