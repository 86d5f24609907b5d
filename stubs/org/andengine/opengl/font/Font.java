/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.font;

/** A font asset at a size and colour; Text measures itself by the size. */
public class Font {
	private final String asset;
	private final float size;
	private final int color;
	private boolean loaded;

	Font(String asset, float size, int color) {
		this.asset = asset;
		this.size = size;
		this.color = color;
	}

	public String getAsset() { return asset; }

	public float getSize() { return size; }

	public int getColor() { return color; }

	public boolean isLoaded() { return loaded; }

	public void load() { loaded = true; }

	public void unload() { loaded = false; }
}
