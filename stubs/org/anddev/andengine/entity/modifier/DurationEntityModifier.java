// Stand-in for AndEngine GLES1 (no registry serves it): a modifier that runs linearly over its
// duration and ends exactly on its target values.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class DurationEntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	public DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		final float used = Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed);
		this.mSecondsElapsed += used;
		this.onSetValues(pEntity, this.isFinished() ? 1 : this.mSecondsElapsed / this.mDuration);
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mSecondsElapsed >= this.mDuration;
	}

	protected static float span(final float pFrom, final float pTo, final float pPercent) {
		return pPercent >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercent;
	}

	protected abstract void onSetValues(final Entity pEntity, final float pPercent);
}
