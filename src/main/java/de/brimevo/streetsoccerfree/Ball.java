package de.brimevo.streetsoccerfree;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

/**
 * Sprite whose roll animation and rotation follow the attached physics body. setBodyBall must be
 * called before the first update, because velocity is read from the body on every frame.
 */
public class Ball extends AnimatedSprite {
    private static final String TAG = "Ball";

    private float speedX, speedY, speed;
    /**
     * Starts at construction time, so the first moving frame starts an animation at once.
     */
    private long endRollAnimAtTime = System.currentTimeMillis();

    private int animNumber = 0;

    // most important attributes
    private Body bodyBall;

    // constants for limiting the speed of the ball and for turning the ball
    // to the right angle (if "pointed down", set it to 0°)
    static final float constantPi = (float) Math.PI; // 180°!
    static final float constantHalfPi = (float) Math.PI / 2; // 90° (from zero)
    /**
     * Limit is per axis, so the diagonal speed can still reach about 21.2 (15 times the square
     * root of 2).
     */
    static final float MAX_BALL_SPEED = 15.0f;

    // ctor
    public Ball(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
    }

    // ball is on the roll
    public void roll(float shootpower) {
        // Eight frames of 100 ms, so one pass takes 800 ms. Tiles 2 and 3 play in swapped order.
        long pFrameDurations[] = { 100, 100, 100, 100, 100, 100, 100, 100 };
        int pTileIndex[] = { 0, 1, 3, 2, 4, 5, 6, 7 };
        animate(pFrameDurations, pTileIndex, 1);
    }

    // this stops the animation
    public void stop() {
        // stopAnimation and freeze at first frame
        stopAnimation(0);
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);

        // clamp the ball's velocity to the max speed on each axis
        if (bodyBall != null) {
            // Each axis is clamped on its own. Velocity is read again after x is set, so the y
            // clamp keeps the new x.
            if (bodyBall.getLinearVelocity().x > MAX_BALL_SPEED)
                bodyBall.setLinearVelocity(MAX_BALL_SPEED, bodyBall
                        .getLinearVelocity().y);
            else if (bodyBall.getLinearVelocity().x < -MAX_BALL_SPEED)
                bodyBall.setLinearVelocity(-MAX_BALL_SPEED, bodyBall
                        .getLinearVelocity().y);
            
            if (bodyBall.getLinearVelocity().y > MAX_BALL_SPEED)
                bodyBall.setLinearVelocity(bodyBall.getLinearVelocity().x,
                        MAX_BALL_SPEED);
            else if (bodyBall.getLinearVelocity().y < -MAX_BALL_SPEED)
                bodyBall.setLinearVelocity(bodyBall.getLinearVelocity().x,
                        -MAX_BALL_SPEED);
        }
        
        float x = bodyBall.getLinearVelocity().x;
        float y = bodyBall.getLinearVelocity().y;
        // Rotation in radians so that the sprite's "down" points along the velocity. A zero
        // velocity leaves 0.
        float angle = 0;

        // calculate ATAN(x, y) according to the direction of force the ball is hit
        if (x == 0 && y > 0) {
            // pointing down, angle stays 0
        } else if (x == 0 && y < 0) {
            angle = constantPi;
        } else if (x > 0 && y == 0) {
            angle = -constantHalfPi;
        } else if (x < 0 && y == 0) {
            angle = +constantHalfPi;
        } else if (x > 0 && y != 0) {
            // Example: x = 1, y = 1 gives atan(1) = 45°, minus 90° = -45°.
            angle = (float) Math.atan(y / x) - constantHalfPi;
        } else if (x < 0 && y != 0) {
            // Example: x = -1, y = 1 gives atan(-1) = -45°, plus 90° = 45°.
            angle = (float) Math.atan(y / x) + constantHalfPi;
        }
        Log.d("", y + " " + x + " " + MathUtils.radToDeg(angle));
        
        // The transform overrides whatever rotation the solver applied. Spin is zeroed on both
        // sides so the body cannot turn away from the velocity direction.
        if (bodyBall.getAngle() != angle) {
            bodyBall.setAngularVelocity(0);
            bodyBall.setTransform(bodyBall.getPosition().x, bodyBall.getPosition().y, angle);
            bodyBall.setAngularVelocity(0);
        } else
            bodyBall.setAngularVelocity(0);
        
        // average of the absolute speeds on both axes
        speedX = bodyBall.getLinearVelocity().x;
        if (speedX < 0)
            speedX *= -1;
        speedY = bodyBall.getLinearVelocity().y;
        if (speedY < 0)
            speedY *= -1;
        // Mean of the absolute axis speeds, not the vector length. Velocity (3, -1) gives 2.
        speed = (speedX + speedY) / 2;

        // the ball is moving
        if (speed > 1) {
            // move animation with a pretty high speed
            if (System.currentTimeMillis() > endRollAnimAtTime) {
                // 800 ms is one full pass of eight 100 ms frames, so the animation restarts only
                // after the previous pass has run out.
                endRollAnimAtTime = System.currentTimeMillis() + 800;

                long pFrameDurations[] = { 100, 100, 100, 100, 100, 100, 100, 100 };
                int pTileIndex[] = { 0, 1, 3, 2, 4, 5, 6, 7 };
                animate(pFrameDurations, pTileIndex, 1);
            }
        } // or moving with low speed
        else if (speed <= 1 && speed > 0.1) {
            // move animation with a low speed
            if (System.currentTimeMillis() > endRollAnimAtTime) {
                // 1600 ms = 8 frames × 200 ms.
                endRollAnimAtTime = System.currentTimeMillis() + 1600;

                long pFrameDurations[] = { 200, 200, 200, 200, 200, 200, 200,
                        200 };
                int pTileIndex[] = { 0, 1, 3, 2, 4, 5, 6, 7 };
                animate(pFrameDurations, pTileIndex, 1);
            }
        } // ball is pretty slow at the moment. stop animation
        else {
            // At a speed of 0.1 or less the ball freezes on tile 0. This runs on every such frame.
            this.stop();
        }
    }

    public void setBodyBall(Body ball) {
        this.bodyBall = ball;
    }
}
