/*
 * Checks two timed behaviours through the app host: in leftRight the professor's figures take
 * turns while nothing is touched, and in numberGame the game time runs out into the result scene
 * with a single timeout sound.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTimeTest {
	@Test
	public void idlePlaysItsAnimationAndTheGamesTimeRunsOut() throws Exception {
		AppHost app = new AppHost();
		app.openGame("leftRight");
		app.run(11);
		assertTrue(app.professor().get(1).isVisible());
		app.run(2);
		assertTrue(app.professor().get(0).isVisible());
		// Two backs leave the game for a screen that offers the numberGame item.
		app.back();
		app.back();

		app.touch(app.item("numberGame"));
		// The quest is still running after 178 of run time and has stopped after 4 more, so its
		// end falls between the two marks.
		app.run(178);
		assertTrue(app.quest().isRunning());
		app.run(4);
		assertFalse(app.quest().isRunning());
		assertEquals(1, AppHost.plays("timeout"));
		assertEquals("currentResultChildScene", app.sceneKey());
	}
}
