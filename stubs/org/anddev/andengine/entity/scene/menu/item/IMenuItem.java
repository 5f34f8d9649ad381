// Stand-in for AndEngine GLES1 (no registry serves it): an item of a MenuScene.
package org.anddev.andengine.entity.scene.menu.item;

public interface IMenuItem {
	public int getID();

	public float getWidth();

	public float getHeight();

	public void setPosition(final float pX, final float pY);
}
