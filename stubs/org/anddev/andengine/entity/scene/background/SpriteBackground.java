// Stand-in for AndEngine GLES1 (no registry serves it): a sprite as a scene's background. No drawing.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground extends ColorBackground {
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		super(0, 0, 0);
		this.mSprite = pSprite;
	}

	public Sprite getSprite() {
		return this.mSprite;
	}
}
