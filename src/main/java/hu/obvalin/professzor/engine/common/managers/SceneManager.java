package hu.obvalin.professzor.engine.common.managers;

import android.util.Log;

import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.scenes.GameHUD;
import hu.obvalin.professzor.engine.common.scenes.GameScene;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.games.leftright.LeftRightGame;
import hu.obvalin.professzor.ovi.games.leftright.LeftRightSettings;
import hu.obvalin.professzor.ovi.games.numberfinder.NumberFinderGame;
import hu.obvalin.professzor.ovi.games.numberfinder.NumberFinderSettings;
import hu.obvalin.professzor.ovi.games.numbergame.NumberGame;
import hu.obvalin.professzor.ovi.games.numbergame.NumberGameSettings;
import hu.obvalin.professzor.ovi.games.sortbyscale.SortByScaleGame;
import hu.obvalin.professzor.ovi.games.sortbyscale.SortByScaleSettings;

import java.util.HashMap;
import java.util.Map;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.json.JSONObject;

/**
 * SceneManager controls the scene stack and loads/creates/runs/dispose scenes during the game.
 * <p/>
 * Loadable scenes can be registered here with Registration Key.
 * Registration Key has a mission to find the scene loading details.
 * (SceneDescriptor)
 * <p/>
 * Loaded scenes will be instantiated and stored. These stored instances need
 * to be disposed if not needed anymore to free up memory.
 * <p/>
 * Any scene having several state must manage themselves.
 * Scenes needs to implement the state management themselves.
 */

public class SceneManager {

    // the engine used in the application
    private static Engine engine = null;

    // the scene descriptors of available scenes, keyed with the scene registration key
    private static HashMap<String, SceneDescriptor> scenes = new HashMap<String, SceneDescriptor>(10);

    // the current descriptor of the scene who is being displayed at this moment
    private static SceneDescriptor currentScene = null;

    // the current descriptor of the overlay who is being displayed at this moment
    private static SceneDescriptor currentOverlayScene = null;

    // retain the currently running game scene for overlay creation
    public static SceneDescriptor currentGameScene = null;

    /*
    |------------------------------------------------------------------------------------------------------
    | engine
    |------------------------------------------------------------------------------------------------------
     */

    // sets the engine used in this application
    public static void setEngine(Engine engine) throws Exception {

        if (engine == null)
            throw new Exception("Cannot set Engine to null");

        SceneManager.engine = engine;
    }

    // get the current engine
    public static final Engine getEngine() {
        return SceneManager.engine;
    }

    /*
    |------------------------------------------------------------------------------------------------------
    | quick access to the engine components
    |------------------------------------------------------------------------------------------------------
     */

    // quickly access the VertexBufferObjectManager from the engine
    public static VertexBufferObjectManager getVBO() {
        return SceneManager.engine.getVertexBufferObjectManager();
    }

    // quickly access the Texture Manager used in the engine
    public static TextureManager getTM() {
        return SceneManager.engine.getTextureManager();
    }

    // quickly access the Font Manager used in the engine
    public static FontManager getFM() {
        return SceneManager.engine.getFontManager();
    }

    /*
    |------------------------------------------------------------------------------------------------------
    | scene registration management
    |------------------------------------------------------------------------------------------------------
     */
    public static void registerScene(SceneDescriptor sceneDescriptor) throws Exception {

        // scenes
        if (scenes.containsKey(sceneDescriptor.getKey()))
            Log.d("SceneManager", "scene already registered: " + sceneDescriptor.getKey());
        else
            scenes.put(sceneDescriptor.getKey(), sceneDescriptor);
    }

    /**
     * If a key was registered twice, registerScene only logged the second descriptor, so this
     * returns the first.
     */
    public static SceneDescriptor getScene(String key) throws Exception {

        if (!scenes.containsKey(key))
            throw new Exception("scene not registered: " + key);

        return scenes.get(key);
    }

