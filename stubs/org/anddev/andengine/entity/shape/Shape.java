// Stand-in for AndEngine GLES1 (no registry serves it): an entity with a size, whose scaled bounds
// take touches and collide. Rotation is left out of the bounds. No GL, no drawing.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class Shape extends Entity {
	protected float mWidth;
	protected float mHeight;
	private float mScaleCenterX;
	private float mScaleCenterY;

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mScaleCenterX = pWidth / 2;
		this.mScaleCenterY = pHeight / 2;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.getScaleX();
	}

	public float getHeightScaled() {
		return this.mHeight * this.getScaleY();
	}

	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setHeight(final float pHeight) {
		this.mHeight = pHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		this.mScaleCenterX = pScaleCenterX;
		this.mScaleCenterY = pScaleCenterY;
	}

	/** Blending only matters to GL drawing, which this stand-in does not do. */
	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
	}

	/** Left, top, right and bottom of the scaled shape in scene coordinates. */
	private float[] getBounds() {
		final float left = this.mX + this.mScaleCenterX * (1 - this.getScaleX());
		final float top = this.mY + this.mScaleCenterY * (1 - this.getScaleY());
		return new float[] { left, top, left + this.getWidthScaled(), top + this.getHeightScaled() };
	}

	public float[] getSceneCenterCoordinates() {
		final float[] bounds = this.getBounds();
		return new float[] { (bounds[0] + bounds[2]) / 2, (bounds[1] + bounds[3]) / 2 };
	}

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] bounds = this.getBounds();
		return new float[] { (pX - bounds[0]) / this.getScaleX(), (pY - bounds[1]) / this.getScaleY() };
	}

	public boolean contains(final float pX, final float pY) {
		final float[] bounds = this.getBounds();
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	public boolean collidesWith(final Shape pOtherShape) {
		final float[] a = this.getBounds();
		final float[] b = pOtherShape.getBounds();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
