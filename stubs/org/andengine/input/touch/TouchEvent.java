/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene coordinates. */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;
	public static final int ACTION_OUTSIDE = MotionEvent.ACTION_OUTSIDE;

	private final float x;
	private final float y;
	private final int action;
	private final int pointerID;

	/**
	 * These events are built directly here; AndEngine hands out pooled events through
	 * TouchEvent.obtain, which also keeps the MotionEvent.
	 */
	public TouchEvent(float x, float y, int action, int pointerID) {
		this.x = x;
		this.y = y;
		this.action = action;
		this.pointerID = pointerID;
	}

	public float getX() { return x; }

	public float getY() { return y; }

	public int getAction() { return action; }

	public int getPointerID() { return pointerID; }

	public boolean isActionDown() { return action == ACTION_DOWN; }

	public boolean isActionUp() { return action == ACTION_UP; }

	public boolean isActionMove() { return action == ACTION_MOVE; }

	public boolean isActionCancel() { return action == ACTION_CANCEL; }

	public boolean isActionOutside() { return action == ACTION_OUTSIDE; }
}
