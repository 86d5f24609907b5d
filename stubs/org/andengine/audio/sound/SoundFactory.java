/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public final class SoundFactory {
	private static String assetBasePath = "";

	public static void setAssetBasePath(String basePath) {
		assetBasePath = basePath;
	}

	/** Opens the sound asset under the base path; a missing sound fails. */
	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String file) throws IOException {
		String path = assetBasePath + file;
		try (InputStream in = context.getAssets().open(path)) {
			return new Sound(path);
		}
	}
}
