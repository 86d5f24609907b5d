/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture.atlas.buildable.builder;

public class BlackPawnTextureAtlasBuilder<S, T> {
	public BlackPawnTextureAtlasBuilder(int textureAtlasBorderSpacing, int textureAtlasSourceSpacing, int textureAtlasSourcePadding) {
	}
}
