// Stand-in for AndEngine GLES1 (no registry serves it): changes the alpha of an entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration);
		this.mFrom = pFrom;
		this.mTo = pTo;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercent) {
		pEntity.setAlpha(span(this.mFrom, this.mTo, pPercent));
	}
}
