/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	private HorizontalAlign horizontalAlign = HorizontalAlign.LEFT;

	public void setHorizontalAlign(HorizontalAlign align) { horizontalAlign = align; }
}
