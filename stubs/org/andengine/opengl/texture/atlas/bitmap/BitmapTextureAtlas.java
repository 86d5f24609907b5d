/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private boolean loaded;

	public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
	}

	public void load() { loaded = true; }

	public void unload() { loaded = false; }

	public boolean isLoadedToHardware() { return loaded; }
}
