/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;

public class TexturePack {
	private final ITexture texture;
	private final TexturePackTextureRegionLibrary library;

	TexturePack(ITexture texture, TexturePackTextureRegionLibrary library) {
		this.texture = texture;
		this.library = library;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() { return library; }

	public void loadTexture() { texture.load(); }

	public void unloadTexture() { texture.unload(); }
}
