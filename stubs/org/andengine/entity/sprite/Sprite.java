/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	private final ITextureRegion textureRegion;
	private boolean flippedHorizontal;

	public Sprite(float x, float y, ITextureRegion region, VertexBufferObjectManager vbo) {
		this(x, y, region.getWidth(), region.getHeight(), region, vbo);
	}

	public Sprite(float x, float y, float width, float height, ITextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y);
		mWidth = width;
		mHeight = height;
		textureRegion = region;
	}

	public ITextureRegion getTextureRegion() { return textureRegion; }

	public void setSize(float width, float height) {
		mWidth = width;
		mHeight = height;
	}

	public boolean isFlippedHorizontal() { return flippedHorizontal; }

	/**
	 * The flag is only stored here; AndEngine's Sprite also mirrors the texture coordinates it
	 * draws with.
	 */
	public void setFlippedHorizontal(boolean flipped) { flippedHorizontal = flipped; }
}
