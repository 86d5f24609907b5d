package hu.obvalin.professzor.engine.common.scenes;

import hu.obvalin.professzor.engine.common.elements.GameElement;
import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.elements.ScreenElement;
import hu.obvalin.professzor.engine.common.elements.tables.DynamicTable;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneDescriptor;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;

import java.util.ArrayList;
import java.util.Date;

import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

/**
 * predefines the steps needed for a new screen to be shown
 * along with utility functions and event handling
 */
public class ProfScene extends Scene {

	//image placement constants
	public static int IMG_POS_CUSTOM = 0;
	public static int IMG_TOP_LEFT = 1;
	public static int IMG_TOP_CENTER = 2;
	public static int IMG_BOTTOM_RIGHT = 3;
	public static int IMG_PARENT_VERTICAL_MIDDLE = 4;
	
	//static config values	
	protected JSONObject sceneSettings = null;
	protected ScreenPointer cursor = null;
	protected JSONObject gameSettings = null;
	protected ArrayList<GameElement> elements = new ArrayList<GameElement>(10);
	
	//static scene specific flags
	protected boolean toDelete = false; //scene is cleaned up when hidden


	protected Sprite goodMarker = null;
	protected Sprite badMarker = null;
	protected boolean timerEnabled = false;
	protected ArrayList<ScreenElement> disposableElements = new ArrayList<ScreenElement>(5);
	protected DynamicTable table = null;

	protected ResourceBundle bundle = null;
	
	
	/**
	 * onCreate runs at the end of this constructor, before any subclass field initializers or
	 * constructor body, so an override sees subclass fields at their defaults. Settings and bundle
	 * are already set by then.
	 */
	public ProfScene(JSONObject sSettings,JSONObject gSettings,ResourceBundle otherBundle) throws Exception {
		super();
		
		bundle = otherBundle;
		cursor = ApplicationManager.screenSize.getPointer();
		
		//binding touch areas on down and move actions
		setTouchAreaBindingOnActionDownEnabled(true);
        setTouchAreaBindingOnActionMoveEnabled(true);

		sceneSettings = sSettings;
        gameSettings = gSettings;
		
		//checking generic values
		if(sceneSettings!=null) {
			// Only the presence of the key counts; its value is ignored, so even "killWhenHide":
			// false marks the scene for deletion.
			if(sceneSettings.has("killWhenHide")) toDelete = true;
		}
		
		onCreate();
	}

	
	/**
	 * called when the scene is constructed
	 * */
	public void onCreate() throws Exception {				
	}
	
	public void event(IEntity source,JSONObject eventData) {		
	}
	
	/**
	 * attaches an image to the scene
	 * touchable images forward their touches to event()
	 * */
	public Sprite showImage(ITextureRegion region,JSONObject data,ScreenPointer position,boolean touchable,int zIndex) throws Exception {
		Sprite image = null;
		
		//only touchable images need a touch listener
		if(!touchable)
			image = new Sprite(0, 0, region, SceneManager.getVBO());
		else
			image = new Sprite(0, 0, region, SceneManager.getVBO()) {
				@Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					// The cast relies on the sprite being attached directly to a ProfScene, as
					// showImage does below.
					ProfScene parent = (ProfScene)getParent();
					JSONObject eventData = new JSONObject();
					
					// If building the JSON fails, the event is still delivered with whatever
					// fields were put so far.
					try {
						eventData.put("type", "touch");
						eventData.put("event",pSceneTouchEvent);
						eventData.put("x",pTouchAreaLocalX);
						eventData.put("y",pTouchAreaLocalY);
					} catch(Exception ex) {
						Debug.e("some error during JSON event object creation");
						ex.printStackTrace();
					}
					parent.event(this,eventData);					
					// Returning true consumes the touch, so nothing beneath this image receives
					// it.
					return true;
				}				
			};
		
		image.setZIndex(zIndex);	
		image.setUserData(data);
		
