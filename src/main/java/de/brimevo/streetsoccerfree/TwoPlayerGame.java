/*
 * Runs a two-player, top-down street soccer match on one device as an AndEngine activity backed by
 * a zero-gravity Box2D world. BaseGameActivity calls onLoadEngine, onSetContentView,
 * onLoadResources and onLoadScene in turn. The scene build pairs each sprite with a physics body
 * and wires joysticks and buttons that write into shared fields. A per-frame update handler reads
 * those fields to move players, resolve tackles, steer both goalies, detect goals and run the
 * clock. A small phase machine (pre-start, running, paused after a goal, ended) gates movement and
 * scoring, and once the match ends it reveals an ad banner and a check-in button.
 */
package de.brimevo.streetsoccerfree;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.heyzap.sdk.HeyzapLib;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.ZoomCamera;
import org.anddev.andengine.engine.camera.hud.controls.BaseOnScreenControl;
import org.anddev.andengine.engine.camera.hud.controls.DigitalOnScreenControl;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.physics.PhysicsHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.modifier.AlphaModifier;
import org.anddev.andengine.entity.modifier.ParallelEntityModifier;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.TickerText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.input.touch.controller.MultiTouch;
import org.anddev.andengine.extension.input.touch.controller.MultiTouchController;
import org.anddev.andengine.extension.input.touch.exception.MultiTouchException;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Match state lives in instance fields shared by the engine's update handler, touch callbacks,
 * runnables queued to the update thread and runnables posted to the UI thread.
 */
public class TwoPlayerGame extends BaseGameActivity {

	/*
	 * Application overhead stuff
	 */
	private static final String EXTRAS_LENGTH_MATCH = "EXTRAS_LENGTH_MATCH";
	/**
	 * Intent extra keys read in onLoadScene: the match length in whole minutes, and the court name
	 * that picks one of three map files.
	 */
	private static final String EXTRAS_COURT = "EXTRAS_COURT";
	private static final String TAG = "StreetSoccer";
	/**
	 * Set to this activity in onLoadEngine.
	 */
	Context context;

	/*
	 * Constants
	 */
	static final int CAMERA_WIDTH = 1280;
	/**
	 * Fixed virtual resolution. Sprite, button and text positions in onLoadScene are in these
	 * units, and the ratio policy scales them to the screen while keeping this aspect.
	 */
	static final int CAMERA_HEIGHT = 720;
	static final int RATIO_FACTOR = 29;

	/**
	 * Joystick components are multiplied by these to give body velocity in metres per second: 6
	 * for players and 3 for goalies.
	 */
	static final int SPEED_MOVEMENT = 6; // velocity for calculation
	static final int SPEED_MOVEMENT_GOALIE = 3;
	/**
	 * A shot's force is the ball-minus-kicker offset in metres times this factor. A ball 1.5 m
	 * straight ahead gets a force of 1.5 * 350 = 525 along that line.
	 */
	static final float FORCE_SHOOTING_BALL_BY_PLAYERS = 350f;
	static final float FORCE_SHOOTING_BALL_BY_GOALIES = 350f;
	/**
	 * Used as half-widths of the square test in isBodyNear. Both the x gap and the y gap must fit,
	 * so the reach along a diagonal is longer than straight ahead.
	 */
	static final float NEAR_PLAYER_TO_HIT = 3f; // meter
	static final float NEAR_PLAYER_TO_SHOOT = 2f; // meter
	static final float NEAR_GOALIE_TO_SHOOT = 1.8f; // meter
	/**
	 * Ball speed, taken as its larger velocity component, that maps to 100 in the goalie's kick
	 * roll in setGoalies.
	 */
	static final float MAX_BALL_SPEED = 15f;

	// Values for MAX, MIN positions of Goaliepositions
	static float topGoaliePosition = 8.3f;
	/**
	 * Goalie y band in metres. A tracking goalie follows the ball only inside 8.3..14.4, and once
	 * it strays more than 1 m past either edge it is driven back no matter where the ball is.
	 */
	static float bottomGoaliePosition = 14.4f;
	
	/**
	 * Each goalie is held to within 0.3 m of its x line. resetPlayersAndBall also derives the
	 * field players' kick-off x from these values.
	 */
	static float leftGoalieXPosition= 3.3f;
	static float rightGoalieXPosition = 36.8f;
		
	/**
	 * A goalie may turn at most 1.3 rad, about 74.5 degrees, away from facing straight up the
	 * pitch.
	 */
	static float maxAngleGoalie = 1.3f; // in radian
		
	/*
	 * Chance for geolies to kick the ball if they are near the ball. 1-100
	 */
	static float chanceToKickBallForGoalie = 10.0f; 

	/**
	 * Match phases stored in game_status. manageGameStatus only allows pre-start to running,
	 * running to paused or ended, and paused back to running.
	 */
	static final int GAME_STATUS_PRE_START = 0;
	static final int GAME_STATUS_RUNNING = 1;
	static final int GAME_STATUS_PAUSED = 2;
	static final int GAME_STATUS_ENDED = 3;

	/**
	 * Spawn positions in scene pixels, used only when the sprites are built. Later resets place
	 * the bodies directly in metres.
	 */
	static final float START_POSITION_X_GOALIEONE = 120f;
	static final float START_POSITION_X_GOALIETWO = 1090f;
	static final float START_POSITION_X_PLAYERONE = 200f;
	static final float START_POSITION_X_PLAYERTWO = 1010f;
	static final float START_POSITION_Y_GOALIEONE = 320f;
	static final float START_POSITION_Y_GOALIETWO = 320f;
	static final float START_POSITION_Y_PLAYERONE = 320f;
	static final float START_POSITION_Y_PLAYERTWO = 320f;
	/**
	 * GAME_END_TEXT blinks after the final whistle. The other two are only the labels' first
	 * contents.
	 */
	static final String GAME_END_TEXT = "PRESS BACK";
	static final String START_REMAINING_TIME_TEXT = "03:00";
	static final String START_SCORE_TEXT = "0 : 0";

	/**
	 * Angle windows in radians, measured from a body's facing direction, for isBodyNear. A left
	 * tackle covers -110 to -50 degrees, a right tackle 50 to 110, and the kicking cone -60 to 60.
	 */
	static final float LEFT_START_DEGREE_PI = -1.9198622f;
	static final float LEFT_END_DEGREE_PI = -0.87266463f;
	static final float RIGHT_START_DEGREE_PI = 0.87266463f;
	static final float RIGHT_END_DEGREE_PI = 1.9198622f;
	static final float INFRONT_START_DEGREE_PI = -1.0471976f;
	static final float INFRONT_END_DEGREE_PI = 1.0471976f;

	/*
	 * Classes
	 */
	private TMXTiledMap mTMXTiledMap;
	private GameFieldManager gameFieldManager;
	Player playerOne;
	Player playerTwo;
	Goalie goalie;
	Goalie goalie2;
	Ball ball;
	/**
	 * Box2D bodies paired with the sprites above through physics connectors. Game logic moves the
	 * bodies, and the sprites follow.
	 */
	Body bodyPlayerOne;
	Body bodyPlayerOneGoalie;
	Body bodyPlayerTwo;
	Body bodyPlayerTwoGoalie;
	Body bodyBall;
	/**
	 * Current match phase. It changes only through manageGameStatus.
	 */
	private int game_status = GAME_STATUS_PRE_START;

	Sound soundReferee;
	/**
	 * Keys passed to playSound. Shots and hits each pick one of three clips at random.
	 */
	static final int SOUND_REFEREE = 0;
	Sound[] soundShot = new Sound[3];
	static final int SOUND_SHOT = 1;
	Sound[] soundHit = new Sound[3];
	static final int SOUND_HIT = 2;
	/**
	 * Earliest wall-clock time in milliseconds at which the next shot clip or hit clip may start.
	 * playSound moves them forward after each play.
	 */
	Long playedLastShotSound = 0L;
	Long playedLastHitSound = 0L;

	/*
	 * Physic Controller
	 */
	private FixedStepPhysicsWorld mPhysicsWorld;

