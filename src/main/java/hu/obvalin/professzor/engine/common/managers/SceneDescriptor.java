package hu.obvalin.professzor.engine.common.managers;

import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;

import java.lang.reflect.Constructor;

import org.andengine.entity.scene.Scene;
import org.json.JSONObject;

/**
 * scene descriptors holds all the needed information to the scene
 * to be acquired and ran in SceneManager
 */
public class SceneDescriptor {

    // add values here if you create a new scene type

    public static int SCENE_SPLASH          = 0;
    public static int SCENE_MAINMENU        = 1;
    public static int SCENE_SELECTOR        = 2;
    public static int SCENE_GAME            = 3;
    public static int SCENE_RESULT_LIST     = 4;
    // -----------add your new base scene types here ----------------



    public static int SCENE_OVERLAY_PAUSE       = 100;
    public static int SCENE_OVERLAY_SETTINGS    = 111;
    public static int SCENE_OVERLAY_RESULTS     = 112;
    public static int SCENE_OVERLAY_GAMERESULT  = 113;
    // ----------add your new overlay scene types here ---------------

    // the unique name of the scene
    private String key = null;

    // Class of this scene. this must inherit the ProfScene class
    private Class<?> sceneClass = null;

    // the instance of the scene, if already created
    protected Scene instance = null;

    // the previous scene descriptor
    protected SceneDescriptor previous = null;

    // the JSON Object containing the initial scene data
    protected JSONObject sceneSettings = null;

    // the JSON Object containing the other game settings
    protected JSONObject gameSettings = null;

    // the scene can be automatically created
    // true: SceneManager could auto create this scene instance
    // false: this scene is too big to create at application level
    private boolean autoCreate  = false;

    // the current scene type
    private int type = -1;

    // construct this object refer to the scene that will be created later
    public SceneDescriptor( String key, Class<?> sceneClass, int type, JSONObject sceneSettings, JSONObject gameSettings, boolean autoCreate ) {
        this.key        = key;
        this.sceneClass = sceneClass;
        this.sceneSettings  = sceneSettings;
        this.gameSettings   = gameSettings;
        this.autoCreate = autoCreate;
        this.type       = type;
    }

    // set the previous scene
    public void setPrevious( SceneDescriptor previous ) {

        // Only the first assignment sticks. Later calls are ignored until kill() resets previous
        // to null.
        if( this.previous == null )
            this.previous = previous;
    }

    // returns if this scene can be created at SceneScanager load
    public boolean isAutoCreatable() {

        return autoCreate;
    }

    public boolean isOverlay() {

        // Overlay types are the values from 100 up, so base scene types must stay below 100. Type
        // 4 reports false; type 112 reports true.
        return (type >= SCENE_OVERLAY_PAUSE);
    }

    // create or retrieve the current scene
    public Scene getInstance() throws Exception {

        // The instance is cached. If onCreateInstance leaves it null, sceneClass is built by
        // reflection and needs a public (JSONObject, JSONObject, ResourceBundle) constructor.
        // Descriptors created with a null sceneClass must therefore set instance in
        // onCreateInstance.
        if( this.instance != null ) {

            // the scene is ready, do not create again
            return this.instance;
        }

        // always call the onCreateInstance()
        onCreateInstance();

        // if the instance was created by the onCreateInstance() there is no need
        // to go further
        if( this.instance != null ) {

            // the scene is ready, do not create again
            return this.instance;
        }

        // get the scene class
        final Class<?> myClass = Class.forName( sceneClass.getCanonicalName() );

        // get the 3 parameter constructor
        final Constructor<?> myConstructor = myClass.getConstructor( JSONObject .class , JSONObject.class, ResourceBundle.class );

        // call the constructor (use null for the resource pack)
        Object object = myConstructor.newInstance(sceneSettings, gameSettings, null);

        // The cast throws ClassCastException if sceneClass is not a Scene.
        this.instance = (Scene)object;

        return this.instance;

    }

    // return the key of this descriptor
    public String getKey() {

        return key;
    }

    // override this if you create the instacne yourself.
    // otherwise you can just create the game settings here (e.g. levels)
    public void onCreateInstance() throws Exception {

    }

    // return the scene type
    public int getType() {

        return type;
    }

    // return the previous assigned descriptor
    public SceneDescriptor getPrevious() {

        return previous;
    }

    // disposes the instance
    public void kill() {

        if( instance != null ) {

            ((ProfScene)instance).dispose();
            // The instance must be a ProfScene. Clearing it makes the next getInstance build a new
            // scene.
            instance = null;
        }
        previous = null;
    }
}
