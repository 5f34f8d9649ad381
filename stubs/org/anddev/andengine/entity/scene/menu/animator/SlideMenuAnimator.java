// Stand-in for AndEngine GLES1 (no registry serves it): lays menu items out one under another,
// centred in the camera. No animation.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.List;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class SlideMenuAnimator {
	public void buildAnimations(final List<IMenuItem> pMenuItems, final Camera pCamera) {
		float totalHeight = 0;
		for(final IMenuItem item : pMenuItems) {
			totalHeight += item.getHeight();
		}
		float y = (pCamera.getHeight() - totalHeight) / 2;
		for(final IMenuItem item : pMenuItems) {
			item.setPosition((pCamera.getWidth() - item.getWidth()) / 2, y);
			y += item.getHeight();
		}
	}
}
