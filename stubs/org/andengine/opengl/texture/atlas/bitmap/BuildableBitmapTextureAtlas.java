/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;

/** An atlas whose regions are placed by a builder instead of at given offsets. */
public class BuildableBitmapTextureAtlas extends BitmapTextureAtlas {
	public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height, TextureOptions options) {
		super(textureManager, width, height, options);
	}

	public BuildableBitmapTextureAtlas build(BlackPawnTextureAtlasBuilder<?, ?> builder) {
		return this;
	}
}
