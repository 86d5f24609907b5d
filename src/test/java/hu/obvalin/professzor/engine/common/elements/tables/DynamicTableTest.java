/*
 * Lays out a two-column table of text cells on a 960 by 720 engine with a font whose characters
 * are 10 px wide and whose lines are 20 px high, then checks the column widths, the centred table
 * position and each text's place. It also checks that the texts hang from the given scene until
 * the table is disposed.
 */
package hu.obvalin.professzor.engine.common.elements.tables;

import static org.junit.Assert.assertEquals;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.MediumScreenDescriptor;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DynamicTableTest {
	@Test
	public void columnsTakeTheWidestCellAndTheTableIsCentred() throws Exception {
		ApplicationManager.screenSize = new MediumScreenDescriptor();
		SceneManager.setEngine(new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(960, 720), new Camera(0, 0, 960, 720))));
		FontFactory.setAssetBasePath("fonts/");
		// 20 px: each character is 10 wide and each line 20 high
		Font font = FontFactory.createFromAsset(null, null, RuntimeEnvironment.getApplication().getAssets(),
				"Risque-Regular.ttf", 20, true, 0);
		ProfScene scene = new ProfScene(null, null, null);

		DynamicTable table = new DynamicTable(scene);
		// Padding goes on every side of each cell and spacing between cells: 5 and 5 around each
		// text, 10 between the columns and 4 between the rows.
		table.setPadding(5, 5);
		table.setSpacing(10, 4);
		String[][] rows = {{"Time:", "00:45"}, {"Questions:", "3"}};
		DynamicCell[][] cells = new DynamicCell[2][2];
		for (int r = 0; r < 2; r++) {
			DynamicRow row = table.addRow(new DynamicRow(DynamicTable.HEIGHT_DYNAMIC));
			cells[r][0] = new DynamicCell(rows[r][0], DynamicTable.WIDTH_DYNAMIC, DynamicTable.HEIGHT_DYNAMIC,
					DynamicTable.ALIGN_RIGHT, DynamicTable.ALIGN_CENTER, font, new TextOptions());
			cells[r][1] = new DynamicCell(rows[r][1], DynamicTable.WIDTH_DYNAMIC, DynamicTable.HEIGHT_DYNAMIC,
					DynamicTable.ALIGN_LEFT, DynamicTable.ALIGN_CENTER, font, new TextOptions());
			row.addCell(cells[r][0]).addCell(cells[r][1]);
		}
		table.display();

		// Width is 5 + 100 ("Questions:") + 5 + 10 + 5 + 50 ("00:45") + 5 = 180, and height is 5 +
		// 20 + 5 + 4 + 5 + 20 + 5 = 64; the table is centred at (960 - 180) / 2 = 390 and (720 -
		// 64) / 2 = 328.
		assertEquals(180, table.getInt(DynamicTable.FULL_TABLE_WIDTH));
		assertEquals(64, table.getInt(DynamicTable.FULL_TABLE_HEIGHT));
		assertEquals(390, table.getInt(DynamicTable.H_POSITION));
		assertEquals(328, table.getInt(DynamicTable.V_POSITION));
		Text time = cells[0][0].getText();
		// "Time:" is 50 wide and right aligned in the 100 px first column that starts at 395, so
		// it sits at 445, 5 below the table top.
		assertEquals(445, time.getX(), 0);
		assertEquals(333, time.getY(), 0);
		// The second column starts at 495 + 5 + 10 + 5 = 515, and the second row's text is at 333
		// + 20 + 5 + 4 + 5 = 367.
		assertEquals(515, cells[0][1].getText().getX(), 0);
		assertEquals(395, cells[1][0].getText().getX(), 0);
		assertEquals(367, cells[1][0].getText().getY(), 0);
		assertEquals(scene, time.getParent());

		// The table takes new rows and displays again after dispose(true); after dispose(false)
		// the first text no longer hangs from the scene.
		table.dispose(true);
		table.addRow(new DynamicRow(DynamicTable.HEIGHT_DYNAMIC)).addCell(new DynamicCell("Points:", DynamicTable.WIDTH_DYNAMIC,
				DynamicTable.HEIGHT_DYNAMIC, DynamicTable.ALIGN_RIGHT, DynamicTable.ALIGN_CENTER, font, new TextOptions()));
		table.display();
		table.dispose(false);
		assertEquals(null, time.getParent());
	}
}
