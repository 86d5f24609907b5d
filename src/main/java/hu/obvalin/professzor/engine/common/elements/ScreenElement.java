package hu.obvalin.professzor.engine.common.elements;

import android.util.Log;

/**
 * Base for scene items: a touchable flag, and a detachSelf that only logs an error unless a
 * subclass overrides it.
 */
public class ScreenElement {
	protected boolean touchable = false;

	public boolean isTouchable() {
		return this.touchable;
	}

	public void detachSelf() {
		Log.e("ScreenElement.detachSelf", "detachSelf() must be implemented");
	}
}
