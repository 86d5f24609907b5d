package hu.obvalin.professzor.ovi;

import android.content.Intent;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneDescriptor;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.MediumScreenDescriptor;
import hu.obvalin.professzor.engine.common.preferences.GamePreferences;
import hu.obvalin.professzor.engine.common.scenes.GameScene;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;
import hu.obvalin.professzor.ovi.scenes.CurrentResultChildScene;
import hu.obvalin.professzor.ovi.scenes.GameSelector;
import hu.obvalin.professzor.ovi.scenes.LanguageSelector;
import hu.obvalin.professzor.ovi.scenes.MainMenu;
import hu.obvalin.professzor.ovi.scenes.PauseChildScene;
import hu.obvalin.professzor.ovi.scenes.ResultsChildScene;
import hu.obvalin.professzor.ovi.scenes.SettingsChildScene;
import hu.obvalin.professzor.ovi.scenes.SplashScreen;
import hu.obvalin.professzor.ovi_demo_2.R;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

/**
 * Engine lifecycle activity. AndEngine calls onCreateEngineOptions, onCreateResources,
 * onCreateScene and onPopulateScene in that order. Each step relies on what the previous one
 * registered.
 */
public class MainActivity extends BaseGameActivity{

	/**
	 * Relaunches the app through its own launch intent. System.exit then ends this process, so all
	 * static manager state is dropped and the new launch starts from scratch.
	 */
	public void doRestart() {
		
	    SceneManager.cleanUp();
	     
	    //create intent that restarts the main activity
	    Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName()); 
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity( i ); 
	     
