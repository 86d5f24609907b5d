/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends SingleValueModifier {
	public AlphaModifier(float duration, float from, float to) {
		this(duration, from, to, IEaseFunction.LINEAR);
	}

	public AlphaModifier(float duration, float from, float to, IEaseFunction ease) {
		super(duration, from, to, ease);
	}

	@Override
	protected void setValue(IEntity item, float value) {
		item.setAlpha(value);
	}
}
