/*
 * Packs image assets from "gfx/" into one bitmap texture atlas of at most 1024x1024 and keeps the
 * resulting region under a string key for each image. Each loadImage call places one image, either
 * at explicit pixel offsets or relative to the image loaded just before it, which is tracked in
 * lastX, lastY, lastW and lastH. So the order of calls sets the layout. getTexture and getSprite
 * look regions up by key, and unload releases them all.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;

public final class ImagePool {

	private static String path = "gfx/";
	/**
	 * Negative sentinels for loadImage; real offsets must be zero or more, so they cannot clash
	 * with these.
	 */
	public static int OFFSET_X_BESIDE = -1;
	public static int OFFSET_X_SAME = -2;
	public static int OFFSET_Y_UNDER = -3;
	public static int OFFSET_Y_SAME = -4;
	private BitmapTextureAtlas atlas = null;
	private HashMap<String, TextureRegion> regions = new HashMap<String, TextureRegion>(10);
	private int atlasWidth = 0;
	private int atlasHeight = 0;
	private int lastX = 0;
	private int lastY = 0;
	private float lastW = 0;
	private float lastH = 0;
	private String poolName = null;

	// create an ImagePool
	// the max. atlas size is 1024x1024, any images you want to show should be
	// packed in a pool manually
	public ImagePool(String name, int width, int height) throws Exception {
		if (width > 1024) throw new Exception(name + "ImagePool max width is 1024");
		if (height > 1024) throw new Exception(name + "ImagePool max height is 1024");
		poolName = name;
		atlasWidth = width;
		atlasHeight = height;
		// Sets a global base path in the factory, so it also applies to any later asset loads
		// through that factory.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath(ImagePool.path);
		atlas = new BitmapTextureAtlas(SceneManager.getTM(), width, height, TextureOptions.BILINEAR);
	}

	public boolean isLoaded() {
		return atlas.isLoadedToHardware();
	}

	// load an image into the pool under a key
	// you can give offset position or use the constants above to show the image
	// beside the previous one or under the previous one
	public void loadImage(String key, String fileName, int offsetX, int offsetY) throws Exception {
		// For example, if the previous image sits at (0,0) and is 100x50, then BESIDE with
		// OFFSET_Y_SAME gives (100,0), and UNDER with OFFSET_X_SAME gives (0,50).
		if (offsetX == ImagePool.OFFSET_X_BESIDE) offsetX = lastX + (int) lastW;
		if (offsetX == ImagePool.OFFSET_X_SAME) offsetX = lastX;
		if (offsetY == ImagePool.OFFSET_Y_UNDER) offsetY = lastY + (int) lastH;
		if (offsetY == ImagePool.OFFSET_Y_SAME) offsetY = lastY;
		if (offsetX < 0 || offsetY < 0 || offsetX > atlasWidth || offsetY > atlasHeight) throw new Exception(poolName + " Cannot load image outside of the ImagePool");
		// Only the previous image is tested, and only for whether the new top-left corner lies
		// inside it. With a 100x50 predecessor at (0,0), the point (100,0) passes because 100 <
		// 100 is false.
		if (offsetX < lastX + lastW && offsetX >= lastX && offsetY < lastY + lastH && offsetY >= lastY) throw new Exception(poolName + " Image overlaps the previous one");
		TextureRegion region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, ApplicationManager.getContext(), fileName, offsetX, offsetY);
		// The atlas is loaded to hardware again after every image, so each region is usable as
		// soon as it is added.
		atlas.load();
		lastX = offsetX;
		lastY = offsetY;
		lastW = region.getWidth();
		lastH = region.getHeight();
		// Overflow on the right or bottom is known only once the region's size is read. By then
		// lastX/lastY and the size fields already hold this image, but the key is not stored.
		if (lastX + lastW > atlasWidth) throw new Exception(poolName + " Image float off the pool at the right");
		if (lastY + lastH > atlasHeight) throw new Exception(poolName + " Image float off the pool at the bottom");
		regions.put(key, region);
	}

	public TextureRegion getTexture(String key) throws Exception {
		if (!regions.containsKey(key)) throw new Exception(poolName + " Image not in the pool: " + key);
		return regions.get(key);
	}

	public Sprite getSprite(String key) throws Exception {
		if (!regions.containsKey(key)) throw new Exception(poolName + " Image not in the pool: " + key);
		return new Sprite(0, 0, regions.get(key), SceneManager.getVBO());
	}

	public String getName() {
		return poolName;
	}

	// unload all images under the keys
	public void unload() {
		for (Map.Entry<String, TextureRegion> region : regions.entrySet()) {
			// Each region's texture is unloaded, then the map is cleared, then the atlas is
			// unloaded and released.
			region.getValue().getTexture().unload();
		}
		regions.clear();
		atlas.unload();
		atlas = null;
	}
}
