/*
 * Loads one image, or two side by side, from the gfx/ assets into an atlas of its own and exposes
 * their texture regions. The constructor sizes, fills and loads the atlas in one step. unload
 * releases the textures and clears every reference, so the regions must not be used after it.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public final class DynamicImage
{
	// constants
	private static String path = "gfx/";
	
	// attributes
	private BitmapTextureAtlas atlas = null;
	private TextureRegion primaryRegion = null;
	private TextureRegion secondaryRegion = null;
	
	// constructor
	// ----------------------------------------------------------------------------------
	public DynamicImage(int pW, int pH, String primaryFileName, String secondaryFileName)
	{
		// The base path is static on the factory, so it also applies to later createFromAsset
		// calls made elsewhere.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(path);
		// calculated specifications
		int height;
		int width;
		// Two pixels are added on each axis. Example: pW 100 and pH 80 with a secondary file give
		// a 202 by 82 atlas, with the primary at x 0 and the secondary at x 100.
		if (secondaryFileName == null)
		{
			// one touchable region only
			height = pH + 2;
			width = pW + 2;
		}
		else
		{
			// two regions in a row
			height = pH + 2;
			width = (pW * 2) + 2;
		}
		// creating dynamic atlas
		atlas = new BitmapTextureAtlas(SceneManager.getTM(), width, height, TextureOptions.BILINEAR);
		primaryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, ApplicationManager.getContext(), primaryFileName, 0, 0);
		if (secondaryFileName != null)
		{
			secondaryRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, ApplicationManager.getContext(), secondaryFileName, pW, 0);
		}
		// loading atlas
		atlas.load();
	}

	// methods
	// ----------------------------------------------------------------------------------
	public TextureRegion getPrimaryRegion()
	{
		return primaryRegion;
	}
	
	public TextureRegion getSecondaryRegion()
	{
		return secondaryRegion;
	}
	
	public void unload()
	{
		primaryRegion.getTexture().unload();
		if (secondaryRegion != null)
		{
			secondaryRegion.getTexture().unload();
		}
		atlas.unload();
		// After the references are cleared the getters return null.
		primaryRegion = null;
		secondaryRegion = null;
		atlas = null;
	}
}
