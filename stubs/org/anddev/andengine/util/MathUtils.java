// Stand-in for AndEngine GLES1 (no registry serves it): maths helpers.
package org.anddev.andengine.util;

public class MathUtils {
	public static float radToDeg(final float pRad) {
		return (float) Math.toDegrees(pRad);
	}
}
