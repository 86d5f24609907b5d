/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Runs its modifiers one after the other; time left over by one goes to the next. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;
	private int current;

	public SequenceEntityModifier(IEntityModifier... modifiers) {
		super(0, IEaseFunction.LINEAR);
		this.modifiers = modifiers;
	}

	@Override
	public float getDuration() {
		float sum = 0;
		for (IEntityModifier modifier : modifiers) sum += modifier.getDuration();
		return sum;
	}

	@Override
	protected float onAdvance(float secondsElapsed, IEntity item) {
		float left = secondsElapsed;
		while (current < modifiers.length) {
			left -= modifiers[current].onUpdate(left, item);
			if (!modifiers[current].isFinished()) break;
			current++;
		}
		return secondsElapsed - left;
	}

	@Override
	protected boolean isDone() {
		return current >= modifiers.length;
	}
}