		image.setPosition(position.getX(), position.getY());
		attachChild(image);
		
		if(touchable) {
			registerTouchArea(image);
		}
		
		return image;
	}
	
	
	public Text showText(Font font,String label,TextOptions textOptions,JSONObject data,ScreenPointer position,boolean onClick) throws Exception {
		Text text = null;
		
		if(!onClick)
			text = new Text(position.getX(), position.getY(),font,label,100,textOptions,SceneManager.getVBO());
		else
			text = new Text(position.getX(), position.getY(),font,label,100,textOptions,SceneManager.getVBO()) {
				@Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					ProfScene parent = (ProfScene)getParent();
					JSONObject eventData = new JSONObject();
					
					try {
						eventData.put("type", "touch");
						eventData.put("event",pSceneTouchEvent);
						eventData.put("x",pTouchAreaLocalX);
						eventData.put("y",pTouchAreaLocalY);
					} catch(Exception ex) {
						Debug.e("some error during JSON event object creation");
						ex.printStackTrace();
					}
					parent.event(this,eventData);					
					return true;
				}				
			};
		
		text.setUserData(data);
		attachChild(text);
		
		if(onClick) {
			registerTouchArea(text);
		}
				
		return text;
	}
	
	public void onHide() {
		//cleaning up if scene is deleteable
		if(toDelete) cleanUp();
		Debug.d("gone hidden: "+getClass().getCanonicalName());
	}
	
	/**
	 * releases data objects and all graphic objects of the scene
	 * */
	public void release() {
		//dropping data objects
		cleanUp();
		
		//disposing all possible graphic objects
		detachChildren();
		clearEntityModifiers();
		clearTouchAreas();
		clearUpdateHandlers();
		
		//resetting HUD
		if(SceneManager.getEngine().getCamera().getHUD()!=null) {
			SceneManager.getEngine().getCamera().setHUD(null);
		}
	}
	
	public void onShow(SceneDescriptor previousScene) throws Exception {				
	}

	
	/**
	 * triggers a delete upon hide
	 * called on-demand from derived objects
	 * */
	public void setDeleteWhenHidden() {
		toDelete = true;
	}
	
	
	/**
	 * unloads the resource bundle and drops the settings
	 * */
	public void cleanUp() {
		// bundle is not set to null, so a second cleanUp call unloads it again.
		if(bundle!=null) bundle.unload();
		
		sceneSettings = null;
		gameSettings = null;
	}
	
	
	public boolean getDeleteFlag() {
		return toDelete;
	}	
	

	/**
	 * returns scene settings, mainly config
	 * */
	public JSONObject getSceneSettings() {
		return sceneSettings;
	}
	
	
	public void onBeforeShow(JSONObject data) {		
	}
	
	
	/**
	 * remove all disposable elements
	 * */
	protected void removeDisposables() {
		// Each element is detached from its parent, then the list is emptied, so the same element
		// is never detached twice.
		for(ScreenElement element : disposableElements) {
			element.detachSelf();
		}
		
		disposableElements.clear();
	}
	
	/**
	 * add element to disposables
	 * */
	public void addToDisposables(ScreenElement screenElement) {
		disposableElements.add(screenElement);
	}
	

	/**
	 * returns ms as mm:ss
	 * */
	protected String asTime(int milliSeconds) {
		// Minutes are not wrapped into hours: 125000 ms gives "02:05", and 6000000 ms gives
		// "100:00".
		long m = milliSeconds / 1000 / 60;
        long s = milliSeconds / 1000 % 60;
        
        return  (m < 10 ? "0" + m : m+"") + ":" + (s < 10 ? "0" + s : "" + s);        
	}
	
	protected String asTimeStamp(long milliSeconds) {
		return ApplicationManager.timeStampFormat.format(new Date(milliSeconds));
	}


	/**
	 * wireframe display helper
	 * */
	public void wireframe(String key, int x, int y, int w, int h,Color color) {		
		Rectangle rect = new Rectangle(x, y, w, h, SceneManager.getVBO());
		rect.setColor(color);
		
		attachChild(rect);
	}


	/**
	 * builds a table; an existing one is dropped first on the update thread
	 * */
	public void createTemporaryTable(final JSONObject tableData) {
		// With a table present, dropping and rebuilding are deferred to the update thread. Without
		// one, onBuildTable runs at once on the calling thread.
		if(table!=null) {
			Runnable toDo = new Runnable() {
				@Override
				public void run() {
					dropTable(new IEventListener() {						
						@Override
						public void event(Object data) {
							onBuildTable(tableData);							
						}
					});					
				}
			};
		
			ApplicationManager.getMainActivity().runOnUpdateThread(toDo,true);
		
		} else {
			onBuildTable(tableData);
		}
	}
	
	
	/**
	 * disposes the current table, then notifies the listener
	 * */
	public void dropTable(IEventListener onFinished) {
		if(table!=null) {
			// The table field is not cleared here, so it stays non-null unless onBuildTable
			// replaces it, and later calls keep taking the deferred path.
			table.dispose(false);
		}

		// The listener is called even when there was no table to drop.
		if(onFinished!=null) onFinished.event(this);
	}
	
	
	/**
	 * to be overridden by derived classes if needed
	*/
	public void onBuildTable(JSONObject data) {		
	}	

	
	/**
	 * returns instance resource bundle 	 
	 * */
	public ResourceBundle getBundle() {
		return bundle;
	}
	
	
	public void injectBundle(ResourceBundle newBundle) {
		bundle = newBundle;
	}
	
	
	protected boolean voiceOn = false;
	protected boolean soundOn = false;
	protected SceneDescriptor descriptor = null;
	
	public void setDescriptor(SceneDescriptor sceneDescriptor) {
		descriptor = sceneDescriptor;		
	}

	public SceneDescriptor getDescriptor() {
		return descriptor;	}



	/**
	 * receives data passed to the scene
	 * */
	public void onData(Object data) {
	}
	

	public void onElementClicked(GameElement element) throws Exception {
	}
	
	public void onElementMove(GameElement element,TouchEvent e,float pTouchAreaLocalX,float pTouchAreaLocalY) throws Exception {	
	}
	
	public void onElementReleased(GameElement element,TouchEvent e,float pTouchAreaLocalX,float pTouchAreaLocalY) throws Exception {		
	}
	
	
	
	/**
	 * registers element as child into scene and into scene's collection of elements
	 * */
	protected void registerElement(GameElement element,boolean responsive,String userData) {
		elements.add(element);
		attachChild(element);
		
		element.setResponsive(responsive);
		
		// Only responsive elements get a touch area. Every element is attached and kept in the
		// list either way.
		if(responsive) registerTouchArea(element);		
		if(userData!=null) element.setUserData(userData);
	}
	
	
	/**
	 * removed previously registered element
	 * */
	public void unregisterElement(GameElement element) {
		GameElement found = null;
		
		// Only the elements list changes; the child stays attached and its touch area stays
		// registered. With several equal entries, the last match is the one removed.
		for(GameElement testElement : elements) {
			if(testElement.equals(element)) found = testElement;
		}
		
		if(found!=null) elements.remove(found);
	}


	/**
	 * search for element by cell index
	 * */
	public GameElement getElementByCellIndex(int index) {
		// Returns the first element with that cell index, or null if none has it.
		for(GameElement element : elements) {
			if(element.getCellIndex()==index) return element;
		}
		
		return null;
	}
	
	
	/**
	 * informs about cell index being updated
	 * */
	public void onCellIndexAboutToChange(GameElement element,int oldIndex,int newIndex) {
	}

	
	/**
	 * informs about cell index being updated
	 * 
	 * good place to tidy up UI by invoking element location adjustor
	 * */
	public void onCellIndexChanged(GameElement element,int oldIndex,int newIndex) {
	}	
	
}