	/**
	 * leftGoals counts balls that enter the left goal rectangle, and rightGoals those that enter
	 * the right one. The score label shows rightGoals first.
	 */
	private int leftGoals = 0;
	private int rightGoals = 0;

	/**
	 * Latest joystick reading for each player. It is replaced by the control's listener and read
	 * once per frame by the update handler.
	 */
	Vector2 movementPlayerOneVector = new Vector2(0, 0);
	/**
	 * Tackle requests set by the B buttons. The next frame's update handler consumes them whether
	 * or not the tackle lands, and at most one side per player is set.
	 */
	Boolean isHitLeftPlayerOneActive = false;
	Boolean isHitRightPlayerOneActive = false;
	Vector2 movementPlayerTwoVector = new Vector2(0, 0);
	Boolean isHitLeftPlayerTwoActive = false;
	Boolean isHitRightPlayerTwoActive = false;

	/*
	 * Texts
	 */
	private TickerText goalAnimationText;
	private ChangeableText scoreText;
	private ChangeableText remainingTimeText;
	private ChangeableText endGameText;
	private ChangeableText counterText;

	/**
	 * gameTime starts as the match length in milliseconds; from the first running frame on it
	 * holds the whole seconds left. gameEnd is set on that same frame. gamePauseEnd is the end of
	 * the current countdown; pre-start and the goal pause share it, and it is reset to 0 between
	 * them.
	 */
	long gameStart = 0;
	long gameEnd = 0;
	long gameTime = 3 * 60 * 1000;
	long gamePauseEnd = 0;

	/**
	 * The last runnable queued by each shot button.
	 */
	Thread buttonAPlayerOneThread;
	Thread buttonBPlayerOneThread;
	Thread buttonAPlayerTwoThread;
	Thread buttonBPlayerTwoThread;

	/*
	 * Others
	 */
	private Engine mEngine;
	private ZoomCamera mCamera;
	private Scene scene;

	/*
	 * Textures
	 */
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private TiledTextureRegion mPlayerOneTiledTextureRegion;
	private TiledTextureRegion mPlayerTwoTiledTextureRegion;
	private TiledTextureRegion mPlayerGoalieTiledTextureRegion;
	private TiledTextureRegion mBallTextureRegion;

	/*
	 * Buttons
	 */
	private BitmapTextureAtlas mOnScreenControlTexture;
	private TextureRegion mOnScreenControlBaseTextureRegion;
	private TextureRegion mOnScreenControlKnobTextureRegion;
	private TextureRegion mButtonATextureRegion;
	private TextureRegion mButtonBTextureRegion;

	/*
	 * Fonts
	 */
	private Font mScoreTimeFont;
	private BitmapTextureAtlas mScoreTimeFontTexture;

	private Font mInfoFont;
	private BitmapTextureAtlas mInfoFontTexture;

	/*
	 * OnScreenController
	 */
	private DigitalOnScreenControl mDigitalOnScreenControlPlayer1;
	private DigitalOnScreenControl mDigitalOnScreenControlPlayer2;
	private DigitalOnScreenControl mDigitalOnScreenControlPlayer3;

	/*
	 * Advertising
	 */
	AdView adView;
	Button heyzap;

	/**
	 * One-shot latch, so the ad and the check-in button are revealed only on the first ended
	 * frame.
	 */
	boolean showAdAndHeyZapButton = true;
	FrameLayout frameLayout;

