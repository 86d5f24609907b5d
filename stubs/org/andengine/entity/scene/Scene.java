/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.scene;

import android.util.SparseArray;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * The root of a scene tree, with its touch areas. A touch goes to the topmost registered area
 * that contains it, until one handles it; with binding on, the area that took a pointer keeps it.
 */
public class Scene extends Entity {
	private final ArrayList<Entity> touchAreas = new ArrayList<Entity>();
	private final SparseArray<Entity> boundAreas = new SparseArray<Entity>();
	private boolean bindOnDown;
	private boolean bindOnMove;

	public void setTouchAreaBindingOnActionDownEnabled(boolean enabled) { bindOnDown = enabled; }

	public void setTouchAreaBindingOnActionMoveEnabled(boolean enabled) { bindOnMove = enabled; }

	public void registerTouchArea(Entity area) {
		touchAreas.add(area);
	}

	public boolean unregisterTouchArea(Entity area) {
		return touchAreas.remove(area);
	}

	public void clearTouchAreas() {
		touchAreas.clear();
		boundAreas.clear();
	}

	public ArrayList<Entity> getTouchAreas() {
		return touchAreas;
	}

	public boolean onSceneTouchEvent(TouchEvent event) {
		int pointer = event.getPointerID();
		Entity bound = boundAreas.get(pointer);
		if (event.isActionUp() || event.isActionCancel()) boundAreas.remove(pointer);
		if (bound != null && !event.isActionDown()) {
			return deliver(bound, event);
		}
		for (Entity area : topmostFirst()) {
			if (!area.contains(event.getX(), event.getY())) continue;
			if (deliver(area, event)) {
				if ((event.isActionDown() && bindOnDown) || (event.isActionMove() && bindOnMove)) {
					boundAreas.put(pointer, area);
				}
				return true;
			}
		}
		return false;
	}

	private static boolean deliver(Entity area, TouchEvent event) {
		return area.onAreaTouched(event, event.getX() - area.getSceneX(), event.getY() - area.getSceneY());
	}

	/** The areas in reverse drawing order; an area outside this tree counts as the lowest. */
	private ArrayList<Entity> topmostFirst() {
		ArrayList<Entity> drawn = new ArrayList<Entity>();
		collect(this, drawn);
		ArrayList<Entity> result = new ArrayList<Entity>();
		for (int i = drawn.size() - 1; i >= 0; i--) {
			if (touchAreas.contains(drawn.get(i))) result.add(drawn.get(i));
		}
		for (Entity area : touchAreas) {
			if (!result.contains(area)) result.add(area);
		}
		return result;
	}

	private static void collect(Entity entity, ArrayList<Entity> drawn) {
		drawn.add(entity);
		for (int i = 0; i < entity.getChildCount(); i++) collect(entity.getChildByIndex(i), drawn);
	}
}
