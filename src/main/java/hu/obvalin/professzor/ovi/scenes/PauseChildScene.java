/*
 * Builds a static pause panel. It draws the base background from the top-left corner and a centred
 * title at 10% height, taken from the string resource whose id is the scene setting "titleId".
 * Below that, an hourglass image is centred at 30% height. The panel handles no events and keeps
 * no state per showing.
 */
package hu.obvalin.professzor.ovi.scenes;

import hu.obvalin.professzor.engine.common.elements.ImageElement;
import hu.obvalin.professzor.engine.common.elements.TextElement;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.json.JSONObject;

public final class PauseChildScene extends ProfScene {

  public PauseChildScene(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) 
        throws Exception {
    super(sSettings, gSettings, otherBundle);
  }

  @Override
  public void onCreate() throws Exception {
    super.onCreate();
    cursor.xLeft().yTop();
    // The panel background is drawn from the top-left corner on layer 0.
    showImage(bundle.get(GameResourceBundle.BASE_BACKGROUND), new JSONObject(), this.cursor, false, 0);

    cursor.xCenter()
          .yToPercent(10);
    // The title is centre-aligned on the cursor, which sits at the horizontal centre. getInt
    // throws if "titleId" is missing, and that aborts onCreate.
    new TextElement(this, bundle.getFont(), 
                    ApplicationManager.getString(sceneSettings.getInt("titleId")), 
                    cursor, new JSONObject("{'align':'center'}"));

    ITextureRegion hourglass = bundle.get(GameResourceBundle.BASE_HOURGLASS);
    // Moving left by half the hourglass width puts the image's middle on the screen centre.
    cursor.xCenter()
          .yToPercent(30)
          .xMove(-hourglass.getWidth() / 2);
    new ImageElement(this, hourglass, cursor, new JSONObject());
  }
}
