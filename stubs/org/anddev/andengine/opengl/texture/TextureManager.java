// Stand-in for AndEngine GLES1 (no registry serves it): would put textures on the GPU; with no GL
// here, loading a texture has nothing to do.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	public void loadTexture(final BitmapTextureAtlas pTexture) {
	}

	public void loadTextures(final BitmapTextureAtlas... pTextures) {
	}
}
