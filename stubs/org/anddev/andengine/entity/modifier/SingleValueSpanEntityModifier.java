// Stand-in for AndEngine GLES1 (no registry serves it): a modifier that takes one value of an entity
// from a start to an end over its duration.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public abstract class SingleValueSpanEntityModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercent) {
		this.onSetValue(pEntity, span(this.mFrom, this.mTo, pPercent));
	}

	protected abstract void onSetValue(final Entity pEntity, final float pValue);
}
