/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.input.touch.TouchEvent;

/**
 * A node of the scene tree: position, size, visibility, alpha, scale, z-index, user data,
 * children in order and the modifiers that run on each update.
 */
public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private boolean visible = true;
	private float alpha = 1;
	private float scale = 1;
	private int zIndex = 0;
	private Object userData;
	private IEntity parent;
	private final ArrayList<Entity> children = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> modifiers = new ArrayList<IEntityModifier>();

	public Entity() {
	}

	public Entity(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getX() { return mX; }

	public float getY() { return mY; }

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	public float getWidth() { return mWidth; }

	public float getHeight() { return mHeight; }

	public boolean isVisible() { return visible; }

	public void setVisible(boolean visible) { this.visible = visible; }

	public float getAlpha() { return alpha; }

	public void setAlpha(float alpha) { this.alpha = alpha; }

	public void setScale(float scale) { this.scale = scale; }

	public int getZIndex() { return zIndex; }

	public void setZIndex(int zIndex) { this.zIndex = zIndex; }

	public Object getUserData() { return userData; }

	public void setUserData(Object userData) { this.userData = userData; }

	public IEntity getParent() { return parent; }

	/** The stand-in holds no GL buffers, so there is nothing to free. */
	public void dispose() {
	}

	public int getChildCount() { return children.size(); }

	public Entity getChildByIndex(int index) { return children.get(index); }

	public void attachChild(Entity child) {
		if (child.parent != null) throw new IllegalStateException("the entity already has a parent");
		child.parent = this;
		children.add(child);
	}

	public boolean detachChild(Entity child) {
		if (!children.remove(child)) return false;
		child.parent = null;
		return true;
	}

	public boolean detachSelf() {
		return parent != null && ((Entity) parent).detachChild(this);
	}

	public void detachChildren() {
		for (Entity child : children) child.parent = null;
		children.clear();
	}

	/** Stable: children with the same z-index keep their order. */
	public void sortChildren(boolean immediate) {
		Collections.sort(children, Comparator.comparingInt(Entity::getZIndex));
	}

	public void registerEntityModifier(IEntityModifier modifier) {
		modifiers.add(modifier);
	}

	public void clearEntityModifiers() {
		modifiers.clear();
	}

	/** Nothing in the app registers update handlers, so there are none to clear. */
	public void clearUpdateHandlers() {
	}

	public final void onUpdate(float secondsElapsed) {
		onManagedUpdate(secondsElapsed);
	}

	protected void onManagedUpdate(float secondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<IEntityModifier>(modifiers)) {
			if (!modifiers.contains(modifier)) continue;
			modifier.onUpdate(secondsElapsed, this);
			if (modifier.isFinished()) modifiers.remove(modifier);
		}
		for (Entity child : new ArrayList<Entity>(children)) {
			if (child.parent == this) child.onUpdate(secondsElapsed);
		}
	}

	/** Scene coordinates of the top left corner: its own position plus its parents'. */
	public float getSceneX() {
		return parent == null ? mX : mX + ((Entity) parent).getSceneX();
	}

	public float getSceneY() {
		return parent == null ? mY : mY + ((Entity) parent).getSceneY();
	}

	public boolean contains(float sceneX, float sceneY) {
		float x = sceneX - getSceneX();
		float y = sceneY - getSceneY();
		return x >= 0 && y >= 0 && x <= mWidth && y <= mHeight;
	}

	/** A touch area's answer to a touch; true when it handled it. */
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		return false;
	}
}
