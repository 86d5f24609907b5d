/*
 * Plays a numberGame board of four pairs, eight covers, finding each pair by the user data that
 * both of its covers carry. It checks that touching one cover twice scores nothing, that a
 * mismatch plays the wrong sound and returns the cover to full alpha, and that four matches end
 * the round as one correct answer.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberGameTest {
	/** Both covers of a pair: the number's and the domino's, whose user data is the pair's index. */
	private static Entity[] pair(AppHost app, int index) {
		// Two covers are expected per pair; if fewer match, the rest of the array stays null.
		Entity[] covers = new Entity[2];
		int found = 0;
		for (Entity area : app.game().getTouchAreas()) {
			// The user data is compared as text, so index 0 matches the areas whose data is "0".
			if (String.valueOf(index).equals(area.getUserData())) covers[found++] = area;
		}
		return covers;
	}

	@Test
	public void theFourPairsAreUncoveredWithAMismatchOnTheWay() throws Exception {
		AppHost app = new AppHost();
		app.openGame("numberGame");
		app.run(0.5);
		assertEquals(8, app.game().getTouchAreas().size());

		// A second touch on the same cover does not count as a match, so no correct sound plays.
		// The touch on a pair-1 cover then makes the mismatch.
		app.touch(pair(app, 0)[0]);
		app.run(0.5);
		app.touch(pair(app, 0)[0]);
		app.run(1.5);
		assertEquals(0, AppHost.plays(ResourceManager.correctSounds));
		app.touch(pair(app, 1)[0]);
		app.run(1.5);
		assertEquals(1, AppHost.plays(ResourceManager.wrongSounds));
		// After the mismatch, the first cover is back at full alpha.
		assertEquals(1f, pair(app, 0)[0].getAlpha(), 0.01f);

		for (int i = 0; i < 4; i++) {
			Entity[] covers = pair(app, i);
			app.touch(covers[0]);
			app.run(0.5);
			app.touch(covers[1]);
			app.run(1.5);
		}

		assertEquals(4, AppHost.plays(ResourceManager.correctSounds));
		assertFalse(app.quest().isRunning());
		assertEquals("currentResultChildScene", app.sceneKey());
		// All four matches together count as one correct answer: the whole board is one question.
		assertEquals("01", app.quest().getCorrectAnswers());
	}
}
