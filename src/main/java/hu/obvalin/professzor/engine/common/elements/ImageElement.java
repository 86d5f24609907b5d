/*
 * Shows one static, non-touchable image: a plain Sprite is attached to the scene when the element
 * is built. If the JSON settings contain a "disposable" key, the scene is also told to track the
 * element for later disposal, and detachSelf then frees the sprite.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.json.JSONObject;

public class ImageElement extends ScreenElement {
	private Sprite image = null;
	private JSONObject settings = null;

	public ImageElement(ProfScene scene, ITextureRegion img, ScreenPointer position, JSONObject settings) throws Exception {
		super();
		this.touchable = false;
		this.settings=settings;
		image = new Sprite(position.getX(),position.getY(),img,SceneManager.getVBO());
		scene.attachChild(image);
		// settings must be non-null. Only the presence of the key is checked, never its value.
		if(this.settings.has("disposable"))scene.addToDisposables(this);
	}
	
	public JSONObject getSettings(){
		return this.settings;
	}

	@Override
	public void detachSelf(){
		// The sprite is detached, disposed and dropped; settings stay readable afterwards.
		image.detachSelf();
		image.dispose();
		image = null;
	}
}
