// Stand-in for AndEngine GLES1 (no registry serves it): shows a splash image centred on the scene's
// background, scaled from getSplashScaleFrom() to 1 over getSplashDuration(), then starts
// getFollowUpActivity() and finishes.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.content.Intent;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public abstract class BaseSplashActivity extends BaseGameActivity {
	private Camera mCamera;
	private IBitmapTextureAtlasSource mSplashTextureAtlasSource;
	private TextureRegion mSplashTextureRegion;

	protected abstract ScreenOrientation getScreenOrientation();

	protected abstract IBitmapTextureAtlasSource onGetSplashTextureAtlasSource();

	protected abstract float getSplashDuration();

	protected abstract float getSplashScaleFrom();

	protected abstract Class<? extends Activity> getFollowUpActivity();

	@Override
	public Engine onLoadEngine() {
		this.mSplashTextureAtlasSource = this.onGetSplashTextureAtlasSource();
		final int width = this.mSplashTextureAtlasSource.getWidth();
		final int height = this.mSplashTextureAtlasSource.getHeight();
		this.mCamera = new Camera(0, 0, width, height);
		return new Engine(new EngineOptions(true, this.getScreenOrientation(), new RatioResolutionPolicy(width, height), this.mCamera));
	}

	@Override
	public void onLoadResources() {
		final BitmapTextureAtlas splashTexture = new BitmapTextureAtlas(this.mSplashTextureAtlasSource.getWidth(), this.mSplashTextureAtlasSource.getHeight(), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mSplashTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(splashTexture, this.mSplashTextureAtlasSource, 0, 0);
		this.mEngine.getTextureManager().loadTexture(splashTexture);
	}

	@Override
	public Scene onLoadScene() {
		final float duration = this.getSplashDuration();
		final Scene splashScene = new Scene();
		final Sprite splash = new Sprite((this.mCamera.getWidth() - this.mSplashTextureRegion.getWidth()) / 2, (this.mCamera.getHeight() - this.mSplashTextureRegion.getHeight()) / 2, this.mSplashTextureRegion);
		splash.registerEntityModifier(new ScaleModifier(duration, this.getSplashScaleFrom(), 1));
		splashScene.attachChild(splash);
		splashScene.registerUpdateHandler(new IUpdateHandler() {
			private float mSecondsElapsed;

			@Override
			public void onUpdate(final float pSecondsElapsed) {
				final boolean due = this.mSecondsElapsed < duration;
				this.mSecondsElapsed += pSecondsElapsed;
				if(due && this.mSecondsElapsed >= duration) {
					BaseSplashActivity.this.startActivity(new Intent(BaseSplashActivity.this, BaseSplashActivity.this.getFollowUpActivity()));
					BaseSplashActivity.this.finish();
				}
			}

			@Override
			public void reset() {
				this.mSecondsElapsed = 0;
			}
		});
		return splashScene;
	}

	@Override
	public void onLoadComplete() {
	}
}
