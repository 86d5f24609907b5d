/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture.region;

/** A region cut into equal tiles; its width and height are a tile's. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
