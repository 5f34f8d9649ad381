// Stand-in for AndEngine GLES1 (no registry serves it): the root of what the engine shows, with a
// background, a child scene laid over it and touch areas. No drawing.
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private ColorBackground mBackground = new ColorBackground(0, 0, 0);
	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	private final ArrayList<Shape> mTouchAreas = new ArrayList<Shape>();

	public Scene() {
		super(0, 0);
	}

	public ColorBackground getBackground() {
		return this.mBackground;
	}

	public void setBackground(final ColorBackground pBackground) {
		this.mBackground = pBackground;
	}

	/** Whether the background is drawn under this scene; nothing is drawn here. */
	public void setBackgroundEnabled(final boolean pEnabled) {
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	/** pModalDraw is kept for the caller's sake: nothing is drawn here. */
	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void setChildSceneModal(final Scene pChildScene) {
		this.setChildScene(pChildScene, true, true, true);
	}

	public void clearChildScene() {
		this.mChildScene = null;
	}

	/** Takes this scene off its parent and clears its own child scene. */
	public void back() {
		this.clearChildScene();
		if(this.mParentScene != null) {
			this.mParentScene.clearChildScene();
			this.mParentScene = null;
		}
	}

	public void registerTouchArea(final Shape pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/** Touch areas here take touches within their own bounds only. */
	public void setTouchAreaBindingEnabled(final boolean pTouchAreaBindingEnabled) {
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if(childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if(childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	/** The child scene first (a modal one keeps the touch), then the touch areas, last registered first. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		if(this.mChildScene != null) {
			if(this.mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if(this.mChildSceneModalTouch) {
				return false;
			}
		}
		for(int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Shape area = this.mTouchAreas.get(i);
			if(area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				final float[] local = area.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
				if(this.onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) {
					return true;
				}
			}
		}
		return false;
	}

	protected boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final Shape pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
}
