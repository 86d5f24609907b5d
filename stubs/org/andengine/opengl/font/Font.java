/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.font;

/** A font at a size; Text measures itself by the size. Nothing is uploaded, so load does nothing. */
public class Font {
	private final float size;

	Font(float size) {
		this.size = size;
	}

	public float getSize() { return size; }

	public void load() {
	}

	public void unload() {
	}
}
