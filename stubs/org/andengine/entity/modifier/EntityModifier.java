/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** A change that runs over a duration, told its share of the way on each update. */
public abstract class EntityModifier implements IEntityModifier {
	private final float duration;
	private final IEaseFunction ease;
	private final ArrayList<IEntityModifierListener> listeners = new ArrayList<IEntityModifierListener>();
	private float elapsed;
	private boolean started;
	private boolean finished;

	protected EntityModifier(float duration, IEaseFunction ease) {
		this.duration = duration;
		this.ease = ease;
	}

	public float getDuration() { return duration; }

	public boolean isFinished() { return finished; }

	public void addModifierListener(IEntityModifierListener listener) {
		listeners.add(listener);
	}

	public float onUpdate(float secondsElapsed, IEntity item) {
		if (finished) return 0;
		if (!started) {
			started = true;
			onStart(item);
			for (IEntityModifierListener listener : listeners) listener.onModifierStarted(this, item);
		}
		float used = onAdvance(secondsElapsed, item);
		if (isDone()) {
			finished = true;
			for (IEntityModifierListener listener : listeners) listener.onModifierFinished(this, item);
		}
		return used;
	}

	protected void onStart(IEntity item) {
	}

	/** Moves the change on by up to the given seconds; returns the seconds used. */
	protected float onAdvance(float secondsElapsed, IEntity item) {
		float used = Math.min(secondsElapsed, duration - elapsed);
		elapsed = used < duration - elapsed ? elapsed + used : duration;
		apply(item, duration <= 0 ? 1 : ease.getPercentage(elapsed, duration));
		return used;
	}

	protected void apply(IEntity item, float progress) {
	}

	protected boolean isDone() {
		return elapsed >= duration;
	}
}
