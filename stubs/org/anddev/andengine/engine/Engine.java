// Stand-in for AndEngine GLES1 (no registry serves it): runs frames on the main looper, passing the
// elapsed seconds to its update handlers and its scene, and hands touches to the scene in camera
// coordinates. No GL, no drawing.
package org.anddev.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.audio.sound.SoundManager;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.controller.ITouchController;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	/**
	 * Frames are posted every 20 ms on the main looper, so idling the looper steps the game;
	 * AndEngine itself runs its updates on a separate update thread.
	 */
	private static final long FRAME_MILLISECONDS = 20;

	private final EngineOptions mEngineOptions;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ITouchController mTouchController;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;

	private final Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			Engine.this.onUpdate((now - Engine.this.mLastTick) / 1000f);
			Engine.this.mLastTick = now;
			Engine.this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public Camera getCamera() {
		return this.mEngineOptions.getCamera();
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public SoundManager getSoundManager() {
		if(!this.mEngineOptions.needsSound()) {
			throw new IllegalStateException("To use sounds, EngineOptions.setNeedsSound(true) must be called.");
		}
		return this.mSoundManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** The frames run on the main looper, so the runnable goes there, between two frames. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		this.mHandler.post(pRunnable);
	}

	public void setTouchController(final ITouchController pTouchController) {
		this.mTouchController = pTouchController;
	}

	public void start() {
		if(!this.mRunning) {
			this.mRunning = true;
			this.mLastTick = SystemClock.uptimeMillis();
			this.mHandler.post(this.mFrame);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mFrame);
	}

	public void onUpdate(final float pSecondsElapsed) {
		for(int i = 0; i < this.mUpdateHandlers.size(); i++) {
			this.mUpdateHandlers.get(i).onUpdate(pSecondsElapsed);
		}
		if(this.mScene != null) {
			this.mScene.onUpdate(pSecondsElapsed);
		}
	}

	/** Without a touch controller only the first pointer counts. */
	public void onTouch(final MotionEvent pMotionEvent, final View pView) {
		if(this.mTouchController != null) {
			this.mTouchController.onHandleMotionEvent(pMotionEvent, pView, this);
		} else if(pMotionEvent.getActionMasked() <= MotionEvent.ACTION_CANCEL) {
			final int action = pMotionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL ? TouchEvent.ACTION_UP : pMotionEvent.getActionMasked();
			this.onTouchEvent(action, pMotionEvent.getX(), pMotionEvent.getY(), pMotionEvent.getPointerId(0), pView);
		}
	}

	/** Maps a point of the view to the camera and gives the scene the touch. */
	public void onTouchEvent(final int pAction, final float pViewX, final float pViewY, final int pPointerID, final View pView) {
		if(this.mScene != null) {
			final Camera camera = this.getCamera();
			final float x = camera.getMinX() + pViewX / pView.getWidth() * camera.getWidth();
			final float y = camera.getMinY() + pViewY / pView.getHeight() * camera.getHeight();
			this.mScene.onSceneTouchEvent(new TouchEvent(pAction, x, y, pPointerID));
		}
	}
}
