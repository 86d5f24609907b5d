/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.engine.options;

public enum WakeLockOptions { SCREEN_ON }
