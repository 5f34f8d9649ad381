// Stand-in for AndEngine GLES1 (no registry serves it): reads a TMX map's XML from the assets.
package org.anddev.andengine.entity.layer.tiled.tmx;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import android.content.Context;

import org.anddev.andengine.entity.layer.tiled.tmx.util.exception.TMXLoadException;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TMXLoader {
	public TMXLoader(final Context pContext, final TextureManager pTextureManager, final TextureOptions pTextureOptions) {
	}

	public TMXTiledMap loadFromAsset(final Context pContext, final String pAssetPath) throws TMXLoadException {
		try(InputStream in = pContext.getAssets().open(pAssetPath)) {
			// Only each layer's name attribute is read in this stub, while AndEngine's loader also
			// builds tilesets, tile data and object groups.
			final NodeList layers = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("layer");
			final TMXTiledMap map = new TMXTiledMap();
			for(int i = 0; i < layers.getLength(); i++) {
				map.getTMXLayers().add(new TMXLayer(((Element) layers.item(i)).getAttribute("name")));
			}
			return map;
		} catch(final Exception e) {
			throw new TMXLoadException(e);
		}
	}
}
