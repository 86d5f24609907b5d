/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.util.SparseArray;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** The regions of a pack by id. */
public class TexturePackTextureRegionLibrary {
	private final SparseArray<TexturePackerTextureRegion> regions = new SparseArray<TexturePackerTextureRegion>();

	void put(int id, TexturePackerTextureRegion region) {
		regions.put(id, region);
	}

	public int getTextureCount() {
		return regions.size();
	}

	public TexturePackerTextureRegion get(int id) {
		return regions.get(id);
	}

	/** The region cut into columns x rows tiles. */
	public ITiledTextureRegion get(int id, int columns, int rows) {
		TexturePackerTextureRegion region = regions.get(id);
		return new TiledTextureRegion(region.getTexture(), region.getTextureX(), region.getTextureY(),
				region.getWidth(), region.getHeight(), columns, rows);
	}
}
