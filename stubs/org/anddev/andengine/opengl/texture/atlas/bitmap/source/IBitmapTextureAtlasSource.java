// Stand-in for AndEngine GLES1 (no registry serves it): an image that can be put on a texture atlas.
package org.anddev.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource {
	public int getWidth();

	public int getHeight();
}
