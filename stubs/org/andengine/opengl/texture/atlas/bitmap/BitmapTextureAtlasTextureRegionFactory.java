/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/** Makes regions from PNG assets under a base path, sized as the image is. */
public final class BitmapTextureAtlasTextureRegionFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String basePath) {
		assetBasePath = basePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String file, int x, int y) {
		int[] size = imageSize(context, file);
		return new TextureRegion(atlas, x, y, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String file,
			int columns, int rows) {
		int[] size = imageSize(context, file);
		return new TiledTextureRegion(atlas, 0, 0, size[0], size[1], columns, rows);
	}

	/** Width and height from the PNG header: signature, chunk length and type, then IHDR. */
	private static int[] imageSize(Context context, String file) {
		String path = assetBasePath + file;
		try (InputStream in = context.getAssets().open(path)) {
			DataInputStream data = new DataInputStream(in);
			data.skipBytes(16);
			return new int[] { data.readInt(), data.readInt() };
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot load image asset: " + path, e);
		}
	}
}
