/*
 * Plays one leftRight round of three questions: a right pick of the picture flipped unlike the
 * others, a wrong pick, then no pick so the last question times out. It checks the sounds, the
 * professor figure shown, the HUD counters and the final tally of one correct and one failed
 * answer.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeftRightGameTest {
	@Test
	public void theOddPictureOutIsFoundRightMissedAndTimedOutToTheResult() throws Exception {
		AppHost app = new AppHost();
		app.openGame("leftRight");
		app.run(0.5);
		assertEquals("01 / 03", app.quest().getHUDQuestions());

		// _answer is the index of the odd picture; (answer + 1) % 6 wraps within the six, so 5
		// gives 0 and always names a different picture.
		int answer = app.question().getInt("_answer");
		Sprite odd = (Sprite) app.element(answer);
		Sprite other = (Sprite) app.element((answer + 1) % 6);
		assertTrue(odd.isFlippedHorizontal() != other.isFlippedHorizontal());
		app.touch(odd);
		assertEquals(1, AppHost.plays(ResourceManager.correctSounds));
		assertTrue(app.professor().get(2).isVisible());
		// After 2.5 of run time the next question is on: the HUD reads 02 / 03 and the text 01
		// appears.
		app.run(2.5);
		assertEquals("02 / 03", app.quest().getHUDQuestions());
		assertTrue(app.texts().contains("01"));

		app.touch(app.element((app.question().getInt("_answer") + 1) % 6));
		assertEquals(1, AppHost.plays(ResourceManager.wrongSounds));
		assertTrue(app.professor().get(3).isVisible());
		app.run(2.5);
		assertEquals("03 / 03", app.quest().getHUDQuestions());

		// The third question gets no touch, and within 16 more the timeout sound plays and the
		// round ends, which matches the 00:15 question time the settings show.
		app.run(16);
		assertEquals(1, AppHost.plays("timeout"));
		assertFalse(app.quest().isRunning());
		assertEquals("currentResultChildScene", app.sceneKey());
		assertEquals("01", app.quest().getCorrectAnswers());
		assertEquals("01", app.quest().getFailedAnswers());
	}
}