	@Override
	public Engine onLoadEngine() {
		// The engine runs fullscreen in landscape with sound enabled. The ratio policy keeps the
		// 1280:720 aspect on any screen.
		context = this;
		mCamera = new ZoomCamera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		mEngine = new Engine(new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mCamera)
				.setNeedsSound(true));
		return mEngine;
	}

	@Override
	protected void onSetContentView() {
		// Views are drawn in the order they are added, so the banner and the check-in button lie
		// over the render surface.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		frameLayoutLayoutParams.gravity = Gravity.CENTER;

		// The banner stays invisible until showAd, which also sends the first request.
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		adView.refreshDrawableState();
		adView.setVisibility(View.INVISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		
		heyzap = new Button(this);
		heyzap.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.heyzapbutton));
		// The check-in text is worded from the right-goal count's side: more right goals reads as
		// a win, fewer as a loss, equal as a tie. Each variant quotes rightGoals first.
		heyzap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(rightGoals > leftGoals) {
					HeyzapLib.checkin(v.getContext(), "I beat the other team "
							+ rightGoals + ":" + leftGoals + " at street soccer!");
				} else if(rightGoals < leftGoals) {
					HeyzapLib.checkin(v.getContext(), "I got beaten by the other player "
							+ rightGoals + ":" + leftGoals + " at street soccer!");
				} else {
					HeyzapLib.checkin(v.getContext(), "We tied "
							+ rightGoals + ":" + leftGoals + " at street soccer. But the next match is coming!");
				}
			}
		});

		final FrameLayout.LayoutParams heyZapButtonLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
		
		// Keeps the button 75 px from the right edge and 20 px from the other edges.
		heyZapButtonLayoutParams.setMargins(20, 20, 75, 20);
		heyzap.setVisibility(View.INVISIBLE);
		
		// Uses mEngine, created in onLoadEngine, as the renderer, so onLoadEngine must already
		// have run.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);

		// Reuses the base activity's surface layout parameters, converted into frame-layout
		// parameters so the surface can be centred.
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) super
						.createSurfaceViewLayoutParams());
		surfaceViewLayoutParams.gravity = Gravity.CENTER;

		frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);
		frameLayout.addView(heyzap, heyZapButtonLayoutParams);

		setContentView(frameLayout, frameLayoutLayoutParams);

	}

	@Override
	public void onLoadResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// Ball, goalie and both team sheets share one 512x512 atlas. Each region's x,y offset
		// places its sheet, and sheets must not overlap. The last two numbers are each sheet's
		// tile columns and rows.
		mBitmapTextureAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBallTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, this, "ball.png", 0,
						0, 2, 4);
		mPlayerGoalieTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, this,
						"Goalkeeper.png", 0, 170, 1, 3);
		mPlayerOneTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, this,
						"payers-red-complet.png", 90, 0, 2, 5);
		mPlayerTwoTiledTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(mBitmapTextureAtlas, this,
						"payers-yellow-complet.png", 260, 0, 2, 5);

		// Joystick base and knob sit on the top row of a second atlas, and the A and B buttons on
		// the row starting at y 256.
		this.mOnScreenControlTexture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mOnScreenControlBaseTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_base.png", 0, 0);
		this.mOnScreenControlKnobTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"onscreen_control_knob.png", 256, 0);

		this.mButtonATextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"buttona.png", 0, 256);

		this.mButtonBTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mOnScreenControlTexture, this,
						"buttonb.png", 80, 256);

		// The atlases are handed to the texture manager here, before any sprite that uses them is
		// drawn.
		mEngine.getTextureManager().loadTextures(mBitmapTextureAtlas,
				mOnScreenControlTexture);

		FontFactory.setAssetBasePath("font/");
		mInfoFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// One font file gives two faces: 70 px for the countdown and the goal banner, and 45 px
		// for the score, clock and end text. Each face needs its atlas loaded and a registration
		// with the font manager.
		mInfoFont = FontFactory
				.createFromAsset(mInfoFontTexture, this,
						"streetcredbold.ttf", 70, true, Color.WHITE);

		mScoreTimeFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mScoreTimeFont = FontFactory.createFromAsset(mScoreTimeFontTexture,
				this, "streetcredbold.ttf", 45, true, Color.WHITE);

		mEngine.getTextureManager().loadTextures(mScoreTimeFontTexture,
				mInfoFontTexture);
		getFontManager().loadFonts(mScoreTimeFont, mInfoFont);

		/*
		 * Sounds
		 */
		SoundFactory.setAssetBasePath("mfx/");
		// If an asset fails, that sound and every one after it stay null. playSound checks for
		// null, so the match then runs partly or wholly silent.
		try {
			soundReferee = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "referee.mp3");
			soundShot[0] = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "shot1.mp3");
			soundShot[1] = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "shot2.mp3");
			soundShot[2] = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "shot3.mp3");
			soundHit[0] = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "hit1.mp3");
			soundHit[1] = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "hit2.mp3");
			soundHit[2] = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "hit3.mp3");
		} catch (final Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate while the engine runs.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		try {
			// Multi-touch lets both players use joysticks and buttons at the same time. Without
			// it, the engine keeps its default touch controller.
			if (MultiTouch.isSupported(this)) {
				this.mEngine.setTouchController(new MultiTouchController());
			}
		} catch (final MultiTouchException e) {
			e.printStackTrace();
		}

		this.scene = new Scene();
		
		// The length extra is in minutes: 3 gives 60 * 3 * 1000 = 180000 ms.
		gameTime = 60l * this.getIntent().getExtras().getInt(EXTRAS_LENGTH_MATCH) * 1000l;
		String court = this.getIntent().getExtras().getString(EXTRAS_COURT);
		
		// 20 fixed steps per second, zero gravity for a top-down pitch, body sleeping off, and 3
		// velocity and 2 position iterations per step.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(20,
				new Vector2(0, 0), false, 3, 2);

		gameFieldManager = new GameFieldManager();
		// Any court value other than GRASS or HARD loads the default field map.
		if(court.equals("GRASS")) {
			gameFieldManager.createGameFieldFromTMXFile(this, this.mEngine, this.scene,
					this.mPhysicsWorld, "tmx/greenstreetfield.tmx");
		} else if(court.equals("HARD")) {
			gameFieldManager.createGameFieldFromTMXFile(this, this.mEngine, this.scene,
					this.mPhysicsWorld, "tmx/bluestreetfield.tmx");
		} else {
			gameFieldManager.createGameFieldFromTMXFile(this, this.mEngine, this.scene,
					this.mPhysicsWorld, "tmx/streetsoccerfield.tmx");
		}
		

		/*
		 * Player1
		 */
		playerOne = new Player(START_POSITION_X_PLAYERONE,
				START_POSITION_Y_PLAYERONE, mPlayerOneTiledTextureRegion);
		playerOne.setRotation(90f);
		// The box body is built while the sprite is at 0.8 scale, and the sprite is then drawn at
		// 1.5. The collision box therefore stays smaller than the drawn player; goalies use the
		// same pattern with 0.75.
		playerOne.setScale(0.8f);
		
		// Density 1, elasticity 0.5 and friction 0.5. Both field players and the ball share this
		// definition.
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1, 0.5f,
				0.5f);
		this.bodyPlayerOne = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				playerOne, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		playerOne.setScale(1.5f);
		// Rotation is never left to the physics. Body angles are set only through setTransform
		// from joystick or goalie logic.
		bodyPlayerOne.setFixedRotation(true);

		scene.attachChild(playerOne);
		// The connector copies the body's position and angle to the sprite after each step.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				playerOne, bodyPlayerOne, true, true));

		/*
		 * Player1Goalie
		 */
		goalie = new Goalie(START_POSITION_X_GOALIEONE,
				START_POSITION_Y_GOALIEONE, mPlayerGoalieTiledTextureRegion);
		goalie.setScale(0.75f);

		// Goalies get friction 1 with the same density and elasticity as the players.
		FixtureDef objectFixtureDefGoalie = PhysicsFactory.createFixtureDef(1,
				0.5f, 1f);
		this.bodyPlayerOneGoalie = PhysicsFactory.createBoxBody(
				this.mPhysicsWorld, goalie, BodyDef.BodyType.DynamicBody,
				objectFixtureDefGoalie);
		goalie.setScale(1.5f);
		bodyPlayerOneGoalie.setFixedRotation(true);

		scene.attachChild(goalie);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(goalie,
				bodyPlayerOneGoalie, true, true));

		/*
		 * Player2
		 */
		playerTwo = new Player(START_POSITION_X_PLAYERTWO,
				START_POSITION_Y_PLAYERTWO, mPlayerTwoTiledTextureRegion);
		playerTwo.setRotation(270f);
		playerTwo.setScale(0.8f);
		this.bodyPlayerTwo = PhysicsFactory.createBoxBody(this.mPhysicsWorld,
				playerTwo, BodyDef.BodyType.DynamicBody, objectFixtureDef);
		playerTwo.setScale(1.5f);
		bodyPlayerTwo.setFixedRotation(true);
		
		scene.attachChild(playerTwo);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				playerTwo, bodyPlayerTwo, true, true));

		/*
		 * Player2Goalie
		 */
		goalie2 = new Goalie(START_POSITION_X_GOALIETWO,
				START_POSITION_Y_GOALIETWO, mPlayerGoalieTiledTextureRegion);
		goalie2.setScale(0.75f);

		this.bodyPlayerTwoGoalie = PhysicsFactory.createBoxBody(
				this.mPhysicsWorld, goalie2, BodyDef.BodyType.DynamicBody,
				objectFixtureDefGoalie);
		goalie2.setScale(1.5f);
		bodyPlayerTwoGoalie.setFixedRotation(true);

		scene.attachChild(goalie2);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				goalie2, bodyPlayerTwoGoalie, true, true));

		/*
		 * Ball
		 */
		ball = new Ball(620f, 340f, this.mBallTextureRegion);
		ball.setScale(0.75f);
		this.bodyBall = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				ball, BodyDef.BodyType.DynamicBody, objectFixtureDef);

		// Linear damping slows a free ball to rest over time. Angular damping of 100 stops its
		// spin almost at once.
		bodyBall.setLinearDamping(0.65f);
		bodyBall.setAngularDamping(100f);
		ball.setBodyBall(bodyBall);

		PhysicsHandler physicsHandler = new PhysicsHandler(ball);
		ball.registerUpdateHandler(physicsHandler);

		scene.attachChild(ball);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(ball,
				bodyBall, true, true));

		/*
		 * Goals
		 */
		final Rectangle leftGoal = new Rectangle(2f, 240f, 33f, 240f);
		leftGoal.setVisible(false);
		PhysicsHandler physicsHandlerleftGoal = new PhysicsHandler(leftGoal);
		leftGoal.registerUpdateHandler(physicsHandlerleftGoal);

		final Rectangle rightGoal = new Rectangle(1245f, 240f, 33f, 240f);
		rightGoal.setVisible(false);
		PhysicsHandler physicsHandlerRightGoal = new PhysicsHandler(rightGoal);
		rightGoal.registerUpdateHandler(physicsHandlerRightGoal);

		// Buttons for Player1

		final Sprite buttonAPlayerOne = new Sprite(
				mButtonATextureRegion.getWidth() / 2,
				mButtonATextureRegion.getHeight() / 2,
				this.mButtonATextureRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// SHOOT or PASS for Player 1

					if (playerOne.canPlayerMove()) {
						playerOne.shot();
						// The shot runs on the update thread, between two steps of the physics
						// world, which must not be touched while it steps.
						if ((buttonAPlayerOneThread == null)
								|| (buttonAPlayerOneThread != null)
								&& !buttonAPlayerOneThread.isAlive()) {
							buttonAPlayerOneThread = new Thread() {
								@Override
								public void run() {
									// A shot needs the ball within 2 m on both axes and within 60
									// degrees of the direction the player faces.
									if (isBodyNear(bodyPlayerOne, bodyBall,
											NEAR_PLAYER_TO_SHOOT,
											INFRONT_START_DEGREE_PI,
											INFRONT_END_DEGREE_PI, true)) {
										// The offset runs from player to ball, so the force pushes
										// the ball straight away from the kicker. Its size grows
										// with the distance inside the 2 m reach.
										float relativeX = bodyBall
												.getPosition().x
												- bodyPlayerOne.getPosition().x;
										float relativeY = bodyBall
												.getPosition().y
												- bodyPlayerOne.getPosition().y;
										bodyBall.applyForce(
												relativeX * FORCE_SHOOTING_BALL_BY_PLAYERS,
												relativeY * FORCE_SHOOTING_BALL_BY_PLAYERS,
												bodyPlayerOne.getPosition().x,
												bodyPlayerOne.getPosition().y, true);
										playSound(SOUND_SHOT);
									}
								}
							};
							runOnUpdateThread(buttonAPlayerOneThread);
						}
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		// Player one's A and B buttons sit near the top-left corner, and are turned 90 degrees.
		// Player two's buttons mirror them in the bottom-right corner, turned 270 degrees.
		buttonAPlayerOne.setScale(1.5f);
		buttonAPlayerOne.setRotation(90f);
		scene.attachChild(buttonAPlayerOne);
		scene.registerTouchArea(buttonAPlayerOne);

		final Sprite buttonBPlayerOne = new Sprite(
				mButtonBTextureRegion.getWidth() / 2,
				mButtonBTextureRegion.getHeight() * 2.5f,
				this.mButtonBTextureRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// SLIDING TACKLE Player 1
					if (playerOne.canPlayerMove()) {
						// hit() reports which side the tackle goes. The matching flag is set and
						// the other cleared; any other return leaves both flags as they were.
						String hitAction = playerOne.hit();
						if (hitAction.equals(Player.HIT_LEFT)) {
							isHitLeftPlayerOneActive = true;
							isHitRightPlayerOneActive = false;
						} else if (hitAction.equals(Player.HIT_RIGHT)) {
							isHitLeftPlayerOneActive = false;
							isHitRightPlayerOneActive = true;
						}
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		buttonBPlayerOne.setScale(1.5f);
		buttonBPlayerOne.setRotation(90f);
		scene.attachChild(buttonBPlayerOne);
		scene.registerTouchArea(buttonBPlayerOne);

		// Buttons for Player2

		final Sprite buttonAPlayerTwo = new Sprite(
				CAMERA_WIDTH
						- mButtonATextureRegion.getWidth()
						- mButtonATextureRegion.getWidth() / 2,
				CAMERA_HEIGHT
						- mButtonATextureRegion.getHeight()
						- mButtonATextureRegion.getHeight() / 2,
				this.mButtonATextureRegion) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// SHOOT or PASS for Player 2

					if (playerTwo.canPlayerMove()) {
						playerTwo.shot();
						if ((buttonAPlayerTwoThread == null)
								|| (buttonAPlayerTwoThread != null)
								&& !buttonAPlayerTwoThread.isAlive()) {
							buttonAPlayerTwoThread = new Thread() {
								@Override
								public void run() {
									if (isBodyNear(bodyPlayerTwo, bodyBall,
											NEAR_PLAYER_TO_SHOOT,
											INFRONT_START_DEGREE_PI,
											INFRONT_END_DEGREE_PI, true)) {
										float relativeX = bodyBall
												.getPosition().x
												- bodyPlayerTwo.getPosition().x;
										float relativeY = bodyBall
												.getPosition().y
												- bodyPlayerTwo.getPosition().y;
										bodyBall.applyForce(
												relativeX * FORCE_SHOOTING_BALL_BY_PLAYERS,
												relativeY * FORCE_SHOOTING_BALL_BY_PLAYERS,
												bodyPlayerTwo.getPosition().x,
												bodyPlayerTwo.getPosition().y, true);
										playSound(SOUND_SHOT);
									}
								}
							};
							runOnUpdateThread(buttonAPlayerTwoThread);
						}
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		// Placed one and a half button widths and heights in from the bottom-right corner,
		// opposite player one's A button.
		buttonAPlayerTwo.setScale(1.5f);
		buttonAPlayerTwo.setRotation(270f);
		scene.attachChild(buttonAPlayerTwo);
		// Touch area binding is enabled just below, so a press that starts on a button keeps going
		// to that button while the finger moves.
		scene.registerTouchArea(buttonAPlayerTwo);

		// now enable the touch areas
		scene.setTouchAreaBindingEnabled(true);

		final Sprite buttonBPlayerTwo = new Sprite(
				CAMERA_WIDTH
						- mButtonBTextureRegion.getWidth()
						- mButtonBTextureRegion.getWidth() / 2,
				CAMERA_HEIGHT
						- mButtonBTextureRegion.getHeight()
						- 2.5f * mButtonBTextureRegion.getHeight(),
				this.mButtonBTextureRegion) {

			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// SLIDING TACKLE Player 2

					if (playerTwo.canPlayerMove()) {
						String hitAction = playerTwo.hit();
						if (hitAction.equals(Player.HIT_LEFT)) {
							isHitLeftPlayerTwoActive = true;
							isHitRightPlayerTwoActive = false;
						} else if (hitAction.equals(Player.HIT_RIGHT)) {
							isHitLeftPlayerTwoActive = false;
							isHitRightPlayerTwoActive = true;
						}
					}
					break;
				default:
					break;
				}
				return true;
			}
		};
		// Its y, 720 minus 3.5 button heights, mirrors player one's B button, which sits 2.5
		// heights from the top.
		buttonBPlayerTwo.setScale(1.5f);
		buttonBPlayerTwo.setRotation(270f);
		scene.attachChild(buttonBPlayerTwo);
		scene.registerTouchArea(buttonBPlayerTwo);

		/*
		 * Joystick Player1
		 */
		mDigitalOnScreenControlPlayer1 = new DigitalOnScreenControl(
				0, CAMERA_HEIGHT
						- this.mOnScreenControlBaseTextureRegion.getHeight(),
				this.mCamera, this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f,
				new BaseOnScreenControl.IOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						// Stores the newest reading for the update handler. Only the latest report
						// counts.
						movementPlayerOneVector = new Vector2(pValueX, pValueY);
					}
				});
		// Player one's joystick sits in the bottom-left corner and player two's in the top-right.
		// The 0.1 passed to each is the number of seconds between listener reports.
		mDigitalOnScreenControlPlayer1.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mDigitalOnScreenControlPlayer1.getControlBase().setAlpha(0.5f);
		// Sets the base's scale pivot at its left edge, 128 px down.
		mDigitalOnScreenControlPlayer1.getControlBase().setScaleCenter(0, 128);
		mDigitalOnScreenControlPlayer1.getControlBase().setScale(1f);
		mDigitalOnScreenControlPlayer1.getControlKnob().setScale(1f);
		mDigitalOnScreenControlPlayer1.setAllowDiagonal(true);
		mDigitalOnScreenControlPlayer1.refreshControlKnobPosition();
		scene.setChildScene(mDigitalOnScreenControlPlayer1);

		/*
		 * Joystick Player2
		 */
		mDigitalOnScreenControlPlayer2 = new DigitalOnScreenControl(CAMERA_WIDTH
				- this.mOnScreenControlBaseTextureRegion.getWidth(), 0, this.mCamera,
				this.mOnScreenControlBaseTextureRegion,
				this.mOnScreenControlKnobTextureRegion, 0.1f,
				new BaseOnScreenControl.IOnScreenControlListener() {
					@Override
					public void onControlChange(
							final BaseOnScreenControl pBaseOnScreenControl,
							final float pValueX, final float pValueY) {
						movementPlayerTwoVector = new Vector2(pValueX, pValueY);
					}
				});
		mDigitalOnScreenControlPlayer2.getControlBase().setBlendFunction(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		mDigitalOnScreenControlPlayer2.getControlBase().setAlpha(0.5f);
		mDigitalOnScreenControlPlayer2.getControlBase().setScaleCenter(0, 128);
		mDigitalOnScreenControlPlayer2.getControlBase().setScale(1f);
		mDigitalOnScreenControlPlayer2.getControlKnob().setScale(1f);
		mDigitalOnScreenControlPlayer2.setAllowDiagonal(true);
		mDigitalOnScreenControlPlayer2.refreshControlKnobPosition();
		// A scene holds a single child scene, so player two's control hangs under player one's
		// control rather than directly under the main scene.
		mDigitalOnScreenControlPlayer1.setChildScene(mDigitalOnScreenControlPlayer2);

		/*
		 * Texts
		 */

		scoreText = new ChangeableText(586.5f, 70, mScoreTimeFont,
				START_SCORE_TEXT, "100 : 100".length());
		// The capacity passed above is the widest text expected: 9 characters for two-digit scores
		// on both sides.
		scoreText.setText(START_SCORE_TEXT);
		scene.attachChild(scoreText);

		remainingTimeText = new ChangeableText(566.5f, 630, mScoreTimeFont,
				"00:00", "99:99".length());
		// 180000 ms gives 180000 / 60 / 1000 = 3, shown as 03:00 until the first running frame
		// reformats the label.
		remainingTimeText.setText("0" + gameTime / 60 / 1000 + ":00");
		scene.attachChild(remainingTimeText);

		endGameText = new ChangeableText(485, 525, mScoreTimeFont,
				GAME_END_TEXT, GAME_END_TEXT.length());
		endGameText.setText("");
		scene.attachChild(endGameText);

		// Room for one digit. The countdowns show 6 down to 0 after a goal and 4 down to 0 at
		// kick-off.
		counterText = new ChangeableText(607, 420,
				mInfoFont, "", ("9").length());
		scene.attachChild(counterText);

		/*
		 * Create rectangles on the corners of
		 * 
		 * the game field to recognize if the ball is hit somewhere out of bounds
		 */

		final Rectangle cornerTopLeft = makeColoredRectangle(80f, 10, 0f, 0,
				0);
		// Four invisible 60 x 60 squares near the field corners, shrunk from the helper's 180 x
		// 180. The update handler pushes the ball away from whichever one it overlaps.
		cornerTopLeft.setHeight(60);
		cornerTopLeft.setWidth(60);
		cornerTopLeft.setVisible(false);
		PhysicsHandler physicsHandlerCornerLeftTop = new PhysicsHandler(
				cornerTopLeft);
		cornerTopLeft.registerUpdateHandler(physicsHandlerCornerLeftTop);
		scene.attachChild(cornerTopLeft);

		final Rectangle cornerTopRight = makeColoredRectangle(1140f, 10f, 0, 0,
				0);
		cornerTopRight.setHeight(60);
		cornerTopRight.setWidth(60);
		cornerTopRight.setVisible(false);
		PhysicsHandler physicsHandlerCornerRightTop = new PhysicsHandler(
				cornerTopRight);
		cornerTopRight.registerUpdateHandler(physicsHandlerCornerRightTop);
		scene.attachChild(cornerTopRight);

		final Rectangle cornerBottomRight = makeColoredRectangle(1140f, 650f,
				0, 0, 0);
		cornerBottomRight.setHeight(60);
		cornerBottomRight.setWidth(60);
		cornerBottomRight.setVisible(false);
		PhysicsHandler physicsHandlerCornerRightBottom = new PhysicsHandler(
				cornerBottomRight);
		cornerBottomRight
				.registerUpdateHandler(physicsHandlerCornerRightBottom);
		scene.attachChild(cornerBottomRight);

		final Rectangle cornerBottomLeft = makeColoredRectangle(80f, 650f, 0, 0,
				0);
		cornerBottomLeft.setHeight(60);
		cornerBottomLeft.setWidth(60);
		cornerBottomLeft.setVisible(false);
		PhysicsHandler physicsHandlerCornerLeftBottom = new PhysicsHandler(
				cornerBottomLeft);
		cornerBottomLeft.registerUpdateHandler(physicsHandlerCornerLeftBottom);
		scene.attachChild(cornerBottomLeft);

		// The per-frame order matters: clock and phase first, then goalies, then goal and corner
		// checks, then players, then tackles. A goal found in a frame therefore already stops the
		// players in that same frame.
		scene.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Triggered every frame

				manageGameTime();

				setGoalies();

				// Manages goals, players are reset
				if ((ball.collidesWith(leftGoal) || leftGoal
						.collidesWith(ball)) && (game_status == GAME_STATUS_RUNNING)) {
					// Scoring needs the RUNNING phase. Switching to PAUSED stops the same ball
					// from counting again on later frames while it still overlaps the goal.
					playSound(SOUND_REFEREE);
					manageGameStatus(GAME_STATUS_PAUSED);
					leftGoals = leftGoals + 1;
					// Slows the ball rather than stopping it dead, so it drifts briefly before the
					// reset.
					stopBall();
					scoreText.setText(rightGoals + " : " + leftGoals);
				} else if ((ball.collidesWith(rightGoal) || rightGoal
						.collidesWith(ball))
						&& game_status == GAME_STATUS_RUNNING) {
					playSound(SOUND_REFEREE);
					manageGameStatus(GAME_STATUS_PAUSED);
					rightGoals = rightGoals + 1;
					stopBall();
					scoreText.setText(rightGoals + " : " + leftGoals); 
				} else if (ball.collidesWith(cornerTopLeft)
						|| (cornerTopLeft.collidesWith(ball))) {
					// A force of (1,1) pushes right and down, away from the top-left corner; the
					// other corners use mirrored signs. It repeats every frame of overlap, and
					// only the first matching corner in this chain is handled.
					bodyBall.applyForce(new Vector2(1, 1), bodyBall.getPosition(), true);
				} else if (ball.collidesWith(cornerTopRight)
						|| (cornerTopRight.collidesWith(ball))) {
					bodyBall.applyForce(new Vector2(-1, 1), bodyBall.getPosition(), true);
				} else if (ball.collidesWith(cornerBottomRight)
						|| (cornerBottomRight.collidesWith(ball))) {
					bodyBall.applyForce(new Vector2(-1, -1), bodyBall.getPosition(), true);
				} else if (ball.collidesWith(cornerBottomLeft)
						|| (cornerBottomLeft.collidesWith(ball))) {
					bodyBall.applyForce(new Vector2(1, -1), bodyBall.getPosition(), true);
				}

				// A player moves only while canPlayerMove allows it and the match is running.
				// Otherwise its velocity is zeroed every frame, which also freezes it through
				// countdowns and after the end.
				if (playerTwo.canPlayerMove() && (game_status == GAME_STATUS_RUNNING)) {
					Vector2 movePlayer = movementPlayerTwoVector;
					bodyPlayerTwo.setLinearVelocity(new Vector2(movePlayer.x
							* SPEED_MOVEMENT, movePlayer.y * SPEED_MOVEMENT));
					if (movePlayer.x == 0 && movePlayer.y == 0) {
						playerTwo.stop();
					} else {
						playerTwo.run();
						// atan2(x, -y) turns the joystick into a body angle with 0 facing up.
						// Right (1,0) gives pi/2, down (0,1) gives pi, and left (-1,0) gives
						// -pi/2, matching the 90 and 270 degree start rotations.
						bodyPlayerTwo
								.setTransform(bodyPlayerTwo.getPosition(),
										(float) Math.atan2(movePlayer.x,
												-movePlayer.y));

					}
				} else {
					bodyPlayerTwo.setLinearVelocity(new Vector2(0, 0));
					playerTwo.stop();
				}

				if (playerOne.canPlayerMove() && (game_status == GAME_STATUS_RUNNING)) {
					Vector2 movePlayer = movementPlayerOneVector;
					bodyPlayerOne.setLinearVelocity(new Vector2(movePlayer.x
							* SPEED_MOVEMENT, movePlayer.y * SPEED_MOVEMENT));

					if (movePlayer.x == 0 && movePlayer.y == 0) {
						playerOne.stop();
					} else {
						playerOne.run();
						bodyPlayerOne.setTransform(bodyPlayerOne.getPosition(),
								(float) Math.atan2(movePlayer.x,
										-movePlayer.y));

					}
				} else {
					bodyPlayerOne.setLinearVelocity(new Vector2(0, 0));
					playerOne.stop();
				}

				// Each flag is checked once and then cleared. A tackle lands only if, in that
				// frame, the opponent is within 3 m on both axes and inside the 50 to 110 degree
				// window on the chosen side.
				if (isHitLeftPlayerOneActive) {
					// Player1 hits Player2 left
					if (isBodyNear(bodyPlayerOne, bodyPlayerTwo,
							NEAR_PLAYER_TO_HIT, LEFT_START_DEGREE_PI,
							LEFT_END_DEGREE_PI, false)) {
						bodyPlayerTwo.setLinearVelocity(new Vector2(0, 0));
						playerTwo.getDown();
						playSound(SOUND_HIT);
					}
					isHitLeftPlayerOneActive = false;
				} else if (isHitRightPlayerOneActive) {
					// Player1 hits Player2 right
					if (isBodyNear(bodyPlayerOne, bodyPlayerTwo,
							NEAR_PLAYER_TO_HIT, RIGHT_START_DEGREE_PI,
							RIGHT_END_DEGREE_PI, false)) {
						bodyPlayerTwo.setLinearVelocity(new Vector2(0, 0));
						playerTwo.getDown();
						playSound(SOUND_HIT);
					}
					isHitRightPlayerOneActive = false;
				}

				if (isHitLeftPlayerTwoActive) {
					// Player2 hits Player1 left
					if (isBodyNear(bodyPlayerTwo, bodyPlayerOne,
							NEAR_PLAYER_TO_HIT, LEFT_START_DEGREE_PI,
							LEFT_END_DEGREE_PI, false)) {
						bodyPlayerOne.setLinearVelocity(new Vector2(0, 0));
						playerOne.getDown();
						playSound(SOUND_HIT);
					}
					isHitLeftPlayerTwoActive = false;
				} else if (isHitRightPlayerTwoActive) {
					// Player2 hits Player1 right
					if (isBodyNear(bodyPlayerTwo, bodyPlayerOne,
							NEAR_PLAYER_TO_HIT, RIGHT_START_DEGREE_PI,
							RIGHT_END_DEGREE_PI, false)) {
						bodyPlayerOne.setLinearVelocity(new Vector2(0, 0));
						playerOne.getDown();
						playSound(SOUND_HIT);
					}
					isHitRightPlayerTwoActive = false;
				}

			}
		});

		scene.sortChildren();
		return scene;
	}

	/**
	 * Moves every body straight to its kick-off spot, bypassing the physics step, and stops the
	 * ball.
	 */
	private void resetPlayersAndBall() {
		bodyBall.setLinearVelocity(0, 0);
		bodyBall.setAngularVelocity(0);
		// All bodies are placed at y 11 m; the ball sits at (20, 11.3). Player one goes to 3.3 +
		// 3.3 = 6.6 m facing right and player two to 36.8 - 3.3 = 33.5 m facing left. Goalies go
		// to their x lines with angle 0, and setGoalies turns them again next frame.
		bodyBall.setTransform(20f, 11.3f, 0f);
		ball.stop();

		bodyPlayerOne.setTransform(leftGoalieXPosition + leftGoalieXPosition, 11,
				(float) Math.PI / 2);
		bodyPlayerOneGoalie.setTransform(leftGoalieXPosition,
				11, 0);

		bodyPlayerTwo.setTransform(rightGoalieXPosition - leftGoalieXPosition,
				11, (-(float) Math.PI / 2));
		bodyPlayerTwoGoalie.setTransform(rightGoalieXPosition, 11, 0);

		ball.stop();
	}

	/**
	 * Keeps the ball where it is but cuts its velocity to a sixth and clears its spin and angle.
	 */
	private void stopBall() {
		ball.stop();
		// For example, a velocity of (12, -6) becomes (2, -1).
		bodyBall.setLinearVelocity(bodyBall.getLinearVelocity().x / 6,
				bodyBall.getLinearVelocity().y / 6);
		bodyBall.setAngularVelocity(0);
		bodyBall.setTransform(bodyBall.getPosition().x,
				bodyBall.getPosition().y, 0f);
	}

	/**
	 * Called first in every frame. It drives the clock and the phase countdowns, and on the first
	 * ended frame it reveals the end-of-match views.
	 */
	private void manageGameTime() {
		if (game_status == GAME_STATUS_RUNNING) {
			// The first running frame fixes the match end from the current time.
			if (gameStart == 0) {
				gameStart = System.currentTimeMillis();
				gameEnd = gameStart + gameTime;
			}
			// The label is reformatted only when the whole seconds left change. On the first pass
			// gameTime still holds milliseconds, for example 180000 against 180, so it switches to
			// seconds here.
			if (gameTime != (gameEnd - System.currentTimeMillis()) / 1000) {
				gameTime = (gameEnd - System.currentTimeMillis()) / 1000;
				// Division truncates toward zero, so the time left only goes negative once the
				// clock is a full second past gameEnd. That frame ends the match.
				if (gameTime < 0) {
					remainingTimeText.setText("00:00");
					manageGameStatus(GAME_STATUS_ENDED);
					playSound(SOUND_REFEREE);
				} else {
					// For example, 75 seconds gives 75 / 60 = 1 and 75 % 60 = 15, each padded to
					// two digits: 01:15.
					String minutes = "" + gameTime / 60;
					if (minutes.length() == 1) {
						minutes = "0" + minutes;
					}
					String seconds = "" + gameTime % 60;
					if (seconds.length() == 1) {
						seconds = "0" + seconds;
					}
					remainingTimeText.setText("" + minutes + ":" + seconds);
				}
			}
		} else if (game_status == GAME_STATUS_PAUSED) {
			// On the first paused frame, set a 7 s pause and push gameEnd back by the same 7 s, so
			// the celebration uses no match time.
			if (gamePauseEnd == 0) {
				gamePauseEnd = System.currentTimeMillis() + 7000;
				gameEnd = gameEnd + 7000;
				// The GOAL banner fades in while growing from half size over 3 s, then spins once
				// over the next 3 s.
				goalAnimationText = new TickerText(550.4f, 259.19998f, mInfoFont,
						"GOAL", HorizontalAlign.CENTER, 5.0f);
				goalAnimationText
						.registerEntityModifier(new SequenceEntityModifier(
								new ParallelEntityModifier(new AlphaModifier(
										3, 0.0f, 1.0f), new ScaleModifier(3,
										0.5f, 1.0f)), new RotationModifier(3,
										0, 360)));
				goalAnimationText.setBlendFunction(GL10.GL_SRC_ALPHA,
						GL10.GL_ONE_MINUS_SRC_ALPHA);

				scene.attachChild(goalAnimationText);
			}
			if (gamePauseEnd >= System.currentTimeMillis()) {
				// The counter runs from 6 down to 0. From 2 downward the players and ball are
				// reset every frame, holding them on their spots for the last seconds.
				int counter = (int) ((gamePauseEnd - System
						.currentTimeMillis()) / 1000);
				counterText.setText("" + counter);
				if (counter <= 2) {
					resetPlayersAndBall();
				}
			} else {
				// The pause is over: reset once more, whistle, and clear gamePauseEnd so the next
				// countdown starts fresh. Then remove the banner and resume.
				resetPlayersAndBall();
				counterText.setText("");
				playSound(SOUND_REFEREE);
				gamePauseEnd = 0;
				counterText.setText("");
				goalAnimationText.detachSelf();
				manageGameStatus(GAME_STATUS_RUNNING);
			}
		} else if (game_status == GAME_STATUS_PRE_START) {
			// Pre-start uses the same countdown field for 5 s, showing 4 down to 0 before the
			// opening whistle.
			if (gamePauseEnd == 0) {
				gamePauseEnd = System.currentTimeMillis() + 5000;
			}
			if (gamePauseEnd >= System.currentTimeMillis()) {
				int counter = (int) ((gamePauseEnd - System
						.currentTimeMillis()) / 1000);
				counterText.setText("" + counter);
			} else {
				counterText.setText("");
				playSound(SOUND_REFEREE);
				gamePauseEnd = 0;
				counterText.setText("");
				manageGameStatus(GAME_STATUS_RUNNING);
			}
		} else if (game_status == GAME_STATUS_ENDED) {
			// Runs once. The view change is posted with runOnUiThread because this method is
			// called from the engine's update handler.
			if (showAdAndHeyZapButton) {
				showAdAndHeyZapButton = false;
				showAd();
				this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						heyzap.setVisibility(View.VISIBLE);
					}
				});
			}
			// The end text shows in odd seconds and is blank in even ones, so it blinks once a
			// second.
			if (System.currentTimeMillis() / 1000 % 2 == 1) {
				endGameText.setText(GAME_END_TEXT);
			} else {
				endGameText.setText("");
			}
		}
	}

	/**
	 * Makes the banner visible and sends an ad request, both on the UI thread.
	 */
	private void showAd() {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(View.VISIBLE);
				AdRequest adRequest = new AdRequest();
				adView.loadAd(adRequest);
			}
		});
	}

	/**
	 * Steers both goalies each frame: it sets their velocities and turns them toward the ball. It
	 * may also kick the ball when it lies in front of a goalie.
	 */
	private void setGoalies() {

		if (bodyBall != null) {
			/*
			 * GOALIE 1
			 */

			float relativeGoalieOneX = (leftGoalieXPosition - bodyPlayerOneGoalie
					.getPosition().x);
			// Positive means the goalie stands left of its line, so the x correction below pushes
			// it right.
			float relativeGoalieOneBallX = (bodyBall.getPosition().x - bodyPlayerOneGoalie
					.getPosition().x);
			float relativeGoalieOneBallY = (bodyBall.getPosition().y - bodyPlayerOneGoalie
					.getPosition().y);

			float movetoY = 0;
			float movetoX = 0;

			// If the ball is more than 16 m to the right, goalie one heads back to the goal centre
			// y = 11, with a 0.5 m dead zone. Otherwise it follows the ball's y with the same dead
			// zone inside the 8.3..14.4 band. Beyond 15.4 or above 7.3 it is driven back
			// regardless of the ball.
			if (relativeGoalieOneBallX > 16) {

				relativeGoalieOneBallY = (11 - bodyPlayerOneGoalie
						.getPosition().y);

				if (relativeGoalieOneBallY < -0.5) {
					movetoY = -1;
				} else if (relativeGoalieOneBallY > 0.5) {
					movetoY = 1;
				}

			} else {
				// Ball is on the same side, the goalie is guarding the goal
				if ((relativeGoalieOneBallY < -0.5 && bodyPlayerOneGoalie
						.getPosition().y > topGoaliePosition)
						|| bodyPlayerOneGoalie.getPosition().y > (bottomGoaliePosition + 1)) {
					movetoY = -1; // move up
				} else if ((relativeGoalieOneBallY > 0.5 && bodyPlayerOneGoalie
						.getPosition().y < bottomGoaliePosition)
						|| bodyPlayerOneGoalie.getPosition().y < (topGoaliePosition - 1)) {
					movetoY = 1; // move down
				}
			}
			// The goalie should never move out of the goal, thats why he has
			// not movement in x-direction of the goal allowed
			if (relativeGoalieOneX > 0.3f) {
				movetoX = 1;
			} else if (relativeGoalieOneX < -0.3f) {
				movetoX = -1;
			}

			// The run animation starts only when the goalie moves on either axis.
			if ((movetoX != 0) || (movetoY != 0)) {
				goalie.run();
			}

			bodyPlayerOneGoalie.setLinearVelocity(new Vector2(movetoX
					* SPEED_MOVEMENT_GOALIE, movetoY * SPEED_MOVEMENT_GOALIE));

			// In the far case dy is the gap to y = 11, not to the ball. The angle is clamped to
			// 1.3 rad either side of facing right, then shifted by pi/2 into the body's 0-is-up
			// convention. A ball straight ahead gives 0 + pi/2.
			float angle = (float) Math.atan2(relativeGoalieOneBallY,
					relativeGoalieOneBallX);

			if (angle < -maxAngleGoalie) {
				angle = -maxAngleGoalie;
			} else if (angle > maxAngleGoalie) {
				angle = maxAngleGoalie;
			}

			angle = angle + (float) Math.PI / 2;

			bodyPlayerOneGoalie
					.setTransform(bodyPlayerOneGoalie.getPosition().x,
							bodyPlayerOneGoalie.getPosition().y, angle);

			/*
			 * If goalie feels near the ball he can manage to kick it in between
			 * the players
			 */
			if (isBodyNear(bodyPlayerOneGoalie, bodyBall,
					NEAR_GOALIE_TO_SHOOT, INFRONT_START_DEGREE_PI,
					INFRONT_END_DEGREE_PI, true)) {
				// % of possibility in relation to the current speed of the ball
				// and a given constant
				int maxRandomNumber = (int) (getCurrentMaxVelocityOfBody(bodyBall) / MAX_BALL_SPEED * 100f);
				// maxRandomNumber is the ball's larger speed component as a percent of 15. At 7.5
				// m/s it is 50, so a roll in [0, 50) falls below 10 with a 20% chance each frame.
				// When it is 10 or less, for a slow or resting ball, the goalie always kicks.
				double hitRandom = Math.random() * maxRandomNumber;
				if (hitRandom < chanceToKickBallForGoalie) {
					goalie.shot();
					float relativeX = bodyBall.getPosition().x
							- bodyPlayerOneGoalie.getPosition().x;
					float relativeY = bodyBall.getPosition().y
							- bodyPlayerOneGoalie.getPosition().y;
					bodyBall.applyForce(
							relativeX * FORCE_SHOOTING_BALL_BY_GOALIES,
							relativeY * FORCE_SHOOTING_BALL_BY_GOALIES,
							bodyPlayerOneGoalie.getPosition().x,
							bodyPlayerOneGoalie.getPosition().y, true);
					playSound(SOUND_SHOT);
				}
			}

			/*
			 * GOALIE 2
			 */
			float relativeGoalieTwoX = (rightGoalieXPosition - bodyPlayerTwoGoalie
					.getPosition().x);
			float relativeGoalieTwoBallX = (bodyBall.getPosition().x - bodyPlayerTwoGoalie
					.getPosition().x);
			float relativeGoalieTwoBallY = (bodyBall.getPosition().y - bodyPlayerTwoGoalie
					.getPosition().y);

			movetoY = 0;
			movetoX = 0;

			// Mirror of goalie one: the ball counts as far when it is more than 16 m to the left
			// of goalie two.
			if (relativeGoalieTwoBallX < -16) {

				relativeGoalieTwoBallY = (11 - bodyPlayerTwoGoalie
						.getPosition().y);

				if (relativeGoalieTwoBallY < -0.5) {
					movetoY = -1;
				} else if (relativeGoalieTwoBallY > 0.5) {
					movetoY = 1;
				}

			} else {
				// Ball is on the same side, the goalie is guarding the goal
				if ((relativeGoalieTwoBallY < -0.5 && bodyPlayerTwoGoalie
						.getPosition().y > topGoaliePosition)
						|| bodyPlayerTwoGoalie.getPosition().y > (bottomGoaliePosition + 1)) {
					movetoY = -1; // move up
				} else if ((relativeGoalieTwoBallY > 0.5 && bodyPlayerTwoGoalie
						.getPosition().y < bottomGoaliePosition)
						|| bodyPlayerTwoGoalie.getPosition().y < (topGoaliePosition - 1)) {
					movetoY = 1; // move down
				}
			}
			// The goalie should never move out of the goal, thats why he has
			// not movement in x-direction of the goal allowed
			if (relativeGoalieTwoX > 0.3f) {
				movetoX = 1;
			} else if (relativeGoalieTwoX < -0.3f) {
				movetoX = -1;
			}

			if ((movetoX != 0) || (movetoY != 0)) {
				goalie2.run();
			}

			bodyPlayerTwoGoalie.setLinearVelocity(new Vector2(movetoX
					* SPEED_MOVEMENT_GOALIE, movetoY * SPEED_MOVEMENT_GOALIE));

			angle = (float) Math.atan2(relativeGoalieTwoBallY,
					relativeGoalieTwoBallX);

			// Facing left lies at plus or minus pi, so allowed angles have magnitude at least pi -
			// 1.3, about 1.84. A ball straight above (-pi/2) is clamped to -1.84, and one straight
			// below to 1.84.
			if (angle < 0 && angle > -(float) Math.PI + maxAngleGoalie) {
				angle = -(float) Math.PI + maxAngleGoalie;
			} else if (angle >= 0 && angle < (float) Math.PI - maxAngleGoalie) {
				angle = (float) Math.PI - maxAngleGoalie;
			}
			angle = angle + (float) Math.PI / 2;

			bodyPlayerTwoGoalie
					.setTransform(bodyPlayerTwoGoalie.getPosition().x,
							bodyPlayerTwoGoalie.getPosition().y, angle);

			/*
			 * If goalie feels near the ball he can manage to kick it in between
			 * the players
			 */
			if (isBodyNear(bodyPlayerTwoGoalie, bodyBall,
					NEAR_GOALIE_TO_SHOOT, INFRONT_START_DEGREE_PI,
					INFRONT_END_DEGREE_PI, true)) {
				// % of possibility in relation to the current speed of the ball
				// and a given constant
				int maxRandomNumber = (int) (getCurrentMaxVelocityOfBody(bodyBall) / MAX_BALL_SPEED * 100f);
				double hitRandom = Math.random() * maxRandomNumber;
				if (hitRandom < chanceToKickBallForGoalie) {
					goalie2.shot();
					float relativeX = bodyBall.getPosition().x
							- bodyPlayerTwoGoalie.getPosition().x;
					float relativeY = bodyBall.getPosition().y
							- bodyPlayerTwoGoalie.getPosition().y;
					bodyBall.applyForce(
							relativeX * FORCE_SHOOTING_BALL_BY_GOALIES,
							relativeY * FORCE_SHOOTING_BALL_BY_GOALIES,
							bodyPlayerTwoGoalie.getPosition().x,
							bodyPlayerTwoGoalie.getPosition().y, true);
					playSound(SOUND_SHOT);
				}
			}

		}

	}

	/**
	 * Applies the requested phase only along an allowed transition, ignores any other request, and
	 * returns the phase now in force. Asking for ENDED while paused, for example, leaves the match
	 * paused.
	 */
	private int manageGameStatus(int newStatus) {

		if ((newStatus == GAME_STATUS_PRE_START)
				&& (game_status != GAME_STATUS_RUNNING)
				&& (game_status != GAME_STATUS_PAUSED)
				&& (game_status != GAME_STATUS_ENDED)) {
			game_status = GAME_STATUS_PRE_START;
		} else if ((newStatus == GAME_STATUS_RUNNING)
				&& ((game_status == GAME_STATUS_PAUSED) || (game_status == GAME_STATUS_PRE_START))) {
			game_status = GAME_STATUS_RUNNING;
		} else if ((newStatus == GAME_STATUS_PAUSED)
				&& (game_status == GAME_STATUS_RUNNING)) {
			game_status = GAME_STATUS_PAUSED;
		} else if ((newStatus == GAME_STATUS_ENDED)
				&& (game_status == GAME_STATUS_RUNNING)) {
			game_status = GAME_STATUS_ENDED;
		}

		return game_status;
	}

	@Override
	public void onLoadComplete() {

	}

	// returns whether the bodies are nearer as the given nearFactor(in meter)
	private boolean isBodyNear(Body firstBody, Body secondBody,
			float nearFactor, float startDegreePi, float endDegreePi,
			boolean useDegreesOverZeroBorder) {
		// First checks that both axis gaps are within nearFactor. It then measures the direction
		// to the second body relative to the first body's facing, and tests it against the given
		// angle window.
		boolean isNear = false;

		// space between the bodies on the x-axis
		float xSpaceBetweenBodies = firstBody.getPosition().x
				- secondBody.getPosition().x;

		if (xSpaceBetweenBodies < 0) {
			xSpaceBetweenBodies = xSpaceBetweenBodies * -1;
		}

		// space between the bodies on the y-axis
		float ySpaceBetweenBodies = ((firstBody
				.getPosition().y) - (secondBody.getPosition().y));

		if (ySpaceBetweenBodies < 0) {
			ySpaceBetweenBodies = ySpaceBetweenBodies * -1;
		}

		// This is a square test, not a circle: gaps of 1.9 and 1.9 pass a factor of 2 even though
		// the straight-line distance is about 2.69.
		if ((xSpaceBetweenBodies <= nearFactor)
				&& (ySpaceBetweenBodies <= nearFactor)) {

			// Body angles use 0 as facing up. Subtracting pi/2 moves them into atan2's convention,
			// where 0 points along +x.
			float degreeFirst = firstBody.getAngle() - (float) Math.PI / 2;

			float degree = (float) Math.atan2(secondBody.getPosition().y
					- firstBody.getPosition().y, secondBody.getPosition().x
					- firstBody.getPosition().x);

			// Adding 4 pi keeps the remainder's operand positive, and the result is then folded
			// into (-pi, pi]. Facing right (angle pi/2) with the target straight below gives pi/2,
			// which falls outside the 60 degree front cone.
			float positiveDegree = (degree - degreeFirst + (float) Math.PI * 4)
					% ((float) Math.PI * 2);
			if (positiveDegree > (float) Math.PI) {
				positiveDegree = positiveDegree - (float) Math.PI * 2;
			}

			// The plain mode checks start <= angle <= end. The other mode checks the negative and
			// positive halves separately; with the front constants it accepts -60 to 60 degrees.
			if ((useDegreesOverZeroBorder == false)
					&& ((positiveDegree >= startDegreePi) && (positiveDegree <= endDegreePi))) {
				isNear = true;
			} else if ((useDegreesOverZeroBorder == true)
					&& (((positiveDegree <= 0) && (positiveDegree >= startDegreePi)) || ((positiveDegree >= 0) && (positiveDegree <= endDegreePi)))) {
				isNear = true;
			}

		}

		return isNear;
	}

	/*
	 * Make a Rectangle instance and regulate the colors by red, green, and blue
	 * Hex values.
	 */
	private Rectangle makeColoredRectangle(final float pX, final float pY,
			final float pRed, final float pGreen, final float pBlue) {
		// Always 180 x 180; callers resize as needed.
		final Rectangle coloredRect = new Rectangle(pX, pY, 180, 180);
		coloredRect.setColor(pRed, pGreen, pBlue);
		return coloredRect;
	}

	/**
	 * Returns the larger absolute velocity component, not the speed. (3, -4) gives 4 rather than
	 * 5.
	 */
	private float getCurrentMaxVelocityOfBody(Body body) {
		float xVelocity = body.getLinearVelocity().x;
		if (xVelocity < 0) {
			xVelocity = xVelocity * -1;
		}
		float yVelocity = body.getLinearVelocity().y;
		if (yVelocity < 0) {
			yVelocity = yVelocity * -1;
		}
		float maxVelocity;
		if (xVelocity > yVelocity) {
			maxVelocity = xVelocity;
		} else {
			maxVelocity = yVelocity;
		}

		return maxVelocity;
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Until the match ends every key is swallowed. BACK is tracked so that holding it reaches
		// onKeyLongPress, which finishes the activity; a short press does nothing mid-match.
		if (game_status == GAME_STATUS_ENDED) {
			return super.onKeyDown(pKeyCode, pEvent);
		} else if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			pEvent.startTracking();
			return true;
		} else {
			return true;
		}
	}

	@Override
	public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {
		// Key releases are swallowed too, so a short BACK press cannot reach the default handling
		// before the end.
		if (game_status == GAME_STATUS_ENDED) {
			return super.onKeyUp(pKeyCode, pEvent);
		} else {
			return true;
		}
	}

	@Override
	public boolean onKeyLongPress(final int pKeyCode, final KeyEvent pEvent) {
		// After the final whistle, the default handling of the base activity applies to every key.
		if (game_status == GAME_STATUS_ENDED) {
			return super.onKeyLongPress(pKeyCode, pEvent);
		} else if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return true;
		}
	}

	/**
	 * The referee whistle plays on every call. Shot and hit clips are throttled: no new shot for
	 * 120 ms and no new hit for 300 ms after one starts.
	 */
	private void playSound(int key) {
		Sound mSound;
		if (key == SOUND_REFEREE) {
			mSound = soundReferee;
			if (mSound != null) {
				mSound.play();
			}
		} else if (key == SOUND_SHOT) {
			// Math.random() is below 1, so the index is 0, 1 or 2.
			int randomSound = (int)(Math.random() * 3);
			mSound = soundShot[randomSound];
			// While the throttle time has not passed, the call does nothing, and the throttle time
			// stays where it was.
			if (mSound != null 
					&& System.currentTimeMillis() > playedLastShotSound) {
 				mSound.play();
				// add time in milliseconds to play more sounds
				playedLastShotSound = System.currentTimeMillis() + 120l;
			}
		} else if (key == SOUND_HIT) {
			int randomSound = (int)(Math.random() * 3);
			mSound = soundHit[randomSound];
			if (mSound != null 
					&& System.currentTimeMillis() > playedLastHitSound) {
				mSound.play();
				// add time in milliseconds to play more sounds
				playedLastHitSound = System.currentTimeMillis() + 300l;
			}
		}
	}

}
