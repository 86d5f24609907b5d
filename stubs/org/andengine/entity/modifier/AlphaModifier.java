/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class AlphaModifier extends EntityModifier {
	private final float from;
	private final float to;

	public AlphaModifier(float duration, float from, float to) {
		this(duration, from, to, IEaseFunction.LINEAR);
	}

	public AlphaModifier(float duration, float from, float to, IEaseFunction ease) {
		super(duration, ease);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void onStart(IEntity item) {
		item.setAlpha(from);
	}

	@Override
	protected void apply(IEntity item, float progress) {
		item.setAlpha(from + (to - from) * progress);
	}
}
