/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {
	private final float from;
	private final float to;

	public ScaleModifier(float duration, float from, float to) {
		this(duration, from, to, IEaseFunction.LINEAR);
	}

	public ScaleModifier(float duration, float from, float to, IEaseFunction ease) {
		super(duration, ease);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void onStart(IEntity item) {
		item.setScale(from);
	}

	@Override
	protected void apply(IEntity item, float progress) {
		item.setScale(from + (to - from) * progress);
	}
}
