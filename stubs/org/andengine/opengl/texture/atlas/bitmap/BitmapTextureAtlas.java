/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	private final int width;
	private final int height;
	private boolean loaded;

	public BitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() { return width; }

	public int getHeight() { return height; }

	public void load() { loaded = true; }

	public void unload() { loaded = false; }

	public boolean isLoadedToHardware() { return loaded; }
}
