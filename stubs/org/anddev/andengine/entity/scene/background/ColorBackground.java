// Stand-in for AndEngine GLES1 (no registry serves it): a scene's background colour. No drawing.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	private final float mRed, mGreen, mBlue;

	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	public float[] getColor() {
		return new float[] { this.mRed, this.mGreen, this.mBlue };
	}
}
