/*
 * Solves three sortByScale questions by dragging pictures between cells with down, move and up
 * motion events. After each question one more correct sound has played, and the round ends with 03
 * correct answers.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.MotionEvent;

import hu.obvalin.professzor.engine.common.elements.GameElement;
import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SortByScaleGameTest {
	/**
	 * Whichever element sits in the cell now; this changes as pictures are dropped.
	 */
	private static GameElement inCell(AppHost app, int cell) {
		return app.game().getElementByCellIndex(cell);
	}

	/** Drags each picture sideways into the cell that the answer gives it, as a child would. */
	private static void sort(AppHost app) throws Exception {
		// _answer holds one element name per cell: cell i must hold the element named by its i-th
		// character, so "43210" puts element 4 in cell 0.
		String answer = app.question().getString("_answer");
		// The width of element "4" is taken as the width of a cell, and narrower pictures sit
		// centred in their cell.
		float cellWidth = app.element("4").getWidth();
		boolean dragged = false;
		for (int cell = 0; cell < answer.length(); cell++) {
			Entity picture = app.element(answer.substring(cell, cell + 1));
			GameElement target = inCell(app, cell);
			// A picture already in its cell is left alone.
			if (target == picture) continue;
			float y = picture.getY() + picture.getHeight() / 2;
			// This aims at the target cell's left edge plus half the dragged picture. For example,
			// with cellWidth 100 and a target at x 130, width 60, the cell starts at 130 - 20 =
			// 110. A picture 80 wide gives targetX 150, so dragging by its centre lands its left
			// edge at 110.
			float targetX = target.getX() - (cellWidth - target.getWidth()) / 2 + picture.getWidth() / 2;
			app.motion(MotionEvent.ACTION_DOWN, picture.getX() + picture.getWidth() / 2, y);
			app.motion(MotionEvent.ACTION_MOVE, targetX, y);
			app.motion(MotionEvent.ACTION_UP, targetX, y);
			dragged = true;
		}
		// If every picture was already in place nothing was dragged, so cell 0 is touched so that
		// the question is still answered.
		if (!dragged) app.touch(inCell(app, 0));
		// A short run lets the drop take effect before the caller counts correct sounds.
		app.run(0.1);
	}

	@Test
	public void picturesDraggedIntoSizeOrderAnswerEachQuestion() throws Exception {
		AppHost app = new AppHost();
		app.openGame("sortByScale");
		app.run(0.5);

		for (int question = 1; question <= 3; question++) {
			assertEquals("0" + question + " / 03", app.quest().getHUDQuestions());
			sort(app);
			assertEquals(question, AppHost.plays(ResourceManager.correctSounds));
			app.run(1.5);
		}

		assertFalse(app.quest().isRunning());
		assertEquals("currentResultChildScene", app.sceneKey());
		assertEquals("03", app.quest().getCorrectAnswers());
	}
}
