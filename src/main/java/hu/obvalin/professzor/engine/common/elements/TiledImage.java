/*
 * Loads a sprite sheet from the gfx/ assets into a texture atlas the size of the whole image,
 * splits it into a columns-by-rows grid, and creates sprites sized to one tile. The constructor
 * builds and loads the atlas at once, so the region and sprites are usable right after
 * construction; unload nulls the region and atlas, so call it last.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TiledImage
{
  private static String path = "gfx/";
  private BuildableBitmapTextureAtlas atlas = null;
  private TiledTextureRegion region = null;
  private int imgWidth = 0;
  private int imgHeight = 0;

  public TiledImage(final String fileName, final int width, final int height, final int columns, final int rows)
      throws Exception
  {
    // Integer division drops any remainder: a 500-pixel-wide sheet with 3 columns gives 166-pixel
    // tiles.
    imgWidth = width / columns;
    imgHeight = height / rows;

    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(path);
    atlas = new BuildableBitmapTextureAtlas(SceneManager.getEngine().getTextureManager(),
        width, height, TextureOptions.BILINEAR);
    region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas,
        ApplicationManager.getMainActivity().getBaseContext(), fileName, columns, rows);
    // Zero border, spacing and padding let the full-size image fit an atlas of exactly width by
    // height.
    atlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
    atlas.load();
  }

  public boolean isLoaded()
  {
    return atlas.isLoadedToHardware();
  }

  public TiledTextureRegion getRegion()
  {
    return region;
  }

  public int getImageWidth()
  {
    return imgWidth;
  }

  public int getImageHeight()
  {
    return imgHeight;
  }

  public TiledSprite getTiledSprite(final float pX, final float pY)
  {
    return new TiledSprite(pX, pY, imgWidth, imgHeight, region, SceneManager.getVBO());
  }

  public void unload()
  {
    region.getTexture().unload();
    region = null;
    atlas.unload();
    atlas = null;
  }
}
