/*
 * Animates a goalkeeper sprite from one tiled texture. Two timestamps make repeated per-frame
 * calls to run, shot and stop leave a still-playing animation alone, and shot keeps stop from
 * acting for 101 ms.
 */
package de.brimevo.streetsoccerfree;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Goalie extends AnimatedSprite {
    private static final String TAG = "Player";
    /**
     * Both timestamps start at construction time, so the first call to each method acts at once.
     */
    private long endRunAnimAtTime = System.currentTimeMillis();
    private long endShootingAnimAtTime = System.currentTimeMillis();

    public Goalie(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
        super(pX, pY, pTiledTextureRegion);
    }

    public void run() {
        if (System.currentTimeMillis() > endRunAnimAtTime) {
            // 400 ms is one pass of the four 100 ms frames (tiles 0, 1, 0, 2).
            endRunAnimAtTime = System.currentTimeMillis() + 400;
            long pFrameDurations[] = { 100, 100, 100, 100 };
            int pTileIndex[] = { 0, 1, 0, 2 };
            this.animate(pFrameDurations, pTileIndex, 1);
        }
    }

    public void stop() {
        if (System.currentTimeMillis() > endShootingAnimAtTime
                && this.getCurrentTileIndex() != 0) {
            this.stopAnimation(0);
            // Clears the run window so the next run call restarts the cycle immediately.
            endRunAnimAtTime = System.currentTimeMillis();
        }
    }

    public void shot() {
        if (System.currentTimeMillis() > endShootingAnimAtTime) {
            // 101 ms equals the frame durations below: tile 2 for 100 ms, then tile 0 for 1 ms.
            endShootingAnimAtTime = System.currentTimeMillis() + 101;
            long pFrameDurations[] = { 100, 1 };
            int pTileIndex[] = { 2, 0 };
            this.animate(pFrameDurations, pTileIndex, 1);
        }
    }

}
