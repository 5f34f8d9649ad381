// Stand-in for AndEngine GLES1 (no registry serves it): an on-screen joystick whose axes are -1, 0
// or 1. No drawing.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class DigitalOnScreenControl extends BaseOnScreenControl {
	/** An axis is 0 while the touch is nearer the centre than this share of the base's half size. */
	private static final float DEAD_ZONE = 0.25f;

	private boolean mAllowDiagonal;

	public DigitalOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
		super(pX, pY, pCamera, pControlBaseTextureRegion, pControlKnobTextureRegion, pTimeBetweenUpdates, pOnScreenControlListener);
	}

	public void setAllowDiagonal(final boolean pAllowDiagonal) {
		this.mAllowDiagonal = pAllowDiagonal;
	}

	@Override
	protected void onUpdateControlValues(final float pRelativeX, final float pRelativeY) {
		final boolean horizontal = Math.abs(pRelativeX) > Math.abs(pRelativeY);
		this.mValueX = this.mAllowDiagonal || horizontal ? digital(pRelativeX) : 0;
		this.mValueY = this.mAllowDiagonal || !horizontal ? digital(pRelativeY) : 0;
	}

	private static float digital(final float pRelative) {
		return Math.abs(pRelative) < DEAD_ZONE ? 0 : Math.signum(pRelative);
	}
}
