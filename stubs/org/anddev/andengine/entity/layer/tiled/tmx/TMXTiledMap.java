// Stand-in for AndEngine GLES1 (no registry serves it): a TMX map's layers in file order.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mTMXLayers;
	}
}
