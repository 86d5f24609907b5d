/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {

	interface IEntityModifierListener {
		void onModifierStarted(IModifier<IEntity> modifier, IEntity item);

		void onModifierFinished(IModifier<IEntity> modifier, IEntity item);
	}

	/** Runs the modifier for up to the given seconds; returns the seconds it used. */
	float onUpdate(float secondsElapsed, IEntity item);

	float getDuration();

	void addModifierListener(IEntityModifierListener listener);
}
