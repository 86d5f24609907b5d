/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.util.modifier.ease;

public final class EaseCubicOut implements IEaseFunction {
	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	public static EaseCubicOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float secondsElapsed, float duration) {
		float t = secondsElapsed / duration - 1;
		return t * t * t + 1;
	}
}
