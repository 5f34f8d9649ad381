// Stand-in for AndEngine GLES1 (no registry serves it): moves an entity from one point to another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class MoveModifier extends DurationEntityModifier {
	private final float mFromX, mToX, mFromY, mToY;

	public MoveModifier(final float pDuration, final float pFromX, final float pToX, final float pFromY, final float pToY) {
		super(pDuration);
		this.mFromX = pFromX;
		this.mToX = pToX;
		this.mFromY = pFromY;
		this.mToY = pToY;
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercent) {
		pEntity.setPosition(span(this.mFromX, this.mToX, pPercent), span(this.mFromY, this.mToY, pPercent));
	}
}
