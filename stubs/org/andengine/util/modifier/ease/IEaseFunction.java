/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Maps the elapsed share of a run to the share of the change. */
	float getPercentage(float secondsElapsed, float duration);

	IEaseFunction LINEAR = (secondsElapsed, duration) -> secondsElapsed / duration;
}
