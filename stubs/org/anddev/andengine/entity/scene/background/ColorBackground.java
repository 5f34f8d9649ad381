// Stand-in for AndEngine GLES1 (no registry serves it): a scene's background colour, which only
// drawing would use.
package org.anddev.andengine.entity.scene.background;

public class ColorBackground {
	public ColorBackground(final float pRed, final float pGreen, final float pBlue) {
	}
}
