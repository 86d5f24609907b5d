/*
 * Loads texture packs and fonts from assets for the current screen size and hands out their
 * regions by pack and index. Each loadTexturePack call appends a pack and its region library at
 * the same position in two parallel lists. It also adds one "pack,texture" string per region to a
 * shared randomizer, which getRandomTexture parses back into an ImageResource. unload releases
 * every pack, font and font atlas and empties the lists, after which index lookups fail until
 * packs are loaded again.
 */
package hu.obvalin.professzor.ovi.resources;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.gaming.Randomizer;

import java.util.ArrayList;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.debug.Debug;

public class ResourceBundle {
		
	protected String basePath;
	
	/**
	 * fontAtlases and fonts are filled together, so index i of one belongs to index i of the
	 * other; the same holds for textures and textureLibraries.
	 */
	protected ArrayList<BitmapTextureAtlas> fontAtlases = new ArrayList<BitmapTextureAtlas>(10);
	protected ArrayList<Font> fonts = new ArrayList<Font>(10);
	protected ArrayList<TexturePack> textures = new ArrayList<TexturePack>(10);
	protected ArrayList<TexturePackTextureRegionLibrary> textureLibraries  = new ArrayList<TexturePackTextureRegionLibrary>(10);
	protected Randomizer textureRandomizer = null;
	
	protected String assetSize = null;
	
	public ResourceBundle(String bundleName, String defFileName) throws Exception {
		
		// The screen size string picks the asset folder and, in loadFont, the font scale.
		assetSize =  ApplicationManager.screenSize.getSize();
		if(bundleName == null) {
			basePath ="gfx/" + assetSize + "/";
		}
		else {
			basePath = "gfx/" + assetSize + "/" + bundleName + "/";
		}
		
		
		textureRandomizer = new Randomizer(ApplicationManager.random);
		textureRandomizer.reset();
		
		if(defFileName != null) {
			loadTexturePack(defFileName);
		}
		
		Debug.e("ResourceBundle initialized: " + defFileName);
		
	}
	
	
	public void loadTexturePack(String fileName) throws Exception {
		final TexturePack texture = new TexturePackLoader(SceneManager.getTM(), basePath).loadFromAsset(ApplicationManager.getAssets(), fileName);
		texture.loadTexture();
		final TexturePackTextureRegionLibrary textureLibrary = texture.getTexturePackTextureRegionLibrary();
		
		textures.add(texture);
		textureLibraries.add(textureLibrary);
		
		// entries are "<pack index>,<texture index>"
		for (int i=0; i < textureLibrary.getTextureCount() ; i++) {
			// The new pack's index is textures.size()-1 after the add, so a second pack with three
			// regions adds "1,0", "1,1" and "1,2", matching its slot in textureLibraries.
			textureRandomizer.add((textures.size()-1) + "," + i);
		}		
		
		Debug.e("TexturePack loaded: " + basePath + fileName);
	}
	
	public void loadFont(String fontFileName, float size, int color) {
		if("medium".equals(assetSize)) {
			size *= 0.75f;
		}
		if("small".equals(assetSize)) {
			size *= 0.5f;
		}	
		// Each font gets its own 256x256 atlas, kept in fontAtlases so unload can free it.
		final BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(SceneManager.getTM(), 256, 256, TextureOptions.BILINEAR);
		
		final Font theFont = FontFactory.createFromAsset(SceneManager.getFM(), fontTexture, ApplicationManager.getAssets(), fontFileName, size, true, color);
		theFont.load();
		Debug.e("font loaded: " + fontFileName + ", " + size + ", " + color);
			
		fontAtlases.add(fontTexture);
		fonts.add(theFont);
	}
	
	
	public void unload() {
		
		textureLibraries.clear();
		
		for(TexturePack pack : textures) {
			pack.unloadTexture();
		}
		textures.clear();

		for(Font font : fonts) {
			font.unload();
		}
		fonts.clear();
		
		for(BitmapTextureAtlas atlas : fontAtlases) {
			atlas.unload();
		}
		fontAtlases.clear();
		// A fresh randomizer drops the entries of the unloaded packs, whose pack indices would
		// otherwise point past the emptied lists.
		textureRandomizer = new Randomizer(ApplicationManager.random);
	}
	
	
	/**
	 * The single-index overloads always read from pack 0, the one the constructor loads when a
	 * definition file is given.
	 */
	public ITextureRegion get(int key) {
		return get(0, key);
	}
	
	public ITiledTextureRegion get(int key, int columns, int rows) {
		return get(0, key, columns, rows);
	}
	
	public ITextureRegion get(int setIndex, int key) {
		TexturePackTextureRegionLibrary texture = textureLibraries.get(setIndex);
		return texture.get(key);
	}
		
	public ITiledTextureRegion get(int setIndex, int key, int columns, int rows) {
		TexturePackTextureRegionLibrary texture = textureLibraries.get(setIndex);
		return texture.get(key, columns, rows);
	}


	public Font getFont() {
		return getFont(0);
	}
	
	public Font getFont(int fontIndex) {
		return fonts.get(fontIndex);		
	}
	
	
	public ImageResource getRandomTexture() throws Exception {
		
		ImageResource retVal = new ImageResource(textureRandomizer.get());
		
		ITextureRegion itr = textureLibraries.get(retVal.getSetIndex()).get(retVal.getImageIndex());
		// The cast gives access to the source size and offset, which are copied onto the
		// ImageResource.
		TexturePackerTextureRegion tptr = (TexturePackerTextureRegion)itr;
		retVal.setTexture(tptr);
		retVal.setOriginalSize(tptr.getSourceWidth(), tptr.getSourceHeight());
		retVal.setOriginalPosition(tptr.getSourceX(), tptr.getSourceY());
		
		return retVal;
	}
		
	public void resetRandomizer() {
		textureRandomizer.reset();
	}	
}