	    System.exit(0);
	}
	
	
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// Must run before the options are built, because camera size and aspect ratio are both
		// read from ApplicationManager.screenSize.
		DetermineScreenDimensions();
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(ApplicationManager.screenSize.getCameraWidth(), ApplicationManager.screenSize.getCameraHeight()), 
				new Camera(0, 0, ApplicationManager.screenSize.getCameraWidth(), ApplicationManager.screenSize.getCameraHeight()));
		
		engineOptions.getRenderOptions().setDithering(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// At most two sound streams play at the same time.
		engineOptions.getAudioOptions().getSoundOptions().setMaxSimultaneousStreams(2);
	
		return engineOptions;
	}
	
	
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
				
		// These must be set first: onPopulateScene reaches this activity through
		// ApplicationManager, and SceneManager needs the engine.
		ApplicationManager.setMainActivity(this);
		SceneManager.setEngine(this.mEngine);
		
		ResourceManager.loadBackgroundTextures();
		
		//This is the first program scene we want to display...
		SceneManager.registerScene(new SceneDescriptor("splash", SplashScreen.class, SceneDescriptor.SCENE_SPLASH,
				null, null, false));

		
		/*Getting user settings, the English language is set programmatically*/
		ApplicationManager.getPreferences().changeProgramLanguage("en");
		// getBoolean throws if "sound" or "voice" is missing, which aborts resource creation.
		JSONObject settings = ApplicationManager.getPreferences().getCurrentUser().getSettings();
		
		GamePreferences.sound = settings.getBoolean("sound");
		GamePreferences.voice = settings.getBoolean("voice");
		
		// Call this last. AndEngine moves on to onCreateScene only after it, and that step looks
		// up the "splash" scene registered above.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		
		SceneManager.setCurrentScene(SceneManager.getScene("splash"));
		
		Debug.e("splash screen displayed");

		pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getScene("splash").getInstance());
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		Debug.e("on populate screen");
		// Loading runs on the update thread while the splash is shown, and the populate callback
		// below does not wait for it. An exception is only logged, which leaves the splash up and
		// PreMainActivity unfinished.
		ApplicationManager.getMainActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					ResourceManager.loadMenuElements();
					ResourceManager.loadFonts();
					ResourceManager.loadSelectorElements();
					ResourceManager.loadFlagButtons();
					ResourceManager.loadSounds();

					// Scenes must be registered before loadScenes and before "mainMenu" can be
					// shown.
					registerAllScenes();
					SceneManager.loadScenes();
					SceneManager.showScene("mainMenu", null, null);
					//Close PreMainActivity which was started before this activity
					ApplicationManager.preMainActivity.finish();
					
				} catch (Exception e) {
					 Debug.e(e); e.printStackTrace();
				}
			}
		});
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	
	/**
	 * Called when the application is left.
	 * If the current scene is a running game, the game is converted to paused mode.
	 */
	@Override
	protected void onPause() {
	    super.onPause();
	    if(SceneManager.getEngine() != null) {
		    Scene sc = SceneManager.getEngine().getScene();
		    
		    if (sc != null) {
		    	// Assumes every engine scene is a ProfScene. The type check guards the GameScene
		    	// cast.
		    	ProfScene profS =  (ProfScene) SceneManager.getEngine().getScene();
		    	if (profS.getDescriptor().getType() == SceneDescriptor.SCENE_GAME) {
		    		GameScene gs = ((GameScene) profS);
		    		if (gs.isRunning())
		    			gs.pauseGame();
		    	}
		    }
	    }
	    
	    Debug.w("PAUUUUUUUUUUUUUUUUUUUUUUUUUSE");
	}

	
	@Override
	protected synchronized void onResume() {
		super.onResume();
		Debug.w("RESUUUUUUUUUUUUUUUUUUUUUUUUME");
	}
	
	/**
	 * Handles the back button of the device. 
	 * If the current screen is main menu, exit the application. If the current game is 
	 * running, the application stops the game instead of exit application. 
	 * In any different cases returns to the previous scene.
	 */
	@Override
    public void onBackPressed() {
		// Re-read after hideOverlay, because hiding the overlay changes the engine's scene.
		ProfScene currScene = (ProfScene) SceneManager.getEngine().getScene();
		
		try {
			
			if (SceneManager.getCurrentOverlayScene() != null) {
				// if we are not in currentResultChild scene
				if (!"currentResultChildScene".equals(SceneManager.getCurrentOverlayScene().getKey())) {
					
					// close the popup and continue the game
					((GameScene)SceneManager.getCurrentGameScene().getInstance()).onHUDButtonPressed("continue");
					
					return;
				} else {	
					
					SceneManager.hideOverlay();
					currScene = (ProfScene) SceneManager.getEngine().getScene();
				}
				
			}
			
			// if we are in main screen exit programme
			if (currScene.getDescriptor().getType() == SceneDescriptor.SCENE_MAINMENU) {
				SceneManager.cleanUp();
				finish();
				System.exit(0);
			} else {
				// if we are playing game and back pressed we stop game
				if (currScene.getDescriptor().getType() == SceneDescriptor.SCENE_GAME) {
					// The first back press only stops a running game. A second press leaves it.
					if (((GameScene) currScene).isRunning()) {
						((GameScene) currScene).stopGame();
						return;
					}
				}

				// return previous screen
				SceneManager.showScene(currScene.getDescriptor().getPrevious().getKey(), null, null);
				// if we back pressed from a game then kill the game and its popup scenes
				if (currScene.getDescriptor().getType() == SceneDescriptor.SCENE_GAME) {
					String killkey = currScene.getDescriptor().getKey();
					// The popups are killed with the game because each one binds that game and its
					// bundle when created. The next game gets fresh ones.
					SceneManager.killScene("pauseChildScene", true);
					SceneManager.killScene("settingsChildScene", true);
					SceneManager.killScene("resultsChildScene", true);
					SceneManager.killScene("currentResultChildScene", true);
					SceneManager.killScene(killkey, true);
				}
	
				// if we back pressed from resultlist then kill screen
				if (currScene.getDescriptor().getType() == SceneDescriptor.SCENE_RESULT_LIST) {
					SceneManager.killScene(currScene.getDescriptor().getKey(), true);
				}
			}
		} catch (Exception e) {
			Debug.e("Back button error: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The JSON uses single quotes, which org.json's lenient parser accepts. Overlay descriptors
	 * pass a null class and build their instance in onCreateInstance instead.
	 */
	final void registerAllScenes() throws Exception{
		/*Main Menu scene descriptor*/
		SceneManager.registerScene(new SceneDescriptor("mainMenu", MainMenu.class, SceneDescriptor.SCENE_MAINMENU, 
				new JSONObject(), null, true));
		
		/*Game selector descriptor*/
		SceneManager.registerScene(new SceneDescriptor("gameSelector", GameSelector.class, SceneDescriptor.SCENE_SELECTOR, 
				new JSONObject("{ 'titleId': " + R.string.gameselect_title + ", 'type': 'games' } "), null, true));
		SceneManager.registerScene(new SceneDescriptor("resultsSelector", GameSelector.class, SceneDescriptor.SCENE_SELECTOR, 
				new JSONObject("{ 'titleId': " + R.string.resultselect_title + ", 'type': 'results' } "), null, true));
		
		/*Language selector descriptor*/
		SceneManager.registerScene(new SceneDescriptor("langSelector", LanguageSelector.class, SceneDescriptor.SCENE_SELECTOR, 
				new JSONObject("{ 'titleId': " + R.string.langselect_title + "} "), null, true));		
		
		//game scenes register
		SceneManager.registerLeftRight();
		SceneManager.registerSortByScale();
		SceneManager.registerNumberFinder();
		SceneManager.registerNumberGame();
		//The rest type of the popup scenes are registered here
		
		/*pause popup window child scene*/
		SceneManager.registerScene(new SceneDescriptor("pauseChildScene", null, SceneDescriptor.SCENE_OVERLAY_PAUSE, 
				new JSONObject("{ 'titleId': " + R.string.game_pause + "} "), null, false) {

			@Override
			public void onCreateInstance() throws Exception {
				
				// previous is fixed when the instance is created, so the popup returns to, and
				// uses the bundle of, whichever game is current at that moment.
				this.previous = SceneManager.getCurrentGameScene();
				ResourceBundle bundle = ((ProfScene)this.previous.getInstance()).getBundle();
				
				this.instance = new PauseChildScene(this.sceneSettings, this.gameSettings, bundle);
			}
			
		});
		
		/*results popup window child scene*/
		SceneManager.registerScene(new SceneDescriptor("resultsChildScene", null, SceneDescriptor.SCENE_OVERLAY_RESULTS, 
				new JSONObject("{ 'titleId': " + R.string.game_results + "} "), null, false) {

			@Override
			public void onCreateInstance() throws Exception {
				
				this.previous = SceneManager.getCurrentGameScene();				
				ResourceBundle bundle = ((ProfScene)this.previous.getInstance()).getBundle();
				
				this.instance = new ResultsChildScene(this.sceneSettings, this.gameSettings, bundle);
			}
			
		});
		
		/*settings popup window child scene*/
		SceneManager.registerScene(new SceneDescriptor("settingsChildScene", null, SceneDescriptor.SCENE_OVERLAY_SETTINGS, 
				new JSONObject("{ 'titleId': " + R.string.settingsselect_title + "} "), null, false) {

			@Override
			public void onCreateInstance() throws Exception {
				
				this.previous = SceneManager.getCurrentGameScene();
				ResourceBundle bundle = ((ProfScene)this.previous.getInstance()).getBundle();
				
				this.instance = new SettingsChildScene(this.sceneSettings, this.gameSettings, bundle);
			}
			
		});

		/*current game result popup window child scene*/
		SceneManager.registerScene(new SceneDescriptor("currentResultChildScene", null, SceneDescriptor.SCENE_OVERLAY_GAMERESULT, 
				new JSONObject("{ 'titleId': " + R.string.game_results + "} "), null, false) {

			@Override
			public void onCreateInstance() throws Exception {
				
				this.previous = SceneManager.getCurrentGameScene();
				ResourceBundle bundle = ((ProfScene)this.previous.getInstance()).getBundle();
				
				this.instance = new CurrentResultChildScene(this.sceneSettings, this.gameSettings, bundle);
			}
			
		});
	}
	
	
	/**
	 * Sets the medium screen descriptor globally in ApplicationManager.screenSize.
	 */
	private void DetermineScreenDimensions() {

		// Always the medium layout, whatever the device.
		ApplicationManager.screenSize = new MediumScreenDescriptor();
	}
	

	
}
