/*
 * An animated sprite whose run, stop, shoot, hit and knock-down animations are gated by wall-clock
 * deadlines held in four fields. Each action records when its animation ends and is ignored while
 * its own deadline, or the knock-down deadline, is still in the future. getDown blocks every other
 * action for 1451 milliseconds, and canPlayerMove reports that same deadline to callers. hit also
 * alternates between two tiles and tells the caller which side struck.
 */
package de.brimevo.streetsoccerfree;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Player extends AnimatedSprite {

	private static final String TAG = "Player";
	/**
	 * The deadlines start at construction time, so each action is allowed once the clock has
	 * passed that moment.
	 */
	private long endRunAnimAtTime = System.currentTimeMillis();
	private long endShootingAnimAtTime = System.currentTimeMillis();
	private long endHitAnimAtTime = System.currentTimeMillis();
	private long endGetDownAnimAtTime = System.currentTimeMillis();
	/**
	 * The side used by the next hit; it flips on each accepted hit.
	 */
	private boolean hitLeft = true;
	
	public static final String HIT_NONE = "HIT_NONE";
	public static final String HIT_RIGHT = "HIT_RIGHT";
	public static final String HIT_LEFT = "HIT_LEFT";	

	public Player(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public void run(){			
		// Starts the run cycle only when no run cycle or knock-down is playing, so calling it
		// every frame does not restart the cycle.
		if(System.currentTimeMillis() > endGetDownAnimAtTime && System.currentTimeMillis() > endRunAnimAtTime){														
			this.endRunAnimAtTime = System.currentTimeMillis()+1200;
			
			// Twelve 100 ms frames make 1200 ms, matching the deadline; unset entries stay at tile
			// 0, giving the sequence 0,8,6,4,6,8,0,9,7,5,7,9.
			final long[] pFrameDurations = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
			final int[] pTileIndex = new int[12];
			pTileIndex[1] = 8;
			pTileIndex[2] = 6;
			pTileIndex[3] = 4;
			pTileIndex[4] = 6;
			pTileIndex[5] = 8;
			pTileIndex[7] = 9;
			pTileIndex[8] = 7;
			pTileIndex[9] = 5;
			pTileIndex[10] = 7;
			pTileIndex[11] = 9;
			
			this.animate(pFrameDurations,pTileIndex,1);
		}
	}
	
	public void stop(){
		
		// Returns to tile 0 only when no knock-down, shot or hit is playing; a run in progress is
		// cut short.
		if(System.currentTimeMillis() > endGetDownAnimAtTime && System.currentTimeMillis() > endShootingAnimAtTime && System.currentTimeMillis() > endHitAnimAtTime){	
			if(this.getCurrentTileIndex() != 0){									
				this.stopAnimation(0);																
				// Clearing the run deadline lets the next run call start a new cycle right away.
				this.endRunAnimAtTime = System.currentTimeMillis();
			}			
		}
	}
	
	public void shot(){
		
		if(System.currentTimeMillis() > endGetDownAnimAtTime && System.currentTimeMillis() > endShootingAnimAtTime){	
			// 101 ms equals the frame durations below: 100 ms on tile 5, then 1 ms on tile 0.
			this.endShootingAnimAtTime = System.currentTimeMillis()+101;
			
			final long[] pFrameDurations = {100, 1};
			final int[] pTileIndex = new int[2];
			pTileIndex[0] = 5;
			
			this.animate(pFrameDurations,pTileIndex,1);
		}
		
	}
	
	public String hit(){
		String hitAction = HIT_NONE;
		// Returns HIT_NONE without animating while knocked down or while the previous hit is still
		// showing.
		if(System.currentTimeMillis() > endGetDownAnimAtTime && System.currentTimeMillis() > endHitAnimAtTime){	
			this.endHitAnimAtTime = System.currentTimeMillis()+101;
			
			final long[] pFrameDurations = {100, 1};
			final int[] pTileIndex = new int[2];			
			pTileIndex[0] = 7;
			
			// Alternates sides: the first accepted hit shows tile 2 and reports HIT_LEFT, the next
			// shows tile 3 and reports HIT_RIGHT, and so on.
			if(this.hitLeft){
				pTileIndex[0] = 2;
				this.hitLeft = false;
				hitAction = HIT_LEFT;
			}else{
				this.hitLeft = true;
				pTileIndex[0] = 3;
				hitAction = HIT_RIGHT;
			}
			
			this.animate(pFrameDurations,pTileIndex,1);
		}
		
		return hitAction;
	}
	
	public void getDown(){
		
		if(System.currentTimeMillis() > endGetDownAnimAtTime){	
			// A knock-down lasts 1450 ms on tile 1 plus 1 ms on tile 0; calls during it are
			// ignored, so it cannot be extended.
			this.endGetDownAnimAtTime = System.currentTimeMillis()+1451;
			
			final long[] pFrameDurations = {1450, 1};
			final int[] pTileIndex = new int[2];
			pTileIndex[0] = 1;
			
			this.animate(pFrameDurations,pTileIndex,1);
		}
	}
	
	public boolean canPlayerMove(){
		return System.currentTimeMillis() > endGetDownAnimAtTime;
	}
}
