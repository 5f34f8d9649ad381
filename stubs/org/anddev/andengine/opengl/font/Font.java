// Stand-in for AndEngine GLES1 (no registry serves it): a typeface at a size and colour, which only
// drawing would use.
package org.anddev.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	public Font(final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
	}
}
