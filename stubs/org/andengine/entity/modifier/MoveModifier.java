/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends EntityModifier {
	private final float fromX, toX, fromY, toY;

	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY) {
		this(duration, fromX, toX, fromY, toY, IEaseFunction.LINEAR);
	}

	public MoveModifier(float duration, float fromX, float toX, float fromY, float toY, IEaseFunction ease) {
		super(duration, ease);
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	protected void onStart(IEntity item) {
		item.setPosition(fromX, fromY);
	}

	@Override
	protected void apply(IEntity item, float progress) {
		item.setPosition(fromX + (toX - fromX) * progress, fromY + (toY - fromY) * progress);
	}
}
