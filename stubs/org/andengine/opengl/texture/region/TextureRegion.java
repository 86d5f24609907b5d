/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** A rectangle of a texture. */
public class TextureRegion implements ITextureRegion {
	private final ITexture texture;
	private final float x, y, width, height;

	public TextureRegion(ITexture texture, float x, float y, float width, float height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getTextureX() { return x; }

	public float getTextureY() { return y; }

	public float getWidth() { return width; }

	public float getHeight() { return height; }

	public ITexture getTexture() { return texture; }
}
