/*
 * Builds a soccer field inside a Box2D-backed AndEngine scene in one call to
 * createGameFieldFromTMXFile. It sizes twelve static wall boxes from the camera, turns each into a
 * physics body, attaches the same rectangles to the scene so they are drawn, and registers the
 * physics world on the scene so it is stepped. It then loads a TMX tile map from the assets and
 * attaches that map's layers. Which layers are read, and in what drawing order, depends on whether
 * the asset path contains "blue", "green" or neither. The loaded map is kept in an instance field.
 */
package de.brimevo.streetsoccerfree;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLayer;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXLoader;
import org.anddev.andengine.entity.layer.tiled.tmx.TMXTiledMap;
import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;

public class GameFieldManager {
    /**
     * Set by the most recent successful load; every layer lookup below reads from it by position,
     * so it must hold a map with enough layers for the chosen branch.
     */
    private TMXTiledMap mTMXTiledMap = null;
    /**
     * Cached from the camera at the start of each field build and used for every wall coordinate.
     */
    private int CAMERA_WIDTH;
    private int CAMERA_HEIGHT;

    public GameFieldManager() {
    }

    public void createGameFieldFromTMXFile(BaseGameActivity baseGameActivity,
            Engine engine, Scene mScene,
            FixedStepPhysicsWorld mPhysicsWorld, String pathToTMXFile) {
        // Truncated to int, so CAMERA_HEIGHT / 3 below is integer division; with an 800x480 camera
        // the third is 160.
        CAMERA_WIDTH = (int) engine.getCamera().getWidth();
        CAMERA_HEIGHT = (int) engine.getCamera().getHeight();

        // static walls around the field and the goals
        final Shape ground, roof, leftTop, leftCenterTop, leftCenter, leftCenterBottom, leftBottom, rightTop, rightCenterTop, rightCenter, rightCenterBottom, rightBottom;

        // Rectangles are (x, y, width, height) measured from the top-left. For 800x480 the ground
        // is at (80,470), 640x10, along the bottom, and the roof is at (80,0), 640x2, along the
        // top, both inset 80 px from each side.
        ground = new Rectangle(80, CAMERA_HEIGHT - 10, CAMERA_WIDTH - 160, 10);
        roof = new Rectangle(80, 0, CAMERA_WIDTH - 160, 2);

        // The inner left line has two pieces at x=80, covering y 0..160 and 320..480, which leaves
        // an opening from 160 to 320. The pieces in x 0..80 close that opening from behind: a top
        // edge at y 150..160, a back wall at x=0 over 160..320, and a bottom edge at y=320.
        leftTop = new Rectangle(80, 0, 2, CAMERA_HEIGHT / 3);
        leftCenterTop = new Rectangle(80, CAMERA_HEIGHT
                - (CAMERA_HEIGHT / 3), 2, CAMERA_HEIGHT / 3);
        leftCenter = new Rectangle(0, CAMERA_HEIGHT / 3 - 10, 80, 10);
        leftCenterBottom = new Rectangle(0, CAMERA_HEIGHT / 3, 2,
                CAMERA_HEIGHT / 3);
        leftBottom = new Rectangle(0, CAMERA_HEIGHT
                - (CAMERA_HEIGHT / 3), 80, 2);
        // The right side mirrors the left for 800 wide. Its inner line is at x=718 and its back
        // wall at x=798. Its top edge is 2 px thick at y=158, and its bottom edge is at y=320.
        rightTop = new Rectangle(CAMERA_WIDTH - 82, 0, 2, CAMERA_HEIGHT / 3);
        rightCenterTop = new Rectangle(CAMERA_WIDTH - 82, CAMERA_HEIGHT
                - (CAMERA_HEIGHT / 3), 2, CAMERA_HEIGHT / 3);
        rightCenter = new Rectangle(CAMERA_WIDTH - 82, CAMERA_HEIGHT / 3 - 2,
                82, 2);
        rightCenterBottom = new Rectangle(CAMERA_WIDTH - 2, CAMERA_HEIGHT / 3,
                2, CAMERA_HEIGHT / 3);
        rightBottom = new Rectangle(CAMERA_WIDTH - 82, CAMERA_HEIGHT
                - (CAMERA_HEIGHT / 3), 82, 2);

        // Density 0, elasticity 0.5 and friction 0.5, shared by all twelve walls; Box2D never
        // moves static bodies, so their density has no effect.
        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f,
                0.5f);
        // Each box body takes its size and position from its rectangle.
        PhysicsFactory.createBoxBody(mPhysicsWorld, ground,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody,
                wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, leftTop,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, leftCenterTop,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, leftCenter,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, leftCenterBottom,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, leftBottom,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, rightTop,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, rightCenterTop,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, rightCenter,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, rightCenterBottom,
                BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, rightBottom,
                BodyDef.BodyType.StaticBody, wallFixtureDef);

