/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Runs its modifiers side by side; done when the longest is. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] modifiers;

	public ParallelEntityModifier(IEntityModifier... modifiers) {
		super(0, IEaseFunction.LINEAR);
		this.modifiers = modifiers;
	}

	@Override
	public float getDuration() {
		float max = 0;
		for (IEntityModifier modifier : modifiers) max = Math.max(max, modifier.getDuration());
		return max;
	}

	@Override
	protected float onAdvance(float secondsElapsed, IEntity item) {
		float used = 0;
		for (IEntityModifier modifier : modifiers) used = Math.max(used, modifier.onUpdate(secondsElapsed, item));
		return used;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier modifier : modifiers) {
			if (!modifier.isFinished()) return false;
		}
		return true;
	}
}
