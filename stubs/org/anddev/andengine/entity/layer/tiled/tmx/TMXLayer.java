// Stand-in for AndEngine GLES1 (no registry serves it): one layer of a TMX map. Its tiles are not
// drawn here.
package org.anddev.andengine.entity.layer.tiled.tmx;

import org.anddev.andengine.entity.Entity;

public class TMXLayer extends Entity {
	private final String mName;

	public TMXLayer(final String pName) {
		super(0, 0);
		this.mName = pName;
	}

	public String getName() {
		return this.mName;
	}
}
