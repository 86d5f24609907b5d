/*
 * Builds one menu button from a tiled background, an optional icon and label, and an optional
 * overlay. The background's tile shows the press state, and a release inside the button sends a
 * JSON "touch" event to the parent scene. A codes string, read at the button's index, decides
 * whether the button is locked and which overlay texture is drawn over it. A cloned cursor lays
 * the parts out left to right, so buttonPosition itself is not moved.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public class MenuItem {
	public static int TILE_STARTING = 0;
	public static int TILE_DOWN = 1;
	public static int TILE_UP = 2;
	private TiledSprite background = null;
	private String key = null;
	private Sprite overlay = null;
	private boolean locked = false;
	private Text text = null;
	private Sprite icon = null;
	private ProfScene parentScene = null;

	public MenuItem(ProfScene scene, ITiledTextureRegion backgroundImages, ITextureRegion iconImage, Font font, ScreenPointer buttonPosition, String key, String label, int index, String codes) throws Exception {
		parentScene = scene;
		ScreenPointer cursor = buttonPosition.getClone();
		this.key = key;
		background = new TiledSprite(cursor.getX(), cursor.getY(), backgroundImages, SceneManager.getVBO()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The MenuItem is reached through the sprite's user data, set just after
				// construction and before the touch area is registered.
				MenuItem menuItem = (MenuItem) this.getUserData();
				// A locked button ignores touches, but it still returns true, so it consumes them.
				if (!menuItem.isLocked()) {
					if (pSceneTouchEvent.isActionDown()) this.setCurrentTileIndex(menuItem.getTileIndexToShow(TILE_DOWN));
					if (pSceneTouchEvent.isActionUp()) {
						this.setCurrentTileIndex(menuItem.getTileIndexToShow(TILE_UP));
						// Strict bounds: a release on the edge or outside the button restores the
						// tile but sends no event.
						if (pTouchAreaLocalX > 0
								&& pTouchAreaLocalX < getWidth()
								&& pTouchAreaLocalY > 0
								&& pTouchAreaLocalY < getHeight()) {
							ProfScene parent = (ProfScene) getParent();
							JSONObject eventData = new JSONObject();
							try {
								eventData.put("type", "touch");
								eventData.put("event", pSceneTouchEvent);
								eventData.put("x", pTouchAreaLocalX);
								eventData.put("y", pTouchAreaLocalY);
								eventData.put("button", this);
							} catch (Exception e) {
								Debug.e("some error during JSON event object creation");
								e.printStackTrace();
							}
							// The event is sent even if filling eventData failed; the object then
							// has whichever keys were put before the error.
							parent.event(this, eventData);
						}
					}
					// Cancel and outside both force tile 0, which is the same tile
					// getTileIndexToShow gives for up and starting.
					if (pSceneTouchEvent.isActionCancel()) this.setCurrentTileIndex(0);
					if (pSceneTouchEvent.isActionOutside()) this.setCurrentTileIndex(0);
				}
				return true;
			}
		};
		background.setUserData(this);
		background.setCurrentTileIndex(getTileIndexToShow(TILE_STARTING));
		parentScene.attachChild(background);
		parentScene.registerTouchArea(background);
		if (codes != null) {
			// codes must be longer than index. For codes "30X": index 0 is "3", giving iS3,
			// unlocked. Index 1 is "0" after "3", giving iS0, unlocked. Index 2 is "X", giving
			// iLck, locked. For "300", index 2 is locked because the previous code is "0". "D" is
			// never locked and always shows iS0.
			String selfCode = codes.substring(index, index + 1);
			if (selfCode.equals("D")) {
				locked = false;
				overlay = new Sprite(cursor.getX(), cursor.getY(), ResourceManager.getTexture("iS0"), SceneManager.getVBO());
			} else if (index == 0) {
				if (codes.substring(0, 1).equals("X")) {
					locked = true;
					overlay = new Sprite(cursor.getX(), cursor.getY(), ResourceManager.getTexture("iLck"), SceneManager.getVBO());
				} else {
					locked = false;
					overlay = new Sprite(cursor.getX(), cursor.getY(), ResourceManager.getTexture("iS" + selfCode), SceneManager.getVBO());
				}
			} else {
				if (selfCode.equals("X")) {
					locked = true;
					overlay = new Sprite(cursor.getX(), cursor.getY(), ResourceManager.getTexture("iLck"), SceneManager.getVBO());
				} else {
					String previousCode = codes.substring(index - 1, index);
					if ("0".equals(previousCode)) {
						locked = true;
						overlay = new Sprite(cursor.getX(), cursor.getY(), ResourceManager.getTexture("iLck"), SceneManager.getVBO());
					} else {
						locked = false;
						overlay = new Sprite(cursor.getX(), cursor.getY(), ResourceManager.getTexture("iS" + selfCode), SceneManager.getVBO());
					}
				}
			}
			// The overlay is attached after the background, so in attach order it is drawn over
			// it.
			parentScene.attachChild(overlay);
		}
		float gap = 0;
		if (iconImage != null) {
			// Centres the icon vertically and uses the same gap as a left margin. For example, a
			// background 80 high with an icon 48 high gives a gap of 16.
			gap = (backgroundImages.getHeight() - iconImage.getHeight()) / 2;
			cursor.yMove(gap).xMove(gap);
			icon = parentScene.showImage(iconImage, new JSONObject(), cursor, false, 50);
			cursor.xMove(iconImage.getWidth());
		}
		if (label != null) {
			JSONObject textData = new JSONObject();
			text = parentScene.showText(font, label, new TextOptions(), textData, cursor, false);
			cursor.xMove(20 + gap);
			// The text is created first so its height is known, then it is moved right by 20 + gap
			// and centred vertically on the background.
			cursor.yTo(buttonPosition.getY() + (int) ((backgroundImages.getHeight() - text.getHeight()) / 2));
			text.setPosition(cursor.getX(), cursor.getY());
		}
	}

	public void updateButtonFace(int state) {
		background.setCurrentTileIndex(getTileIndexToShow(state));
	}

	/**
	 * Only TILE_DOWN maps to tile 1; TILE_UP, TILE_STARTING and any other state map to tile 0.
	 */
	public int getTileIndexToShow(int state) {
		int i = 0;
		if (state == TILE_DOWN) i = 1;
		if (state == TILE_UP) i = 0;
		return i;
	}

	public String getKey() {
		return key;
	}

	/**
	 * The touch area is unregistered before the sprites are detached; nothing here is disposed.
	 */
	public void release() {
		if (background != null) {
			parentScene.unregisterTouchArea(background);
			background.detachSelf();
		}
		if (icon != null) icon.detachSelf();
		if (text != null) text.detachSelf();
		if (overlay != null) overlay.detachSelf();
	}

	public boolean isLocked() {
		return locked;
	}
}
