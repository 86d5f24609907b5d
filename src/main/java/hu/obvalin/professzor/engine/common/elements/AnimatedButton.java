/*
 * Wraps an animated sprite so that lifting a finger inside it reports a click to the scene that
 * owns it. The constructor builds the sprite, starts its frame sequence, attaches it to the given
 * scene and registers it for touches only when it starts visible. setVisible keeps drawing and
 * touch registration in step, so a hidden button gets no touches.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class AnimatedButton
{
	// animation properties
	private AnimatedSprite sprite = null;
	private ProfScene scene = null;
	
	// constructor
	// ----------------------------------------------------------------------
	public AnimatedButton(ProfScene scene, String key, ITiledTextureRegion texture, ScreenPointer position, long[] sequence, boolean visibility) throws Exception
	{
		this.scene = scene;
		// The sprite takes the texture region's size, so local touch coordinates run from 0 to the
		// region's width and height.
		sprite = new AnimatedSprite(position.getX(), position.getY(), texture.getWidth(), texture.getHeight(), texture, SceneManager.getVBO())
		{
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{				
				// Only the up action counts, and only strictly inside the bounds, so lifting off
				// the sprite or exactly on its edge sends nothing.
				if (pSceneTouchEvent.isActionUp() && pTouchAreaLocalX > 0 && pTouchAreaLocalX < getWidth() && pTouchAreaLocalY > 0 && pTouchAreaLocalY < getHeight() )
				{
					{
						// The parent is the scene attached in the constructor; the sprite itself
						// is passed as the event source.
						ProfScene parentScene = (ProfScene) getParent();
						JSONObject event = new JSONObject();
						try
						{
							event.put("type", "animatedClick");
							event.put("key", getUserData());
						}
						catch (Exception e)
						{
							Debug.e("some error during JSON event object creation (animation)");
							e.printStackTrace();
						}
						parentScene.event(this, event);
					}
				}
			
				// Returning true consumes every touch on the area, including down and move actions
				// that send no event.
				return true;
			}
		};
		sprite.setUserData(key);
		sprite.animate(sequence);
		sprite.setVisible(visibility);
		scene.attachChild(sprite);
		if (visibility) scene.registerTouchArea(sprite);
	}
	
	public void setVisible(boolean visible)
	{
		sprite.setVisible(visible);
		if (visible)
		{
			// dropped first, so a repeated call keeps a single registration
			scene.unregisterTouchArea(sprite);
			scene.registerTouchArea(sprite);
		}
		else
		{
			scene.unregisterTouchArea(sprite);
		}
	}
}
