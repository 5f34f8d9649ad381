/*
 * Runs the landscape main-menu activity: an engine scene with a stretched background and a ball
 * sprite that slides back and forth across the middle of the screen, with an ad banner and a
 * check-in button laid over it as ordinary views. Tapping the ball or pressing the Menu key
 * toggles a menu scene. Choosing a match length builds an Intent in startGame and opens a court
 * submenu; choosing a court adds the court to that same Intent and launches it. The engine calls
 * the callbacks in order (engine, content view, resources, then scene), so every texture exists
 * before createMenuScene uses it.
 */
package de.brimevo.streetsoccerfree;

import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.heyzap.sdk.HeyzapLib;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Menu extends BaseGameActivity implements  MenuScene.IOnMenuItemClickListener 
{

	/**
	 * Item IDs shared by all three menu scenes; onMenuItemClicked dispatches on them, so each must
	 * stay unique across the main, court and quit menus.
	 */
	private static final int MENU_QUIT = 0;
	private static final int MENU_QUIT_OK = 1;
	private static final int MENU_QUIT_BACK = 2;
	
	private static final int MENU_ONE_PLAYER = 3;
	private static final int MENU_TWO_PLAYER = 4;
	
	private static final int MENU_COURTGRASS = 5;
	private static final int MENU_COURTSTREET = 6;
	private static final int MENU_COURTHARD = 7;
	private static final int MENU_COURT_BACK = 8;
	

	private static final int MENU_3MIN = 9;
	private static final int MENU_5MIN = 10;
	
	private BitmapTextureAtlas backgroundTexture;
	private BitmapTextureAtlas mSubMenuTextureCourt;
	private TextureRegion backgroundTextureRegion;	
	private BitmapTextureAtlas mSubMenuLevelTexture;
	private BitmapTextureAtlas mSubMenuQuitTexture;
	private BitmapTextureAtlas mMenuTexture;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TextureRegion mBallMitSchildTextureRegion;
	private Camera mCamera;
	private Scene mMainScene;
	/**
	 * These are only start values; onLoadEngine overwrites both with the display's pixel size
	 * before the camera, background and ball path use them.
	 */
	private int CAMERA_WIDTH = 720;
	private int CAMERA_HEIGHT = 480;
	private MenuScene mMenuScene;
	private MenuScene mSubMenuCourtScene;
	private MenuScene mSubMenuQuitScene;
	private TextureRegion mMenuOkTextureRegion;
	private TextureRegion mMenuBackTextureRegion;
	private TextureRegion mMenu3MinutesTextureRegion;
	private TextureRegion mMenu5MinutesTextureRegion;
	private TextureRegion mMenuQuitTextureRegion;
	private TextureRegion mMenuEasyTextureRegion;
	private TextureRegion mMenuMediumTextureRegion;
	private TextureRegion mMenuHardTextureRegion;	
	private TextureRegion mMenuOnePlayerTextureRegion;
	private TextureRegion mMenuTwoPlayersTextureRegion;
	private TextureRegion mMenuCourtGrassTextureRegion;
	private TextureRegion mMenuCourtHardTextureRegion;
	private TextureRegion mMenuCourtStreetTextureRegion;

	private static final String EXTRAS_COURT = "EXTRAS_COURT";
	private static final String EXTRAS_LENGTH_MATCH = "EXTRAS_LENGTH_MATCH";
	/**
	 * Holds the pending game launch: the 3 and 5 minute items set it with a match length, then a
	 * court item adds the court and starts it.
	 */
	Intent startGame;
	
	@Override
	public Engine onLoadEngine() 
	{
		 // The camera matches the display's pixel size, so one scene unit is one pixel; on an 800
		 // by 480 screen the camera spans 0..800 by 0..480 and the ratio policy keeps 5:3.
		 DisplayMetrics dm = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(dm);
	     CAMERA_WIDTH = dm.widthPixels;
	     CAMERA_HEIGHT = dm.heightPixels;

		 this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		 return new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), this.mCamera));
	}

	@Override
	protected void onResume() 
	{
	    super.onResume();       
	    // This handler is bound to the main thread, so the fullscreen flag is set on the UI thread
	    // one second after every resume.
	    Handler mHandler = new Handler();
	    mHandler.postDelayed(new Runnable() 
	    {
	        @Override
	        public void run() 
	        {
	               getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        }
	    },1000); // / milliseconds
	}
	
	@Override
	protected void onSetContentView() 
	{
		// Views added later draw on top, so the engine surface goes in first, then the banner at
		// top right and the button at bottom right above it.
		final FrameLayout frameLayout = new FrameLayout(this);
		
		final AdView adView = new AdView(this, AdSize.BANNER, "ADMOB_PUBLISHER_ID"); //Admob publisher ID
		adView.refreshDrawableState();
		adView.setVisibility(View.VISIBLE);
		
		final android.widget.FrameLayout.LayoutParams adMobAdViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
		adMobAdViewLayoutParams.setMargins(1, 1, 1, 1);
		
		final Button heyZap = new Button(this);
		heyZap.setBackgroundDrawable(getResources().getDrawable(R.drawable.heyzapbutton));
		heyZap.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{	
				// Passes the tapped view's context and a fixed check-in message to the library.
				HeyzapLib.checkin(v.getContext(), "If you can't kick'em - hit them!");
			}
		});
		
		final android.widget.FrameLayout.LayoutParams heyZapButtonLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		heyZapButtonLayoutParams.setMargins(20, 20, 20, 20);	
		
		final AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
		
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Relies on mEngine already having been created by onLoadEngine; the surface renders that
		// engine's scenes.
		this.mRenderSurfaceView.setRenderer(this.mEngine);
		
		
		// Reuses the base activity's layout parameters for the surface view and applies them to
		// the whole frame as well.
		final android.widget.FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adMobAdViewLayoutParams);
		frameLayout.addView(heyZap, heyZapButtonLayoutParams);

		this.setContentView(frameLayout, surfaceViewLayoutParams);
	}	
	
	@Override
	public void onLoadResources() 
	{
		// Asset names below are relative to gfx/ in the assets folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Each atlas is loaded into the texture manager only after all its regions are placed in
		// it.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBallMitSchildTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "face_box_menu.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		
		//Main Menu
		this.mMenuTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The regions are stacked at y 0, 50 and 100 in a 256 by 256 atlas, so the first two
		// images must be at most 50 pixels high or they overlap the next one.
		this.mMenu3MinutesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "menu_3min.png", 0, 0);
		this.mMenu5MinutesTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "menu_5min.png", 0, 50);
		this.mMenuQuitTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuTexture, this, "menu_quit.png", 0, 100);
		this.mEngine.getTextureManager().loadTexture(this.mMenuTexture);
		
		//Court Menu
		this.mSubMenuTextureCourt = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuCourtGrassTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSubMenuTextureCourt, this, "menu_courtgrass.png", 0, 0);
		this.mMenuCourtHardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSubMenuTextureCourt, this, "menu_courthard.png", 0, 50);
		this.mMenuCourtStreetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSubMenuTextureCourt, this, "menu_courtstreet.png", 0, 100);
		this.mEngine.getTextureManager().loadTexture(this.mSubMenuTextureCourt);
		
		//Quit 'Yes' or 'No'
		this.mSubMenuQuitTexture = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// This atlas is only 128 high; with the back image placed at y 50, it may be at most 78
		// pixels high.
		this.mMenuOkTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSubMenuQuitTexture, this, "menu_ok.png", 0, 0);
		this.mMenuBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSubMenuQuitTexture, this, "menu_back.png", 0, 50);
		this.mEngine.getTextureManager().loadTexture(this.mSubMenuQuitTexture);
		
		this.mSubMenuLevelTexture = new BitmapTextureAtlas(256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuEasyTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSubMenuLevelTexture, this, "menu_easy.png", 0, 0);
		this.mMenuMediumTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSubMenuLevelTexture, this, "menu_medium.png", 0, 50);
		this.mMenuHardTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mSubMenuLevelTexture, this, "menu_hard.png", 0, 100);
		this.mEngine.getTextureManager().loadTexture(this.mSubMenuLevelTexture);
		
		// The background has its own 1024 square atlas; onLoadScene stretches its region to the
		// camera size, so the image need not match the screen.
		this.backgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTexture, this, "menu_screen.png", 0, 0);
		this.mEngine.getTextureManager().loadTexture(this.backgroundTexture);
	}

	@Override
	public Scene onLoadScene() 
	{
		// Logs the frame rate through the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());

		// The menus are built first so that the ball's touch handler and onKeyDown can toggle
		// mMenuScene.
		this.createMenuScene();
		
		this.mMainScene = new Scene();
		
		final Sprite backgroundSprite = new Sprite(0, 0, this.backgroundTextureRegion);
		
		// Stretches the background to the full screen, whatever its pixel size.
		backgroundSprite.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		
		final SpriteBackground spriteBackground = new SpriteBackground(backgroundSprite); 
		this.mMainScene.setBackground(spriteBackground);
		
		// The start point 200,200 is replaced by the move modifier's path, which begins at x 0 at
		// half the screen height.
		final  Sprite ball = new Sprite(200, 200, this.mBallMitSchildTextureRegion)
		{			
			@Override
		    public boolean onAreaTouched(final TouchEvent pEvent, final float pX, final float pY)
		    {
		        // Only a touch-down consumes the event; moves and releases return false.
		        if(pEvent.isActionDown())
		        {
		               // This is the same toggle as the Menu key in onKeyDown: if a child scene is
		               // showing it is closed, otherwise the main menu is attached.
		               if(Menu.this.mMainScene.hasChildScene())
		               {
		                    /* Remove the menu and reset it. */
		            	   Menu.this.mMenuScene.back();
		               }
		               else
		               {
		                    /* Attach the menu. */
		            	   Menu.this.mMainScene.setChildScene(Menu.this.mMenuScene, false, true, true);
		               }
		        }
		        else
		        {
		        	return false;
		        }

		        return true;
		    }
		};
		
		// Moves the ball across the screen in 30 seconds at half the camera height; on an
		// 800-pixel screen with a 64-pixel ball, x runs from 0 to 736.
		ball.registerEntityModifier(new MoveModifier(30, 0, CAMERA_WIDTH - ball.getWidth(), CAMERA_HEIGHT / 2, CAMERA_HEIGHT / 2));
		
		this.mMainScene.attachChild(ball);
		this.mMainScene.registerTouchArea(ball);
		
		// Reverses the ball each time it sits exactly on one end of its path by registering a
		// fresh 30-second modifier in the other direction; positions between the ends change
		// nothing.
		this.mMainScene.registerUpdateHandler(new IUpdateHandler()
				{
							@Override
							public void reset() { }

							@Override
							public void onUpdate(float pSecondsElapsed) 
							{
								// The direction is chosen by exact float equality with the end
								// value of the previous modifier.
								if(ball.getX() == CAMERA_WIDTH - ball.getWidth()){
									ball.registerEntityModifier(new MoveModifier(30, CAMERA_WIDTH - ball.getWidth(), 0, CAMERA_HEIGHT / 2, CAMERA_HEIGHT / 2));
								}
								else if(ball.getX() == 0){
									ball.registerEntityModifier(new MoveModifier(30, 0, CAMERA_WIDTH - ball.getWidth(), CAMERA_HEIGHT / 2, CAMERA_HEIGHT / 2));
								}								
							}					
				}						
		);		
		
		return this.mMainScene;
	}

	@Override
	public void onLoadComplete() 
	{
	}
	
	@Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
    {
            // Only Menu key-down events are handled here; every other key goes to the base
            // activity.
            if(pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN)
            {
                    if(this.mMainScene.hasChildScene())
                    {
                            /* Remove the menu and reset it. */
                            this.mMenuScene.back();
                    }
                    else
                    {
                            /* Attach the menu. */
                            this.mMainScene.setChildScene(this.mMenuScene, false, true, true);
                    }
                    // Returning true consumes the Menu key.
                    return true;
            }
            else
            {
                    return super.onKeyDown(pKeyCode, pEvent);
            }
    }
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) 
	{
		 // Dispatches on the item ID; this one handler serves all three menu scenes.
		 switch (pMenuItem.getID()) 
		 {
		 	case MENU_QUIT:
		 		// Stacks the quit submenu modally over the menu that was tapped.
		 		pMenuScene.setChildSceneModal(this.mSubMenuQuitScene);
		 		return true;
		 		
		 	case MENU_QUIT_OK:		 		
                // Closes this activity.
                finish();            
                return true;
                
		 	case MENU_QUIT_BACK:
	   			// Removes the quit submenu and returns to the menu beneath it.
	   			this.mSubMenuQuitScene.back();
	   			return true;
	   		
		 	case MENU_ONE_PLAYER:
		 		pMenuScene.setChildSceneModal(this.mSubMenuCourtScene);
		 		return true;
		 		
		 	case MENU_TWO_PLAYER:
		 		// Starts the two-player game at once, with no court or length extras.
		 		this.startGame = new Intent("de.brimevo.streetsoccerfree.TWOPLAYER");
		 		startActivity(this.startGame);
		 		return true;
		 		
		 	case MENU_COURTGRASS:
		 		// Adds the court name to the Intent built by the length choice and launches it.
		 		this.startGame.putExtra(EXTRAS_COURT, "GRASS");
		 		startActivity(this.startGame);	
		 		return true;
		 		
		 	case MENU_COURTSTREET:
		 		this.startGame.putExtra(EXTRAS_COURT, "STREET");
		 		startActivity(this.startGame);			 		
		 		return true;
		 		
		 	case MENU_COURTHARD:
		 		this.startGame.putExtra(EXTRAS_COURT, "HARD");
		 		startActivity(this.startGame);
		 		return true;
 		
		 	case MENU_COURT_BACK:
	   			this.mSubMenuCourtScene.back();
	   			return true;
	   			
		 	case MENU_3MIN:
		 		// Example: choosing 3 minutes creates the Intent with length 3, and the court
		 		// submenu then adds, for instance, GRASS and starts it.
		 		this.startGame = new Intent("de.brimevo.streetsoccerfree.TWOPLAYER");
		 		this.startGame.putExtra(EXTRAS_LENGTH_MATCH, 3);
		 		pMenuScene.setChildSceneModal(this.mSubMenuCourtScene);
		 		return true;
		 		
		 	case MENU_5MIN:
		 		this.startGame = new Intent("de.brimevo.streetsoccerfree.TWOPLAYER");
		 		this.startGame.putExtra(EXTRAS_LENGTH_MATCH, 5);
		 		pMenuScene.setChildSceneModal(this.mSubMenuCourtScene);
		 		return true;
	   			
		 	// Unknown IDs return false, so the click counts as unhandled.
		 	default:
			  return false;
		 }
	}
	
	protected void createMenuScene() 
	{
	       // The main menu shows the 3 minute, 5 minute and quit items, in the order they are
	       // added.
	       this.mMenuScene = new MenuScene(this.mCamera);
	       
	       final SpriteMenuItem Match3MinMenuItem = new SpriteMenuItem(MENU_3MIN, this.mMenu3MinutesTextureRegion);
	       // Standard alpha blending, so the transparent pixels of the item images show the scene
	       // beneath.
	       Match3MinMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	       this.mMenuScene.addMenuItem(Match3MinMenuItem);

	       final SpriteMenuItem Match5MinMenuItem = new SpriteMenuItem(MENU_5MIN, this.mMenu5MinutesTextureRegion);
	       Match5MinMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	       this.mMenuScene.addMenuItem(Match5MinMenuItem);	       
	       
	       final SpriteMenuItem QuitMenuItem = new SpriteMenuItem(MENU_QUIT, this.mMenuQuitTextureRegion);
	       QuitMenuItem.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	       this.mMenuScene.addMenuItem(QuitMenuItem);	       

	       // Lays out the items added so far, so it must run after the last addMenuItem.
	       this.mMenuScene.buildAnimations();
	       
	       // With no background of its own, the menu leaves the main scene and ball visible behind
	       // its items.
	       this.mMenuScene.setBackgroundEnabled(false);
	       
	       this.mMenuScene.setOnMenuItemClickListener(this);
	       
	       //Quit Submenu
	       this.mSubMenuQuitScene = new MenuScene(this.mCamera);
	           
	       final IMenuItem ReallyQuitMenuItem = new SpriteMenuItem(MENU_QUIT_OK, this.mMenuOkTextureRegion);
	       this.mSubMenuQuitScene.addMenuItem(ReallyQuitMenuItem);

	       final IMenuItem GoBackMenuItem = new SpriteMenuItem(MENU_QUIT_BACK, this.mMenuBackTextureRegion);
	       this.mSubMenuQuitScene.addMenuItem(GoBackMenuItem);	  

	       this.mSubMenuQuitScene.setMenuAnimator(new SlideMenuAnimator());
	       
	       this.mSubMenuQuitScene.buildAnimations();
	       
	       this.mSubMenuQuitScene.setBackgroundEnabled(false);
	       
	       this.mSubMenuQuitScene.setOnMenuItemClickListener(this);

	       //Court Submenu
	       this.mSubMenuCourtScene = new MenuScene(this.mCamera);
	       
	       final IMenuItem GrassCourtMenuItem = new SpriteMenuItem(MENU_COURTGRASS, this.mMenuCourtGrassTextureRegion);
	       this.mSubMenuCourtScene.addMenuItem(GrassCourtMenuItem);
	       
	       final IMenuItem HardCourtMenuItem = new SpriteMenuItem(MENU_COURTHARD, this.mMenuCourtHardTextureRegion);
	       this.mSubMenuCourtScene.addMenuItem(HardCourtMenuItem);
	       
	       final IMenuItem StreetCourtMenuItem = new SpriteMenuItem(MENU_COURTSTREET, this.mMenuCourtStreetTextureRegion);
	       this.mSubMenuCourtScene.addMenuItem(StreetCourtMenuItem);
	       
	       // Reuses the back image region that the quit submenu also uses.
	       final IMenuItem CourtGoBackMenuItem = new SpriteMenuItem(MENU_COURT_BACK, this.mMenuBackTextureRegion);
	       this.mSubMenuCourtScene.addMenuItem(CourtGoBackMenuItem);

	       this.mSubMenuCourtScene.setMenuAnimator(new SlideMenuAnimator());
	       
	       this.mSubMenuCourtScene.buildAnimations();
	       
	       this.mSubMenuCourtScene.setBackgroundEnabled(false);
	       
	       this.mSubMenuCourtScene.setOnMenuItemClickListener(this);
	}
    
	@Override
	public void onBackPressed() 
	{
		// Back closes the main menu scene and does not call the base method, so it never finishes
		// the activity.
		this.mMenuScene.closeMenuScene();
	}
}
