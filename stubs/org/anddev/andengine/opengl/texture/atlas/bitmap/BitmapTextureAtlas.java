// Stand-in for AndEngine GLES1 (no registry serves it): a GPU texture that regions are placed on;
// with no GL here it holds nothing.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import org.anddev.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
	}
}
