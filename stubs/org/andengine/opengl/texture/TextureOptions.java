/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
}
