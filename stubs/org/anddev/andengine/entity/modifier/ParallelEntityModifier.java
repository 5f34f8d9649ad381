// Stand-in for AndEngine GLES1 (no registry serves it): runs its modifiers side by side.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * An empty list is accepted here and counts as finished at once; AndEngine throws
	 * IllegalArgumentException.
	 */
	public ParallelEntityModifier(final IEntityModifier... pModifiers) {
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity) {
		float used = 0;
		for(final IEntityModifier modifier : this.mModifiers) {
			if(!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pEntity));
			}
		}
		return used;
	}

	@Override
	public boolean isFinished() {
		for(final IEntityModifier modifier : this.mModifiers) {
			if(!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
