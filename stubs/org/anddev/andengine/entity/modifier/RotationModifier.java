// Stand-in for AndEngine GLES1 (no registry serves it): changes the rotation of an entity.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFrom, final float pTo) {
		super(pDuration, pFrom, pTo);
	}

	@Override
	protected void onSetValue(final Entity pEntity, final float pValue) {
		pEntity.setRotation(pValue);
	}
}
