/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.util.modifier.ease;

public final class EaseCubicIn implements IEaseFunction {
	private static final EaseCubicIn INSTANCE = new EaseCubicIn();

	public static EaseCubicIn getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = secondsElapsed / duration;
		return t * t * t;
	}
}
