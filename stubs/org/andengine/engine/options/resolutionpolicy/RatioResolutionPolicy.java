/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float width, float height) {
	}
}
