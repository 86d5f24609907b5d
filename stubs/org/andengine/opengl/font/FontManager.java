/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.opengl.font;

public class FontManager {
}
