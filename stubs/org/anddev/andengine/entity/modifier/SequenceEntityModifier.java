// Stand-in for AndEngine GLES1 (no registry serves it): runs its modifiers one after another.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	/**
	 * An empty list is accepted here and counts as finished at once; AndEngine throws
	 * IllegalArgumentException.
	 */
	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float left = pSecondsElapsed;
		while(!this.isFinished()) {
			left -= this.mModifiers[this.mCurrent].onUpdate(left, pEntity);
			if(!this.mModifiers[this.mCurrent].isFinished()) {
				break;
			}
			this.mCurrent++;
		}
		return pSecondsElapsed - left;
	}

	@Override
	public boolean isFinished() {
		return this.mCurrent == this.mModifiers.length;
	}
}
