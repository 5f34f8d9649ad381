// Stand-in for AndEngine GLES1 (no registry serves it): an on-screen joystick as a child scene with a
// base and a knob; the pointer that went down on the base steers it until it lifts. The listener is
// told the values at the interval given. No drawing.
package org.anddev.andengine.engine.camera.hud.controls;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class BaseOnScreenControl extends Scene {
	private static final int NO_POINTER = -1;

	private final Sprite mControlBase;
	private final Sprite mControlKnob;
	private int mActivePointerID = NO_POINTER;
	protected float mValueX;
	protected float mValueY;

	public BaseOnScreenControl(final float pX, final float pY, final Camera pCamera, final TextureRegion pControlBaseTextureRegion, final TextureRegion pControlKnobTextureRegion, final float pTimeBetweenUpdates, final IOnScreenControlListener pOnScreenControlListener) {
		this.mControlBase = new Sprite(pX, pY, pControlBaseTextureRegion);
		this.mControlKnob = new Sprite(0, 0, pControlKnobTextureRegion);
		this.attachChild(this.mControlBase);
		this.attachChild(this.mControlKnob);
		this.refreshControlKnobPosition();
		this.registerUpdateHandler(new IUpdateHandler() {
			private float mSecondsElapsed;

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				this.mSecondsElapsed += pSecondsElapsed;
				if(this.mSecondsElapsed >= pTimeBetweenUpdates) {
					this.mSecondsElapsed = 0;
					pOnScreenControlListener.onControlChange(BaseOnScreenControl.this, BaseOnScreenControl.this.mValueX, BaseOnScreenControl.this.mValueY);
				}
			}

			@Override
			public void reset() {
				this.mSecondsElapsed = 0;
			}
		});
	}

	public Sprite getControlBase() {
		return this.mControlBase;
	}

	public Sprite getControlKnob() {
		return this.mControlKnob;
	}

	/** The knob's centre sits off the base's centre by a quarter of the base per unit of value. */
	public void refreshControlKnobPosition() {
		final float[] center = this.mControlBase.getSceneCenterCoordinates();
		this.mControlKnob.setPosition(center[0] + this.mValueX * this.mControlBase.getWidthScaled() / 4 - this.mControlKnob.getWidth() / 2,
				center[1] + this.mValueY * this.mControlBase.getHeightScaled() / 4 - this.mControlKnob.getHeight() / 2);
	}

	/** Sets mValueX and mValueY from the touch's offset to the base's centre, relative to the base's half size. */
	protected abstract void onUpdateControlValues(final float pRelativeX, final float pRelativeY);

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(super.onSceneTouchEvent(pSceneTouchEvent)) {
			return true;
		}
		final boolean mine = pSceneTouchEvent.getPointerID() == this.mActivePointerID;
		if(pSceneTouchEvent.isActionDown() && !mine && this.mControlBase.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
			this.mActivePointerID = pSceneTouchEvent.getPointerID();
		} else if(!mine) {
			return false;
		}
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			this.mActivePointerID = NO_POINTER;
			this.mValueX = 0;
			this.mValueY = 0;
		} else {
			final float[] center = this.mControlBase.getSceneCenterCoordinates();
			this.onUpdateControlValues((pSceneTouchEvent.getX() - center[0]) / (this.mControlBase.getWidthScaled() / 2),
					(pSceneTouchEvent.getY() - center[1]) / (this.mControlBase.getHeightScaled() / 2));
		}
		this.refreshControlKnobPosition();
		return true;
	}

	public interface IOnScreenControlListener {
		public void onControlChange(final BaseOnScreenControl pBaseOnScreenControl, final float pValueX, final float pValueY);
	}
}
