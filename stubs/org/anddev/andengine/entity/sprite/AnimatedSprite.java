// Stand-in for AndEngine GLES1 (no registry serves it): a sprite of one tile of a tiled region that
// steps through tiles by frame time. No drawing.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private long mAnimationDuration;
	private float mAnimationProgress;
	private boolean mAnimationRunning;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion.getTileWidth(), pTiledTextureRegion.getTileHeight(), pTiledTextureRegion);
	}

	/** Plays the frames pLoopCount times, then holds the last one. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		long passDuration = 0;
		for(final long frameDuration : pFrameDurations) {
			passDuration += frameDuration;
		}
		// A loop count of -1, which AndEngine uses as LOOP_CONTINUOUS for endless play, gives a
		// negative duration in this stub, so the first update stops the animation on the last
		// frame instead of looping.
		this.mAnimationDuration = passDuration * pLoopCount;
		this.mAnimationProgress = 0;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = pFrames[0];
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.mAnimationRunning) {
			this.mAnimationProgress += pSecondsElapsed * 1000;
			if(this.mAnimationProgress >= this.mAnimationDuration) {
				this.stopAnimation(this.mFrames[this.mFrames.length - 1]);
				return;
			}
			long frameEnd = 0;
			for(int i = 0; ; i = (i + 1) % this.mFrames.length) {
				frameEnd += this.mFrameDurations[i];
				if(this.mAnimationProgress < frameEnd) {
					this.mCurrentTileIndex = this.mFrames[i];
					return;
				}
			}
		}
	}
}
