// Stand-in for AndEngine GLES1 (no registry serves it): changes the scale of an entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ScaleModifier extends SingleValueSpanEntityModifier {
	public ScaleModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setScale(pValue);
	}
}
