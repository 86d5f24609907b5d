/*
 * Holds one image picked from a ResourceBundle: the pack and image indices parsed from a
 * "set,image" string, its texture region, and the source size and offset copied from the packer
 * region.
 */
package hu.obvalin.professzor.ovi.resources;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;

public final class ImageResource {

	private int setIndex = 0;
	private int imageIndex = 0;
	private ITextureRegion texture = null;
	private int sourceWidth;
	private int sourceHeight;
	private int sourceX;
	private int sourceY;
	
	/**
	 * E.g. "1,4" gives set 1 and image 4; null leaves both at 0, and a string without a comma
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public ImageResource(String sourceString) {
		if(sourceString != null) {
			String indices[] = sourceString.split(",");
			setIndex =  Integer.valueOf(indices[0]);
			imageIndex = Integer.valueOf(indices[1]);
		}
		Debug.d("ImageResource created: " + sourceString);
	}
	
	public void setTexture(ITextureRegion tex) {
		texture = tex;
		Debug.e("region added: "  + tex);
	} 

	public int getSetIndex() {
		return setIndex;
	}
	
	public int getImageIndex() {
		return imageIndex;
	}
	
	public ITextureRegion getTexture() {
		return texture;
	}
	
	/**
	 * Until these setters are called, size and position read as 0.
	 */
	public void setOriginalSize(int w, int h) {
		sourceWidth = w;
		sourceHeight = h;

	}
	
	public void setOriginalPosition(int x, int y) {
		sourceX = x;
		sourceY = y;
	}
	
	public int getSourceWidth() { return sourceWidth; }

	public int getSourceHeight() { return sourceHeight; }

	public int getSourceX() { return sourceX; }

	public int getSourceY() { return sourceY; }

}