    // use this just in the beginning of your application
    public static void setCurrentScene(SceneDescriptor scene) throws Exception {

        // Allowed only while currentScene is null, that is, before the first showScene or after
        // cleanUp.
        if( currentScene != null )
            throw new Exception("Do not set the currentScene manually!");

        currentScene = scene;
    }

    /**
     * The descriptor and data are set before onShow, and the engine switches before the old
     * scene's onHide. currentScene is updated before the listener runs, so the listener already
     * sees the new scene. If key names the current scene, its instance receives onShow only.
     */
    public static Scene showScene( String key, IEventListener event, Object data ) throws Exception {

        // get the current scene before create te new one
        SceneDescriptor oldScene = currentScene;

        // get the descriptor of the scene to show
        SceneDescriptor newScene = getScene(key);

        // get the scene of the descriptor to show
        ProfScene newInstance = (ProfScene)newScene.getInstance();

        // set the descriptor
        newInstance.setDescriptor(newScene);
        // setPrevious keeps only the first link, so previous records where this descriptor was
        // first shown from, until it is killed.
        newScene.setPrevious(oldScene);

        // populate the scene with the data
        newInstance.onData(data);

        // activates any scene related activities
        newInstance.onShow(oldScene);

        // tell the engine to show this scene
        engine.setScene(newInstance);

        // swap the scene records
        currentScene = newScene;

        // deactivate the old scene, those are needed to be hidden
        if( oldScene != null && oldScene != newScene ) {

            // getInstance rebuilds a killed scene, so killing the current scene before switching
            // creates a new instance only to hide it.
            ProfScene previousInstance = (ProfScene)oldScene.getInstance();
            previousInstance.onHide();
        }

        // tell the caller the the new scene is completed and it is ready to shown
        if( event != null )
            event.event(newScene);

        // Only SCENE_GAME descriptors become currentGameScene, which showOverlay and hideOverlay
        // depend on, and their instance must be a GameScene. startGame runs after the listener has
        // been notified.
        if( newScene.getType() == SceneDescriptor.SCENE_GAME ) {

            currentGameScene = newScene;
            ((GameScene)newInstance).startGame();
        }

        return newInstance;
    }

    // disposes the scene instance and descriptor, must be called if necessary to
    // free up some memory
    public static void killScene(String key, boolean instanceOnly) throws Exception {

        // An unknown key is silently ignored here, while getScene throws for it.
        SceneDescriptor descriptor = scenes.get(key);

        if (descriptor != null) {

            // With instanceOnly the descriptor stays registered and the next getInstance creates a
            // fresh scene. kill also drops its previous link.
            descriptor.kill();

            if( ! instanceOnly )
                scenes.remove(key);

            // force the system garbage collector
            System.gc();
        }
    }

    // load all static scenes into the memory
    public static void loadScenes() throws Exception {

        // iterate over the scene descriptors list
        for (Map.Entry<String, SceneDescriptor> desc : scenes.entrySet()) {

            // HashMap iteration order is unspecified, so auto-created scenes must not depend on
            // each other's creation order.
            SceneDescriptor descriptor = desc.getValue();

            // scene is auto creatable (basic scene)
            if (descriptor.isAutoCreatable())
                descriptor.getInstance();
        }
    }

    // do once the game is over if needed
    public static void cleanUp() {

        // Only the base scene record is cleared; currentOverlayScene and currentGameScene keep
        // their values.
        currentScene = null;

    }

    // refer to the HUD container
    public static GameHUD getHUD() {
        // The camera's HUD must be a GameHUD, otherwise the cast throws ClassCastException.
        return (GameHUD)engine.getCamera().getHUD();
    }