        mScene.attachChild(ground);
        mScene.attachChild(roof);
        mScene.attachChild(leftTop);
        mScene.attachChild(leftCenterTop);
        mScene.attachChild(leftCenter);
        mScene.attachChild(leftCenterBottom);
        mScene.attachChild(leftBottom);
        mScene.attachChild(rightTop);
        mScene.attachChild(rightCenterTop);
        mScene.attachChild(rightCenter);
        mScene.attachChild(rightCenterBottom);
        mScene.attachChild(rightBottom);

        // Steps the physics world on each scene update; without it no body in that world would
        // move.
        mScene.registerUpdateHandler(mPhysicsWorld);

        // load the game field from assets
        try {
            // NEAREST filtering samples tile textures without smoothing between texels.
            final TMXLoader tmxLoader = new TMXLoader(baseGameActivity,
                    engine.getTextureManager(), TextureOptions.NEAREST);
            this.mTMXTiledMap = tmxLoader.loadFromAsset(baseGameActivity
                    .getApplicationContext(), pathToTMXFile);
        } catch (final TMXLoadException tmxle) {
            Debug.e(tmxle);
        }

        // the layer layout differs between the map variants
        if (pathToTMXFile.contains("blue")) {
            // Layer indices are positions in the map file. This branch reads layers 0 to 10, so a
            // blue map needs at least eleven. A path containing both "blue" and "green" takes this
            // branch, because it is tested first.
            TMXLayer layer = this.mTMXTiledMap.getTMXLayers().get(0);

            TMXLayer tmxLayerGround = this.mTMXTiledMap.getTMXLayers().get(1);
            TMXLayer tmxLayerOutOfGamefield = this.mTMXTiledMap.getTMXLayers()
                    .get(2);
            TMXLayer tmxLayerFence = this.mTMXTiledMap.getTMXLayers().get(3);

            TMXLayer tmxLayerGameGoalPost = this.mTMXTiledMap.getTMXLayers()
                    .get(4);
            TMXLayer tmxLayerGameGoal = this.mTMXTiledMap.getTMXLayers().get(5);
            // A z-index of 100 places the goal layer above siblings left at the default 0 whenever
            // the scene sorts its children by z-index.
            tmxLayerGameGoal.setZIndex(100);

            TMXLayer tmxLayerGamefieldWhiteLine1 = this.mTMXTiledMap
                    .getTMXLayers().get(6);

            TMXLayer tmxLayerGamefieldWhiteLine2 = this.mTMXTiledMap
                    .getTMXLayers().get(7);
            TMXLayer tmxLayerGamefieldWhiteLine3 = this.mTMXTiledMap
                    .getTMXLayers().get(8);
            TMXLayer tmxLayerGamefieldWhiteLine4 = this.mTMXTiledMap
                    .getTMXLayers().get(9);
            TMXLayer tmxLayerGamefieldWhiteLine5 = this.mTMXTiledMap
                    .getTMXLayers().get(10);

            // Attach order sets drawing order: ground, out-of-field area and fence first, then
            // posts and goal, with the white lines on top.
            mScene.attachChild(tmxLayerGround);
            mScene.attachChild(tmxLayerOutOfGamefield);
            mScene.attachChild(tmxLayerFence);

            mScene.attachChild(tmxLayerGameGoalPost);
            mScene.attachChild(tmxLayerGameGoal);
            tmxLayerGameGoal.setZIndex(100);

            mScene.attachChild(tmxLayerGamefieldWhiteLine1);

            mScene.attachChild(tmxLayerGamefieldWhiteLine2);
            mScene.attachChild(tmxLayerGamefieldWhiteLine3);
            mScene.attachChild(tmxLayerGamefieldWhiteLine4);
            mScene.attachChild(tmxLayerGamefieldWhiteLine5);
        } else if (pathToTMXFile.contains("green")) {
            // Green maps have no fence layer, and layer 2 holds the field; indices 0 to 9 are
            // read, so ten layers are needed.
            TMXLayer layer = this.mTMXTiledMap.getTMXLayers().get(0);

            TMXLayer tmxLayerGround = this.mTMXTiledMap.getTMXLayers().get(1);
            TMXLayer tmxLayerGamefield = this.mTMXTiledMap.getTMXLayers()
                    .get(2);

            TMXLayer tmxLayerGameGoalPost = this.mTMXTiledMap.getTMXLayers()
                    .get(3);
            TMXLayer tmxLayerGameGoal = this.mTMXTiledMap.getTMXLayers().get(4);
            tmxLayerGameGoal.setZIndex(100);

            TMXLayer tmxLayerGamefieldWhiteLine1 = this.mTMXTiledMap
                    .getTMXLayers().get(5);

            TMXLayer tmxLayerGamefieldWhiteLine2 = this.mTMXTiledMap
                    .getTMXLayers().get(6);
            TMXLayer tmxLayerGamefieldWhiteLine3 = this.mTMXTiledMap
                    .getTMXLayers().get(7);
            TMXLayer tmxLayerGamefieldWhiteLine4 = this.mTMXTiledMap
                    .getTMXLayers().get(8);
            TMXLayer tmxLayerGamefieldWhiteLine5 = this.mTMXTiledMap
                    .getTMXLayers().get(9);

            mScene.attachChild(tmxLayerGround);
            mScene.attachChild(tmxLayerGamefield);

            mScene.attachChild(tmxLayerGameGoalPost);
            mScene.attachChild(tmxLayerGameGoal);
            tmxLayerGameGoal.setZIndex(100);

            mScene.attachChild(tmxLayerGamefieldWhiteLine1);

            mScene.attachChild(tmxLayerGamefieldWhiteLine2);
            mScene.attachChild(tmxLayerGamefieldWhiteLine3);
            mScene.attachChild(tmxLayerGamefieldWhiteLine4);
            mScene.attachChild(tmxLayerGamefieldWhiteLine5);
        } else {
            // default map layout
            TMXLayer tmxLayerGround = this.mTMXTiledMap.getTMXLayers().get(0);

            // Default maps read layers 0 to 7, eight in all. Here the first white line is drawn
            // below the goal posts, while the other two are drawn above the goal.
            TMXLayer tmxLayerGamefieldExtra = this.mTMXTiledMap.getTMXLayers()
                    .get(1);
            TMXLayer tmxLayerGamefieldFence = this.mTMXTiledMap.getTMXLayers()
                    .get(2);
            TMXLayer tmxLayerGamefieldWhiteLine1 = this.mTMXTiledMap
                    .getTMXLayers().get(3);

            TMXLayer tmxLayerGameGoalPost = this.mTMXTiledMap.getTMXLayers()
                    .get(4);
            TMXLayer tmxLayerGameGoal = this.mTMXTiledMap.getTMXLayers().get(5);
            tmxLayerGameGoal.setZIndex(100);

            TMXLayer tmxLayerGamefieldWhiteLine2 = this.mTMXTiledMap
                    .getTMXLayers().get(6);
            TMXLayer tmxLayerGamefieldWhiteLine3 = this.mTMXTiledMap
                    .getTMXLayers().get(7);

            // attach layers to scene, the first attached is drawn lowest
            mScene.attachChild(tmxLayerGround);
            mScene.attachChild(tmxLayerGamefieldExtra);
            mScene.attachChild(tmxLayerGamefieldFence);
            mScene.attachChild(tmxLayerGamefieldWhiteLine1);

            mScene.attachChild(tmxLayerGameGoalPost);
            mScene.attachChild(tmxLayerGameGoal);
            tmxLayerGameGoal.setZIndex(100);

            mScene.attachChild(tmxLayerGamefieldWhiteLine2);
            mScene.attachChild(tmxLayerGamefieldWhiteLine3);
        }
    }

    /**
     * Builds a 180x180 square at the given top-left position, tinted with float colour channels in
     * AndEngine's 0 to 1 range.
     */
    @SuppressWarnings("unused")
    private Rectangle makeColoredRectangle(final float pX, final float pY,
            final float pRed, final float pGreen, final float pBlue) {
        final Rectangle coloredRect = new Rectangle(pX, pY, 180, 180);

        coloredRect.setColor(pRed, pGreen, pBlue);

        return coloredRect;
    }

}
