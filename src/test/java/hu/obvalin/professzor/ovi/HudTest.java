/*
 * Drives the HUD of a leftRight game through the app host: help replays the game's sound, pause
 * freezes and resumes the remaining time, settings and results open over the game, and pausing the
 * main controller pauses the quest. Each child scene returns to leftRight, and the quest runs
 * again afterwards.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HudTest {
	/**
	 * Indexes that hudButton takes, named after the scene or action each touch leads to in this
	 * test.
	 */
	private static final int PAUSE = 0, HELP = 1, RESULTS = 2, SETTINGS = 3;

	@Test
	public void pauseHelpSettingsAndResultsButtonsAndLeavingTheApp() throws Exception {
		AppHost app = new AppHost();
		app.openGame("leftRight");
		// After opening, the leftRight sound has played once; HELP plays it a second time under
		// the same key.
		app.run(0.5);
		assertEquals(1, AppHost.plays("leftRight"));
		app.touch(app.hudButton(HELP));
		assertEquals(2, AppHost.plays("leftRight"));

		app.touch(app.hudButton(PAUSE));
		assertEquals("pauseChildScene", app.sceneKey());
		assertTrue(app.texts().contains("Paused"));
		// The remaining time holds still over 3 of run time while paused, and falls again only
		// after the second PAUSE touch resumes the game.
		long remaining = app.quest().getRemainingTime();
		app.run(3);
		assertEquals(remaining, app.quest().getRemainingTime());
		app.touch(app.hudButton(PAUSE));
		assertEquals("leftRight", app.sceneKey());
		app.run(1);
		assertTrue(app.quest().getRemainingTime() < remaining);

		app.touch(app.hudButton(SETTINGS));
		assertEquals("settingsChildScene", app.sceneKey());
		assertTrue(app.texts().containsAll(Arrays.asList("Settings", "Game time:", "00:45", "Questions:", "3",
				"Question time:", "00:15", "Pictures:", "6")));
		// pauseGame while settings is open keeps settings on screen but pauses the quest; going
		// back resumes it.
		app.game().pauseGame();
		assertEquals("settingsChildScene", app.sceneKey());
		assertTrue(app.quest().isPaused());
		app.back();
		assertEquals("leftRight", app.sceneKey());
		assertFalse(app.quest().isPaused());

		app.touch(app.hudButton(RESULTS));
		assertEquals("resultsChildScene", app.sceneKey());
		assertTrue(app.texts().contains("Not available in the demo."));
		app.back();
		assertEquals("leftRight", app.sceneKey());
		assertFalse(app.quest().isPaused());

		// Pausing the main controller pauses the quest and opens the pause scene. After resume,
		// the PAUSE button leaves that scene, and the quest then runs again.
		app.mainController.pause();
		assertTrue(app.quest().isPaused());
		assertEquals("pauseChildScene", app.sceneKey());
		app.mainController.resume();
		app.touch(app.hudButton(PAUSE));
		assertFalse(app.quest().isPaused());
		assertTrue(app.quest().isRunning());
	}
}
