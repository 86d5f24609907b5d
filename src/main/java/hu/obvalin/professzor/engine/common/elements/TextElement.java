package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.util.HorizontalAlign;
import org.json.JSONObject;

/**
 * TextElement class.
 */
public class TextElement extends ScreenElement
{
  private Text label = null;
  private JSONObject settings = null;
  private TextOptions textOptions;

  /**
   * Constructor for the textelement.
   *
   * @param scene
   *            the scene where the text will be attached.
   * @param font
   *            the font of the text.
   * @param text
   *            the text it self.
   * @param cursor
   *            actual cursor position.
   * @param settings
   *            contains custom settings.
   * @throws Exception
   *             can be thrown.
   */
  public TextElement(final ProfScene scene, final Font font, final String text, final ScreenPointer cursor,
      final JSONObject settings) throws Exception
  {
    touchable = false;
    this.settings = settings;

    textOptions = new TextOptions();
    textOptions.setHorizontalAlign(HorizontalAlign.LEFT);
    // getString throws if "align" is missing, so every settings object passed here must carry that
    // key.
    String align = this.settings.getString("align");

    // The text is created with room for at most 100 characters.
    label = new Text(cursor.getX(), cursor.getY(), font, text, 100, textOptions, SceneManager.getVBO());
    // For "center" the shared cursor itself is shifted left by half the text width (200 wide moves
    // x by -100), so the caller sees the moved cursor afterwards.
    if ("center".equals(align))
    {
      cursor.xMove(0 - label.getWidth() / 2f);
    }
    label.setPosition(cursor.getX(), cursor.getY());
    label.setUserData(settings);
    scene.attachChild(label);
    // Only the presence of the "disposable" key counts, not its value.
    if (this.settings.has("disposable"))
    {
      scene.addToDisposables(this);
    }
  }

  public JSONObject getSettings()
  {
    return settings;
  }

  public float getHeight()
  {
    return label.getHeight();
  }

  @Override
  public void detachSelf()
  {
    // After this the label is null, so getHeight() and getText() no longer work on this element.
    label.detachSelf();
    label.dispose();
    label = null;
  }

  public Text getText()
  {
    return label;
  }
}
