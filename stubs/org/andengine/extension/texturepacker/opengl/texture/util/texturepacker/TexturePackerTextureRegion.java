/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/** A packed region that also knows the size and offset of the picture it was cut from. */
public class TexturePackerTextureRegion extends TextureRegion {
	private final int sourceX, sourceY, sourceWidth, sourceHeight;

	public TexturePackerTextureRegion(ITexture texture, int x, int y, int width, int height,
			int sourceX, int sourceY, int sourceWidth, int sourceHeight) {
		super(texture, x, y, width, height);
		this.sourceX = sourceX;
		this.sourceY = sourceY;
		this.sourceWidth = sourceWidth;
		this.sourceHeight = sourceHeight;
	}

	public int getSourceX() { return sourceX; }

	public int getSourceY() { return sourceY; }

	public int getSourceWidth() { return sourceWidth; }

	public int getSourceHeight() { return sourceHeight; }
}
