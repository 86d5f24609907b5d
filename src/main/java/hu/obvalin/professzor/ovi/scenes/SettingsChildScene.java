/*
 * Shows the game settings as a two-column table. onCreate draws the background and title and saves
 * the spot below the title as "tablePosition". Before each showing, onBeforeShow passes its
 * parameters to the inherited createTemporaryTable. onBuildTable reads the given settings JSON and
 * adds one label/value row for each known key that is present, then displays the table at the
 * saved spot. Keys that are absent produce no row.
 */
package hu.obvalin.professzor.ovi.scenes;

import hu.obvalin.professzor.engine.common.elements.TextElement;
import hu.obvalin.professzor.engine.common.elements.tables.DynamicCell;
import hu.obvalin.professzor.engine.common.elements.tables.DynamicRow;
import hu.obvalin.professzor.engine.common.elements.tables.DynamicTable;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi_demo_2.R;

import org.andengine.entity.text.TextOptions;
import org.andengine.util.color.Color;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class SettingsChildScene extends ProfScene {

  public SettingsChildScene(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) 
        throws Exception {
    super(sSettings, gSettings, otherBundle);
  }

  @Override
  public void onCreate() throws Exception {
    super.onCreate();
    cursor.xLeft().yTop();
    showImage(bundle.get(GameResourceBundle.BASE_BACKGROUND), new JSONObject(), this.cursor, false, 0);

    cursor.xCenter()
          .yToPercent(13);

    TextElement title = new TextElement(this, bundle.getFont(), 
                                        ApplicationManager.getString(sceneSettings.getInt("titleId")), 
                                        cursor, new JSONObject("{'align':'center'}"));

    cursor.yMove(title.getHeight());
    cursor.yMovePercent(3);
    cursor.snapshot("tablePosition");
  }

  @Override
  public void onBeforeShow(JSONObject params) { 
    createTemporaryTable(params); 
  }

  @Override
  public void onBuildTable(JSONObject settings) {
    try {
      Debug.e("settings: " + settings);
      // Returns to the spot saved in onCreate, because the shared cursor has moved since then.
      cursor.recall("tablePosition");
      table = new DynamicTable(this);
      table.setPosition(DynamicTable.ALIGN_CENTER, (int) cursor.getY());
      table.setBackground(new Color(1.0f, 1.0f, 1.0f, 0.75f));
      table.setSpacingPercent(3, 1);

      // The limit is formatted with the inherited asTime.
      if (settings.has("maxTime"))
        addTableRow(new String[] {ApplicationManager.getString(R.string.settings_maxTime_label), 
                  asTime(settings.getInt("maxTime"))});

      // The question count and per-question time are only shown when the game has more than one question
      int maxQuestions = 0;
      if (settings.has("questions")) {
        maxQuestions = settings.getInt("questions");
        // With "questions" at 1 there is no count row. With 5, the count row appears, and so does
        // the per-question time row if "maxQuestionTime" is present.
        if (maxQuestions > 1) {
          addTableRow(new String[] {ApplicationManager.getString(R.string.settings_maxQuestions_label), 
                    String.valueOf(maxQuestions)});
        }
      }
      // A missing "questions" key leaves maxQuestions at 0, so the per-question time is skipped
      // even when "maxQuestionTime" exists.
      if (maxQuestions > 1 && settings.has("maxQuestionTime")) {
        addTableRow(new String[] {ApplicationManager.getString(R.string.settings_maxQuestionTime_label), 
                  asTime(settings.getInt("maxQuestionTime"))});
      }
      if (settings.has("pictures"))
        addTableRow(new String[] {ApplicationManager.getString(R.string.settings_picturesPerQuestion_label), 
                  String.valueOf(settings.getInt("pictures"))});
      // Shows the table with however many rows were added, which can be none.
      table.display();

    } catch(Exception e) { 
      Debug.e("cannot show settings: " + e.getMessage()); 
      e.printStackTrace();
    }
  }

  /**
   * Adds a label cell aligned right and a value cell aligned left, so each pair meets at the
   * column boundary. table must already exist, and cellInfo needs at least two entries.
   */
  private void addTableRow(String[] cellInfo) throws Exception {
    DynamicRow row = table.addRow(new DynamicRow(DynamicTable.HEIGHT_DYNAMIC));
    row.addCell(new DynamicCell(cellInfo[0], DynamicTable.WIDTH_DYNAMIC, 
          DynamicTable.HEIGHT_DYNAMIC, DynamicTable.ALIGN_RIGHT, DynamicTable.ALIGN_CENTER, 
          bundle.getFont(), new TextOptions()));
    row.addCell(new DynamicCell(cellInfo[1], DynamicTable.WIDTH_DYNAMIC, 
          DynamicTable.HEIGHT_DYNAMIC, DynamicTable.ALIGN_LEFT, DynamicTable.ALIGN_CENTER, 
          bundle.getFont(), new TextOptions()));
  }
}
