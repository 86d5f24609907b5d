/*
 * Answers all three leftRight questions correctly, then follows the result overlay over time. The
 * correct-answer label and its count show first; after 4 more come the "3 / 3" line, a
 * time-and-percent line and two fully faded-in stars. Touching the first HUD button starts a new
 * round of the same game.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultOverlayTest {
	/** Whether the overlay shows the star of the given gamebase region, faded in. */
	private static boolean shows(AppHost app, int region) {
		// The star is found by identity: the region at that index of the scene's bundle is
		// compared with each direct child's region. Only children of the scene itself are
		// searched.
		ITextureRegion star = ((ProfScene) app.scene()).getBundle().get(region);
		for (int i = 0; i < app.scene().getChildCount(); i++) {
			Entity child = app.scene().getChildByIndex(i);
			if (child instanceof Sprite && ((Sprite) child).getTextureRegion() == star) {
				// The first sprite with that region decides; if it is hidden or not yet at alpha
				// 1, the result is false.
				return child.isVisible() && child.getAlpha() == 1f;
			}
		}
		return false;
	}

	@Test
	public void scoresCountUpStarsFadeInAndANewRoundStarts() throws Exception {
		AppHost app = new AppHost();
		app.openGame("leftRight");
		for (int question = 0; question < 3; question++) {
			app.run(0.5);
			app.touch(app.element(app.question().getInt("_answer")));
			app.run(2.5);
		}
		assertEquals("currentResultChildScene", app.sceneKey());
		app.run(0.5);
		assertTrue(app.texts().contains("Correct answers:"));
		assertTrue(app.texts().contains("3"));

		app.run(4);
		assertTrue(app.texts().contains("3 / 3"));
		// The pattern needs "0:0" and one digit, a space, then a one-digit percent in brackets, as
		// in "0:07 (5 %)".
		assertTrue(app.texts().stream().anyMatch(text -> text.matches("0:0\\d \\(\\d %\\)")));
		assertTrue(shows(app, 17));
		assertTrue(shows(app, 19));

		// On the result scene the first HUD button restarts leftRight at question 01 / 03.
		app.touch(app.hudButton(0));
		assertEquals("leftRight", app.sceneKey());
		assertTrue(app.quest().isRunning());
		assertEquals("01 / 03", app.quest().getHUDQuestions());

		// Two backs from the game reach the game selector.
		app.back();
		app.back();
		assertEquals("gameSelector", app.sceneKey());
	}
}
