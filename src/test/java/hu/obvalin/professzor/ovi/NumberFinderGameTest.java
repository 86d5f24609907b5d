/*
 * Answers the three numberFinder questions right, wrong, right by touching the element at _answer
 * or at the next index. It then checks that the round ended in the result scene with two correct
 * sounds and one wrong sound and a tally of 02 correct and 01 failed.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFinderGameTest {
	@Test
	public void theShownNumbersDominoIsTouchedThroughAllQuestions() throws Exception {
		AppHost app = new AppHost();
		app.openGame("numberFinder");
		app.run(0.5);

		app.touch(app.element(app.question().getInt("_answer")));
		app.run(2.5);
		// (answer + 1) % 6 is another of the six elements, so this touch is a miss.
		app.touch(app.element((app.question().getInt("_answer") + 1) % 6));
		app.run(2.5);
		app.touch(app.element(app.question().getInt("_answer")));
		app.run(2.5);

		assertFalse(app.quest().isRunning());
		assertEquals("currentResultChildScene", app.sceneKey());
		assertEquals(2, AppHost.plays(ResourceManager.correctSounds));
		assertEquals(1, AppHost.plays(ResourceManager.wrongSounds));
		assertEquals("02", app.quest().getCorrectAnswers());
		assertEquals("01", app.quest().getFailedAnswers());
	}
}
