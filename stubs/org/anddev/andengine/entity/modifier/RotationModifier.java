// Stand-in for AndEngine GLES1 (no registry serves it): changes the rotation of an entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercent) {
		pEntity.setRotation(span(this.mFrom, this.mTo, pPercent));
	}
}
