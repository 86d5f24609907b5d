/*
 * Shows a results panel. onCreate draws the background and a centred title, then saves the spot
 * just below the title under the name "tablePosition". Before each showing, onBeforeShow passes
 * its parameters to the inherited createTemporaryTable. onBuildTable builds a semi-transparent
 * table at the saved spot that holds one centred cell with the notindemo string.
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

public final class ResultsChildScene extends ProfScene {

  public ResultsChildScene(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) 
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

    // Moves below the title by its rendered height plus 3% of the screen, so the table does not
    // overlap the title.
    cursor.yMove(title.getHeight());
    cursor.yMovePercent(3);
    // Saves the position by name so onBuildTable can return to it later. The cursor is shared and
    // will have moved by then.
    cursor.snapshot("tablePosition");
  }

  @Override
  public void onBeforeShow(JSONObject params) { 
    createTemporaryTable(params); 
  }

  @Override
  public void onBuildTable(JSONObject gameResults) {
    try {
      cursor.recall("tablePosition");
      table = new DynamicTable(this);
      // White at 75% opacity, so the background stays faintly visible through the table.
      table.setBackground(new Color(1.0f, 1.0f, 1.0f, 0.75f));
      table.setSpacingPercent(3, 1);
      // Centres the table horizontally; its y is the saved cursor y cut down to an int.
      table.setPosition(DynamicTable.ALIGN_CENTER, (int) cursor.getY());

      DynamicRow row = table.addRow(new DynamicRow(DynamicTable.HEIGHT_DYNAMIC));
      row.addCell(new DynamicCell(ApplicationManager.getString(R.string.notindemo), DynamicTable.WIDTH_DYNAMIC, 
            DynamicTable.HEIGHT_DYNAMIC, DynamicTable.ALIGN_CENTER, DynamicTable.ALIGN_CENTER, 
            bundle.getFont(), new TextOptions()));
      // Called only after the rows are added.
      table.display();
    } catch(Exception e) { 
      Debug.e("cannot show game results"); 
      e.printStackTrace();
    }
  }
}
