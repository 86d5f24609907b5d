/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.util.modifier.ease.IEaseFunction;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float duration) {
		super(duration, IEaseFunction.LINEAR);
	}
}
