/*
 * Wraps a sprite so that touches on it become scene callbacks. Touches are routed to the parent
 * ProfScene as a click, move or release, depending on whether the element is set clickable or
 * touchable. The element also keeps a grid cell index, which the scene is told about when it
 * changes. It saves a position that it can return to, and holds an offset that is added when it is
 * placed. Every callback and remove() casts getParent(), so the element must be attached directly
 * to a ProfScene.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class GameElement extends Sprite {
	private boolean fixed = false;
	private boolean clickable = true;
	private boolean touchable = false;
	private boolean responsive = false;
	/**
	 * Holds the squared distance set by setTouchable, so onAreaTouched can compare squared deltas
	 * without taking a square root.
	 */
	private float moveThreshold = 0;
	/**
	 * Only the scale-taking constructor changes this; the sprite is already sized by it there, so
	 * getScale reports the factor and applies nothing.
	 */
	private float scale = 1;
	/**
	 * -1 means no cell yet; setCell treats the first real index as a plain assignment and does not
	 * notify the scene.
	 */
	private int cellIndex = -1;
	private float[] offset = {0,0};
	/**
	 * Set by every constructor and by savePosition; recallPosition returns the element here.
	 */
	float savedX = 0;
	float savedY = 0;
	private int overElement = 0;

	public GameElement(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		setZIndex(50);
		savePosition();
	}

	public GameElement(ScreenPointer position, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(position.getX(), position.getY(), textureRegion.getWidth(), textureRegion.getHeight(), textureRegion, pVertexBufferObjectManager);
		Debug.d("texture size: " + textureRegion.getWidth() + "x" + textureRegion.getHeight());
		setZIndex(50);
		savePosition();
	}

	public GameElement(ScreenPointer position, ITextureRegion textureRegion, float scale, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(position.getX(), position.getY(), textureRegion.getWidth()*scale, textureRegion.getHeight()*scale, textureRegion, pVertexBufferObjectManager);
		this.scale = scale;
		Debug.d("texture size: " + textureRegion.getWidth() + "x" + textureRegion.getHeight());
		setZIndex(50);
		savePosition();
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// return: yeah, I handled this event
		boolean handled = true;

		// Unresponsive elements return false, so the touch falls through to whatever lies beneath.
		// Responsive ones return true even when no callback runs.
		if (!responsive) {
			handled = false;
		} else if (this.clickable) {
			if (pSceneTouchEvent.isActionUp()) {
				// The comparisons are strict, so a release exactly on the edge, or after dragging
				// off the sprite, is not a click.
				if (pTouchAreaLocalX > 0
						&& pTouchAreaLocalX < getWidth()
						&& pTouchAreaLocalY > 0
						&& pTouchAreaLocalY < getHeight()) {
					// Exceptions from the scene handler are caught and logged, so a failing
					// handler does not break touch dispatch.
					ProfScene parent = (ProfScene) getParent();
					try {
						parent.onElementClicked(this);
					} catch (Exception e) {
						Debug.e("cannot click on game element: " + e.getMessage());
						e.printStackTrace();
					}
				}
			}
		} else if (this.touchable) {
			ProfScene parent = (ProfScene) getParent();
			if (pSceneTouchEvent.isActionMove()) {
				try {
					// Each axis is tested on its own against the squared threshold. For example, a
					// threshold of 10 is stored as 100; a touch 8 and 12 away from the element's X
					// and Y gives 64 and 144, so the move fires on Y alone.
					float moveX = getX() - pSceneTouchEvent.getX();
					float moveY = getY() - pSceneTouchEvent.getY();
					moveX  *= moveX;
					moveY  *= moveY;
					if (moveX >= moveThreshold || moveY >= moveThreshold) {
						parent.onElementMove(this, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					}
				} catch (Exception e) {
					Debug.e("cannot move game element: " + e.getMessage());
					e.printStackTrace();
				}
			} else if (pSceneTouchEvent.isActionUp()) {
				try {
					parent.onElementReleased(this, pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				} catch (Exception e) {
					Debug.e("cannot release game element: " + e.getMessage());
					e.printStackTrace();
				}
			}
		}
		return handled;
	}

	/**
	 * Empty hook; a subclass can override it and call onFinished when its effect ends.
	 */
	public void successEffect(final IEventListener onFinished) {
	}

	public void failEffect(final IEventListener onFinished) {
		// by default, nothing!
	}

	public boolean isFixed() {
		return fixed;
	}

	public void fixIt() {
		fixed = true;
	}

	public void setResponsive(boolean value) {
		responsive = value;
	}

	public void setClickable() {
		clickable = true;
		touchable = false;
	}

	public void setTouchable(float moveThreshold) {
		touchable = true;
		clickable = false;
		this.moveThreshold = moveThreshold*moveThreshold;
	}

	public void setCell(int index) {
		// -1 is ignored. A change from 3 to 5 calls onCellIndexAboutToChange while 3 is still
		// stored, then onCellIndexChanged once 5 is stored. Setting the same index again does
		// nothing.
		if (index == -1) return;
		if (cellIndex != index) {
			if (cellIndex == -1) {
				cellIndex = index;
			} else {
				int oldIndex = cellIndex;
				ProfScene parentScene = null;
				if (this.getParent() != null) parentScene = (ProfScene) this.getParent();
				if (parentScene != null) parentScene.onCellIndexAboutToChange(this, oldIndex, index);
				cellIndex = index;
				if (parentScene != null) parentScene.onCellIndexChanged(this, oldIndex, index);
			}
		}
	}

	/**
	 * Sets the index without the scene notifications that setCell sends.
	 */
	public void changeCellIndex(int index) {
		cellIndex = index;
	}
	
	public void toPosition(float[] position, boolean useOffset) {
		// position is the caller's array, so the offset is added into it.
		if (useOffset) {
			position[0] += this.offset[0];
			position[1] += this.offset[1];
		}
		this.setPosition(position[0], position[1]);
	}

	public int getCellIndex() {
		return cellIndex;
	}

	public float getScale() {
		return scale;
	}	

	public void saveOffset(float xOffset, float yOffset, boolean move) {
		offset = new float[]{xOffset, yOffset};
		// With move set, the new offset is added to the current position once, so each such call
		// shifts the element again by the full offset.
		if (move) toPosition(new float[]{getX(), getY()}, true);
	}

	public void recallPosition(boolean smooth) {
		if (!smooth) {
			setPosition(savedX, savedY);
		} else {
			// Slides back over 0.2f using Animator instead of jumping there.
			Animator.slideTo(this, savedX, savedY, 0.2f);
		}
	}

	public void savePosition() {
		savedX = getX();
		savedY = getY();
	}

	public void remove() {
		// Needs a parent Scene. The touch area is unregistered before detach and dispose, so no
		// touch reaches a disposed sprite.
		Scene parentScene = (Scene)this.getParent(); 
		parentScene.unregisterTouchArea(this);
		detachSelf();
		dispose();
	}

	public void setOverElement(int elementIndex) {
		this.overElement = elementIndex;
	}

	public int getOverElement() {
		return overElement;
	}
}
