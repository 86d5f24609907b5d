/*
 * Starts the whole app through the launcher, opens the game selector from the main menu, and
 * checks that locked games keep the selector on screen while the four playable games open. Backing
 * out of each game leads through the current-results scene to the selector with no overlay left,
 * and one more back returns to the main menu.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.ovi.scenes.GameSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSelectorTest {
	@Test
	public void lockedGamesStayShutAndTheFourPlayableOnesOpen() throws Exception {
		AppHost app = new AppHost();
		app.touch(app.item("playButton"));
		assertEquals("gameSelector", app.sceneKey());
		assertTrue(app.texts().contains("Choose a game"));
		GameSelector selector = (GameSelector) SceneManager.getScene("gameSelector").getInstance();
		int areas = selector.getTouchAreas().size();
		// Hiding the beginner element leaves one touch area fewer than were counted before; it is
		// shown again so the later touches see the full selector.
		selector.beginner.setVisible(true);
		selector.beginner.setVisible(false);
		assertEquals(areas - 1, selector.getTouchAreas().size());
		selector.beginner.setVisible(true);

		// Touching a locked game leaves the selector on screen.
		for (String locked : new String[] {"bwShapeFinder", "shapeFinder", "outlineFinder", "memoryGame",
				"sortByValue", "sortBySize", "fRelation", "sortByRelation"}) {
			app.touch(app.item(locked));
			assertEquals("gameSelector", app.sceneKey());
		}
		for (String game : new String[] {"leftRight", "sortByScale", "numberFinder", "numberGame"}) {
			app.touch(app.item(game));
			assertEquals(game, app.sceneKey());
			// Back from a game leads to the current-results scene, and back again to the selector.
			app.back();
			assertEquals("currentResultChildScene", app.sceneKey());
			app.back();
			assertEquals("gameSelector", app.sceneKey());
			assertNull(SceneManager.getCurrentOverlayScene());
		}
		app.back();
		assertEquals("mainMenu", app.sceneKey());
	}
}
