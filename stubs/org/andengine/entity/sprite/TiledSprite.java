/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Shows one tile of a tiled region at a time. */
public class TiledSprite extends Sprite {
	private int currentTileIndex;

	public TiledSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y, region, vbo);
	}

	public TiledSprite(float x, float y, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y, width, height, region, vbo);
	}

	public int getTileCount() {
		return ((ITiledTextureRegion) getTextureRegion()).getTileCount();
	}

	public int getCurrentTileIndex() { return currentTileIndex; }

	public void setCurrentTileIndex(int index) {
		if (index < 0 || index >= getTileCount()) {
			throw new IndexOutOfBoundsException("tile " + index + " of " + getTileCount());
		}
		currentTileIndex = index;
	}
}
