/*
 * Shows only the "splsh" image on layer 0, at the inherited cursor's position after
 * super.onCreate(). The scene has no other elements and no event handling.
 */
package hu.obvalin.professzor.ovi.scenes;

import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.json.JSONObject;

public final class SplashScreen extends ProfScene {

  public SplashScreen(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) 
        throws Exception {
    super(sSettings, gSettings, otherBundle);
  }

  @Override
  public void onCreate() throws Exception {
    super.onCreate();

    // Display the splash screen
    showImage(ResourceManager.getTexture("splsh"), new JSONObject(), this.cursor, false, 0);
  }
}
