/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.util.modifier.ease;

public final class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	/** Four falling arcs, each lower than the one before, landing at 1. */
	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = secondsElapsed / duration;
		if (t < 1 / 2.75f) return 7.5625f * t * t;
		if (t < 2 / 2.75f) { t -= 1.5f / 2.75f; return 7.5625f * t * t + 0.75f; }
		if (t < 2.5f / 2.75f) { t -= 2.25f / 2.75f; return 7.5625f * t * t + 0.9375f; }
		t -= 2.625f / 2.75f;
		return 7.5625f * t * t + 0.984375f;
	}
}
