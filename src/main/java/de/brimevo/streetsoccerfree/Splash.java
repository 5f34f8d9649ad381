/*
 * Shows the splash image from the assets on a black background in landscape, scaling it from 0.4
 * of its size over three seconds, then hands over to the Menu activity. Once loading completes, it
 * also loads the check-in library that the Menu's button calls.
 */
package de.brimevo.streetsoccerfree;

import android.app.Activity;

import com.heyzap.sdk.HeyzapLib;

import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.ui.activity.BaseSplashActivity;

public class Splash extends BaseSplashActivity {

	private static final int SPLASH_DURATION = 3;
	private static final float SPLASH_SCALE_FROM = 0.4f;
	
	@Override
	public void onLoadComplete() {
	    // Keeps the base class's completion behaviour, then loads the library.
	    super.onLoadComplete();
	    HeyzapLib.load(this);
	}
	
	@Override
	protected Class<? extends Activity> getFollowUpActivity() 
	{
		return Menu.class;
	}
	
	@Override
	public Scene onLoadScene() 
	{
		// The base scene holds the splash sprite; only its background is replaced, with black.
		Scene splashScene = super.onLoadScene();
		splashScene.setBackground(new ColorBackground(0, 0, 0));
		return splashScene;
	}

	@Override
	protected EngineOptions.ScreenOrientation getScreenOrientation() 
	{
		return EngineOptions.ScreenOrientation.LANDSCAPE;
	}

	@Override
	protected float getSplashDuration() 
	{
		return SPLASH_DURATION;	
	}
	
	@Override
	protected float getSplashScaleFrom()
	{
		return SPLASH_SCALE_FROM;
	}
	
	@Override
	protected IBitmapTextureAtlasSource onGetSplashTextureAtlasSource()
	{
		return new AssetBitmapTextureAtlasSource(this, "gfx/street_soccer512x512.png");
	}
}
