// Stand-in for AndEngine GLES1 (no registry serves it): moves its entity by its velocity, which the
// game leaves at zero.
package org.anddev.andengine.engine.handler.physics;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.Entity;

public class PhysicsHandler implements IUpdateHandler {
	private final Entity mEntity;
	private float mVelocityX;
	private float mVelocityY;

	public PhysicsHandler(final Entity pEntity) {
		this.mEntity = pEntity;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mVelocityX = 0;
		this.mVelocityY = 0;
	}
}
