// Stand-in for AndEngine GLES1 (no registry serves it): changes an entity over time.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.Entity;

public interface IEntityModifier {
	/** Returns the seconds of pSecondsElapsed it used; what is left over belongs to what follows. */
	public float onUpdate(final float pSecondsElapsed, final Entity pEntity);

	public boolean isFinished();
}
