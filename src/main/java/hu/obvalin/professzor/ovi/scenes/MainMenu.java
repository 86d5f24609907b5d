/*
 * Builds the main menu scene. onCreate places a background, a head image, a looping owl animation
 * and five MenuItem buttons, moving the shared cursor before each element. event then reacts to
 * touches on those buttons. Each button carries a string key, and event reads that key back from
 * the touched entity's user data. The sound and voice buttons flip a GamePreferences flag, store
 * it in the current user's settings and redraw their face from that flag. The play, results and
 * language buttons ask SceneManager to switch to a scene by name.
 */
package hu.obvalin.professzor.ovi.scenes;

import hu.obvalin.professzor.engine.common.elements.MenuItem;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.engine.common.preferences.DefaultUser;
import hu.obvalin.professzor.engine.common.preferences.GamePreferences;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;
import hu.obvalin.professzor.ovi_demo_2.R;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class MainMenu extends ProfScene {

  public MainMenu(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) throws Exception {
    super(sSettings, gSettings, otherBundle);
  }

  @Override
  public void onCreate() throws Exception {
    super.onCreate();

    // Layer 0: background image on entire screen
    showImage(ResourceManager.getTexture("bck"), new JSONObject(), cursor, false, 0);

    // layer 10: head image
    showImage(ResourceManager.getTexture("head"), new JSONObject(), cursor, false, 10);

    // Create and display the animated Owl sprite in the lower right corner
    ITiledTextureRegion owl = ResourceManager.getTiledTexture("aniOwl");
    // Puts the owl flush into the bottom-right corner: the cursor goes to the right and bottom
    // edges, then steps back by the sprite's own size. For a 1280x800 screen and a 200x150 owl,
    // the top-left lands at (1080, 650).
    cursor.moveTo(ScreenPointer.SCREEN_POSITION_RIGHT, ScreenPointer.SCREEN_POSITION_BOTTOM)
          .xMove(-owl.getWidth())
          .yMove(-owl.getHeight());
    final AnimatedSprite owlSprite = new AnimatedSprite(cursor.getX(), cursor.getY(),
        owl.getWidth(), owl.getHeight(), owl, SceneManager.getVBO());
    // Sets two frame durations in milliseconds. The first tile stays for 2000 ms and the second
    // for only 100 ms, and the cycle repeats.
    owlSprite.animate(new long[] { 2000, 100 });
    attachChild(owlSprite);

    // Display the MAIN MENU items

    // a.) Play selector
    cursor.xCenter()
          .yToPercent(22)
          .xMove(-ResourceManager.getTiledTexture("btnMm").getWidth() / 2);
    // The cursor was centred and then moved left by half the button width, so this button's middle
    // sits on the screen centre at 22% of the height. The key "playButton" is what event matches
    // on.
    new MenuItem(this, 
          ResourceManager.getTiledTexture("btnMm"), 
          ResourceManager.getTexture("icPm"), 
          ResourceManager.getFont("fntMn"), 
          cursor, 
          "playButton", 
          ApplicationManager.getString(R.string.button_game), 
          0, null);

    // b.) Results button
    cursor.yMove(ResourceManager.getTiledTexture("btnMm").getHeight())
          .yMovePercent(4);
    // Stacks the results button directly under the play button: one button height lower, plus a
    // gap of 4% of the screen height.
    new MenuItem(this, 
          ResourceManager.getTiledTexture("btnMm"), 
          ResourceManager.getTexture("icPrm"), 
          ResourceManager.getFont("fntMn"), 
          cursor, 
          "resultsButton", 
          ApplicationManager.getString(R.string.button_results), 
          0, null);
    
    // Add menu bar buttons in the lower left corner
    // a.) Sound
    float size = ResourceManager.getTiledTexture("btnSnd").getWidth(); 
    // The sound button's width serves as both width and height. The cursor moves one size in from
    // the left and two sizes up from the bottom, which leaves a one-button margin on the left and
    // below. With size 64 on an 800-high screen, the button's top-left is (64, 672).
    cursor.xLeft()
          .yBottom()
          .xMove(size)
          .yMove(-size - size);
    new MenuItem(this, 
          ResourceManager.getTiledTexture("btnSnd"), 
          null, null, 
          cursor, "soundButton", null, 0, null) {

      // Chooses the tile from the current GamePreferences.sound value at each redraw. That is why
      // event can repaint the button after flipping the flag.
      @Override
      public int getTileIndexToShow(int status) {
        int result = 0;
        Debug.e("sound is: " + GamePreferences.sound);

        // When pressed, tile 1 shows if sound is on and tile 3 if it is off. When released or
        // starting, tile 2 shows if sound is off and tile 0 if it is on. Any other status gets -1.
        if (status == TILE_DOWN) result = GamePreferences.sound ? 1 : 3;
        else if (status == TILE_UP) result = !GamePreferences.sound ? 2 : result;
        else if (status == TILE_STARTING) result = !GamePreferences.sound ? 2 : result;
        else result = -1;

        return result;
      }
    };

    // b.) Voice
    cursor.xMove(size + size);
    // Sits two sizes right of the sound button, leaving a one-size gap between them. It uses the
    // same tile mapping as the sound button, driven by GamePreferences.voice.
    new MenuItem(this, 
          ResourceManager.getTiledTexture("btnVoi"), 
          null, null, 
          cursor, "voiceButton", null, 0, null) {

      @Override
      public int getTileIndexToShow(int status) {
        int result = 0;
        Debug.e("voice is: " + GamePreferences.voice);

        if (status == TILE_DOWN) result = GamePreferences.voice ? 1 : 3;
        else if (status == TILE_UP) result = !GamePreferences.voice ? 2 : result;
        else if (status == TILE_STARTING) result = !GamePreferences.voice ? 2 : result;
        else result = -1;

        return result;
      }
    };

    // c.) Language
    cursor.xMove(size + size);
    // Another two-size step to the right. This button has no override, so its tile choice is
    // MenuItem's own.
    new MenuItem(this, 
          ResourceManager.getTiledTexture("btnLng"), 
          null, null, 
          cursor, "langButton", null, 0, null);
  }

  @Override
  public void event(IEntity caller, JSONObject event) {
    Debug.e("event running");

    try {
      // Only events whose "type" is "touch" are handled; all other events are ignored.
      if ("touch".equals(event.getString("type"))) {
        // Expects the touched entity's user data to hold its MenuItem. A cast or null failure here
        // is caught below and only logged.
        MenuItem member = (MenuItem) caller.getUserData();
        String button = member.getKey();

        if ("soundButton".equals(button)) {
          // Flips the flag first, so the stored value and the redrawn face both show the new
          // state. If the put call throws, the flag stays flipped but the face is not redrawn.
          GamePreferences.sound = !GamePreferences.sound ? true : false;
          ApplicationManager.getPreferences().getCurrentUser().getSettings().put("sound", GamePreferences.sound);
          member.updateButtonFace(MenuItem.TILE_UP);
        }
        else if ("voiceButton".equals(button)) {
          GamePreferences.voice = !GamePreferences.voice ? true : false;
          DefaultUser user = ApplicationManager.getPreferences().getCurrentUser();
          user.getSettings().put("voice", GamePreferences.voice);
          member.updateButtonFace(MenuItem.TILE_UP);
        }
        else if ("playButton".equals(button)) {
          // Switches scenes by registered name and passes no parameters.
          SceneManager.showScene("gameSelector", null, null);
        }
        else if ("resultsButton".equals(button)) {
          SceneManager.showScene("resultsSelector", null, null);
        }
        else if ("langButton".equals(button)) {
          SceneManager.showScene("langSelector", null, null);
        }
        else Debug.e("touched object: " + button);
      }
    } catch (Exception e) {
      // Any failure, including an event without a "type" field, is logged and swallowed, so a bad
      // event never leaves this method.
      Debug.e("cannot handle event in MainMenu: " + e.getMessage());
      e.printStackTrace();
    }
  }
}
