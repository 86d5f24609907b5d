/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** columns x rows equal tiles of one rectangle, read row by row. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int columns;
	private final int rows;

	public TiledTextureRegion(ITexture texture, float x, float y, float width, float height, int columns, int rows) {
		super(texture, x, y, width / columns, height / rows);
		this.columns = columns;
		this.rows = rows;
	}

	public int getTileCount() {
		return columns * rows;
	}
}