    // hide the current overlay
    public static void hideOverlay() {

        if( currentOverlayScene != null ) {

            try {

                // The overlay is cleared only once the game scene is back on the engine. A null
                // currentGameScene ends in the catch as a NullPointerException and is only logged.
                engine.setScene(currentGameScene.getInstance());
                currentOverlayScene = null;

                // tell the gameScene that the overlay scene is hidden
                ((GameScene)currentGameScene.getInstance()).onOverlayHidden();

            } catch ( Exception e ) {

                Log.e("SceneManager.hideOverlay", "cannot restore the game scene" + e.getMessage() );
                e.printStackTrace();
            }
        }
    }

    // return the overlay scene being displayed, if any
    public static SceneDescriptor getCurrentOverlayScene() {

        return currentOverlayScene;
    }

    // displays an overlay on the current scene
    public static void showOverlay(String key, JSONObject data) throws Exception {

        // get the descriptor of the scene to show
        SceneDescriptor newScene = getScene(key);

        // get the scene of the descriptor to show
        ProfScene newInstance = (ProfScene)newScene.getInstance();

        // set the descriptor
        newInstance.setDescriptor(newScene);

        // populate the scene with the data
        newInstance.onData(data);

        // activates any scene related activities
        newInstance.onBeforeShow(data);

        // The overlay is shown over currentGameScene, not currentScene, and currentScene is left
        // unchanged, so the next showScene still hides the base scene. The overlay's previous link
        // is never set here.
        newInstance.onShow(currentGameScene);

        // tell the engine to show this overlay scene
        engine.setScene(newInstance);

        // swap the scene records
        currentOverlayScene = newScene;

    }


    // return the current active game scene
    public static SceneDescriptor getCurrentGameScene() {

        return currentGameScene;
    }

    /*
    |------------------------------------------------------------------------------------------------------
    | minigame factory
    |------------------------------------------------------------------------------------------------------
     */

    // factory methods registering a SceneDescriptor for a given game scene

    public static void registerLeftRight() throws Exception {

        // These descriptors pass a null sceneClass, so onCreateInstance must set instance itself.
        // With autoCreate false, loadScenes skips them and they are built on the first showScene.
        // The single-quoted JSON holds showMarkers as the string "true", not a boolean.
        registerScene(new SceneDescriptor( "leftRight", null, SceneDescriptor.SCENE_GAME, new JSONObject("{ 'showMarkers': 'true' }"), null, false) {

            @Override
            public void onCreateInstance() throws Exception {

                // A new settings object is made each time the instance is rebuilt, for example
                // after killScene with instanceOnly.
                this.gameSettings = new LeftRightSettings();

                this.instance = new LeftRightGame( this.sceneSettings, this.gameSettings, null);
            }
        });
    }


    public static void registerSortByScale() throws Exception {

        registerScene(new SceneDescriptor( "sortByScale", null, SceneDescriptor.SCENE_GAME, new JSONObject("{ 'showMarkers': 'false' }"), null, false ) {

            @Override
            public void onCreateInstance() throws Exception {

                this.gameSettings = new SortByScaleSettings();

                this.instance = new SortByScaleGame( this.sceneSettings, this.gameSettings, null);
            }
        });
    }


    public static void registerNumberFinder() throws Exception {

        registerScene(new SceneDescriptor( "numberFinder", null, SceneDescriptor.SCENE_GAME, new JSONObject("{ 'showMarkers': 'true' }"), null, false) {

            @Override
            public void onCreateInstance() throws Exception {

                this.gameSettings = new NumberFinderSettings();

                this.instance = new NumberFinderGame( this.sceneSettings, this.gameSettings, null);
            }
        });
    }

    public static void registerNumberGame() throws Exception {

        registerScene(new SceneDescriptor( "numberGame", null, SceneDescriptor.SCENE_GAME, new JSONObject("{ 'showMarkers': 'true' }"), null, false) {

            @Override
            public void onCreateInstance() throws Exception {

                this.gameSettings = new NumberGameSettings();

                this.instance = new NumberGame( this.sceneSettings, this.gameSettings, null);
            }
        });
    }
}
