// Stand-in for AndEngine's Box2D extension (no registry serves it): a libGDX Box2D world stepped in
// fixed steps for the elapsed time, after which its connectors move the shapes.
package org.anddev.andengine.extension.physics.box2d;

import java.util.ArrayList;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FixedStepPhysicsWorld implements IUpdateHandler {
	private final World mWorld;
	private final float mTimeStep;
	private final int mVelocityIterations;
	private final int mPositionIterations;
	private final ArrayList<PhysicsConnector> mPhysicsConnectors = new ArrayList<PhysicsConnector>();
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mTimeStep = 1.0f / pStepsPerSecond;
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	public Body createBody(final BodyDef pBodyDef) {
		return this.mWorld.createBody(pBodyDef);
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectors.add(pPhysicsConnector);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		// This stub runs every whole step that has built up in one update, with no limit, while
		// AndEngine's FixedStepPhysicsWorld also takes a maximum number of steps per update.
		while(this.mSecondsElapsedAccumulator >= this.mTimeStep) {
			this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
		}
		for(final PhysicsConnector physicsConnector : this.mPhysicsConnectors) {
			physicsConnector.update();
		}
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}
}
