/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine;

import android.os.Build;

public final class AndEngine {
	/** OpenGL ES 2.0 came with API level 8. */
	public static boolean isDeviceSupported() {
		return Build.VERSION.SDK_INT >= 8;
	}
}
