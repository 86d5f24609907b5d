/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String basePath) {
		assetBasePath = basePath;
	}

	/** Opens the font asset under the base path; a missing font fails, as on a device. */
	public static Font createFromAsset(FontManager fontManager, ITexture texture, AssetManager assets, String file,
			float size, boolean antiAlias, int color) {
		String path = assetBasePath + file;
		try (InputStream in = assets.open(path)) {
			return new Font(size);
		} catch (IOException e) {
			throw new RuntimeException("Font asset not found: " + path, e);
		}
	}
}
