/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float x, float y);

	void setAlpha(float alpha);

	void setScale(float scale);

	IEntity getParent();

	Object getUserData();

	void registerEntityModifier(IEntityModifier modifier);
}
