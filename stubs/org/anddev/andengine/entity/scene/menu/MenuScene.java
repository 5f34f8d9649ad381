// Stand-in for AndEngine GLES1 (no registry serves it): a scene of menu items; an item is clicked
// when a touch goes down and up on it. No drawing.
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene {
	private final Camera mCamera;
	private final ArrayList<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private SlideMenuAnimator mMenuAnimator = new SlideMenuAnimator();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private Shape mSelectedMenuItem;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.attachChild((Shape) pMenuItem);
		this.registerTouchArea((Shape) pMenuItem);
	}

	public void setMenuAnimator(final SlideMenuAnimator pMenuAnimator) {
		this.mMenuAnimator = pMenuAnimator;
	}

	public void buildAnimations() {
		this.mMenuAnimator.buildAnimations(this.mMenuItems, this.mCamera);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void closeMenuScene() {
		this.back();
	}

	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(pSceneTouchEvent.isActionDown()) {
			this.mSelectedMenuItem = null;
		}
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	@Override
	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Shape pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if(pSceneTouchEvent.isActionDown()) {
			// The pressed item is only recorded for the later click check; AndEngine also tells
			// the item it is selected and then unselected, which this stub's IMenuItem cannot do.
			this.mSelectedMenuItem = pTouchArea;
		} else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && pTouchArea == this.mSelectedMenuItem) {
			this.mSelectedMenuItem = null;
			return this.mOnMenuItemClickListener != null
					&& this.mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		return true;
	}

	public interface IOnMenuItemClickListener {
		public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY);
	}
}
