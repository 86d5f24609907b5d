/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Moves one value of an entity from a start to an end over the duration. */
public abstract class SingleValueModifier extends EntityModifier {
	private final float from;
	private final float to;

	protected SingleValueModifier(float duration, float from, float to, IEaseFunction ease) {
		super(duration, ease);
		this.from = from;
		this.to = to;
	}

	protected abstract void setValue(IEntity item, float value);

	@Override
	protected void onStart(IEntity item) {
		setValue(item, from);
	}

	@Override
	protected void apply(IEntity item, float progress) {
		setValue(item, from + (to - from) * progress);
	}
}
