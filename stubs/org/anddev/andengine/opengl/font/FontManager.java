// Stand-in for AndEngine GLES1 (no registry serves it): would render fonts' glyphs to their textures;
// with no GL here, loading a font has nothing to do.
package org.anddev.andengine.opengl.font;

public class FontManager {
	public void loadFonts(final Font... pFonts) {
	}
}
