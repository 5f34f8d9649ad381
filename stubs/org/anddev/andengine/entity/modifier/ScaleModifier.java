// Stand-in for AndEngine GLES1 (no registry serves it): changes the scale of an entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ScaleModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercent) {
		pEntity.setScale(span(this.mFrom, this.mTo, pPercent));
	}
}
