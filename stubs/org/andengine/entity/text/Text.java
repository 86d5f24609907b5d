/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A string in a font, with room for a fixed number of characters. Its size is measured plainly:
 * each character is half the font size wide, and each line the font size high.
 */
public class Text extends Entity {
	private final Font font;
	private final int capacity;
	private CharSequence text;

	public Text(float x, float y, Font font, CharSequence text, TextOptions options, VertexBufferObjectManager vbo) {
		this(x, y, font, text, text.length(), options, vbo);
	}

	public Text(float x, float y, Font font, CharSequence text, int capacity, TextOptions options, VertexBufferObjectManager vbo) {
		super(x, y);
		this.font = font;
		this.capacity = capacity;
		setText(text);
	}

	public CharSequence getText() { return text; }

	public void setText(CharSequence newText) {
		if (newText.length() > capacity) {
			throw new IllegalArgumentException("text longer than its capacity " + capacity + ": " + newText);
		}
		text = newText;
		int longest = 0;
		String[] lines = newText.toString().split("\n", -1);
		for (String line : lines) longest = Math.max(longest, line.length());
		mWidth = longest * font.getSize() / 2f;
		mHeight = lines.length * font.getSize();
	}
}
