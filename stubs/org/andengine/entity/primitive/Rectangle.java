/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Rectangle extends Entity {
	private Color color;

	public Rectangle(float x, float y, float width, float height, VertexBufferObjectManager vbo) {
		super(x, y);
		mWidth = width;
		mHeight = height;
	}

	public void setColor(Color color) { this.color = color; }
}
