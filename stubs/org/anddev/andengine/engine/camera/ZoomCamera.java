// Stand-in for AndEngine GLES1 (no registry serves it): a camera that could zoom; the game never zooms.
package org.anddev.andengine.engine.camera;

public class ZoomCamera extends Camera {
	public ZoomCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}
}
