/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.util.debug;

import android.util.Log;

/**
 * Writes messages to the Android log under one tag, only when the set level (VERBOSE unless
 * changed) ranks at or above the message's.
 */
public final class Debug {
	public enum DebugLevel { NONE, ERROR, WARNING, INFO, DEBUG, VERBOSE, ALL }

	private static final String TAG = "AndEngine";
	private static DebugLevel level = DebugLevel.VERBOSE;

	public static void setDebugLevel(DebugLevel debugLevel) {
		level = debugLevel;
	}

	private static boolean allows(DebugLevel needed) {
		return level.ordinal() >= needed.ordinal();
	}

	public static void d(String message) {
		if (allows(DebugLevel.DEBUG)) Log.d(TAG, message);
	}

	public static void w(String message) {
		if (allows(DebugLevel.WARNING)) Log.w(TAG, message);
	}

	public static void e(String message) {
		if (allows(DebugLevel.ERROR)) Log.e(TAG, message);
	}

	public static void e(Throwable throwable) {
		if (allows(DebugLevel.ERROR)) Log.e(TAG, String.valueOf(throwable), throwable);
	}
}
