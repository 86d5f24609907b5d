/*
 * Tests the question classes directly, without scenes: each is built from a JSON config, and check
 * takes an answer wrapped as {data: ...} and returns a JSON result. The pick games share one
 * helper for right, wrong and passed checks. sortByScale is checked for distinct scales and its
 * answer order, and numberGame for pair matching until finished.
 */
package hu.obvalin.professzor.ovi.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.Randomizer;
import hu.obvalin.professzor.ovi.games.leftright.LeftRightQuestion;
import hu.obvalin.professzor.ovi.games.numberfinder.NumberFinderQuestion;
import hu.obvalin.professzor.ovi.games.numbergame.NumberGameQuestion;
import hu.obvalin.professzor.ovi.games.sortbyscale.SortByScaleQuestion;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameQuestionsTest {
	/**
	 * Two tries and six pictures, which the pick check relies on: tries go from 2 to 1, and picks
	 * stay in 0..5.
	 */
	private static final String CONFIG = "{maxTries: 2, points: 1, penalty: 1, pictures: 6}";

	/**
	 * check reads the pick from the data key; the passed case sends null instead of such an
	 * object.
	 */
	private static JSONObject answer(Object data) throws Exception {
		return new JSONObject().put("data", data);
	}

	/** The pick check that leftRight and numberFinder share: right, wrong (a try used) and passed. */
	private static void checksPicks(Question question) throws Exception {
		// A right pick leaves the tries at 2, while a wrong one lowers them to 1 and is stored as
		// _lastTry. For example, right 5 gives the wrong pick (5 + 1) % 6 = 0. A null answer
		// passes the question, and that result carries isPassed but no isCorrect.
		int right = question.getDetails().getInt("_answer");
		assertTrue(right >= 0 && right < 6);
		assertTrue(question.check(answer(right)).getBoolean("isCorrect"));
		assertEquals(2, question.getTries());
		assertFalse(question.check(answer((right + 1) % 6)).getBoolean("isCorrect"));
		assertEquals(1, question.getTries());
		assertEquals((right + 1) % 6, question.getDetails().getInt("_lastTry"));
		JSONObject passed = question.check(null);
		assertTrue(passed.getBoolean("isPassed"));
		assertFalse(passed.has("isCorrect"));
	}

	@Test
	public void leftRightAndNumberFinderQuestionsCheckThePick() throws Exception {
		// The remaining constructor arguments are given as null, and the pick checks run without
		// them.
		checksPicks(new LeftRightQuestion(new JSONObject(CONFIG), null, null));
		NumberFinderQuestion numbers = new NumberFinderQuestion(new JSONObject(CONFIG), null);
		assertEquals("5", numbers.getDetails().getString("_picture_5"));
		checksPicks(numbers);
	}

	@Test
	public void sortByScaleAsksForEachSizeOnceInTheArrowsOrder() throws Exception {
		// One try and five pictures: pictures 0..4 must have five distinct scales, and the answer
		// lists the indexes rising, or falling when _left is true.
		SortByScaleQuestion question = new SortByScaleQuestion(new JSONObject("{maxTries: 1, points: 1, penalty: 1, pictures: 5}"), null, null);
		JSONObject details = question.getDetails();
		Set<Integer> scales = new HashSet<Integer>();
		for (int i = 0; i < 5; i++) scales.add(details.getInt("_scale_" + i));
		assertEquals(5, scales.size());
		assertEquals(details.getBoolean("_left") ? "43210" : "01234", details.getString("_answer"));
	}

	@Test
	public void numberGameMatchesPairsUntilAllAreFound() throws Exception {
		// Seed 1 makes the shuffle repeatable. The answers below are pair indexes, since two
		// checks of the same index make a match.
		Randomizer randomizer = new Randomizer(new Random(1));
		NumberGameQuestion question = new NumberGameQuestion(new JSONObject("{pictures: 4}"), randomizer);
		// pictures: 4 gives 2 pairs to find, so pictures counts cards, two per pair.
		assertEquals(2, question.getDetails().getInt("_pairsToFind"));

		// Trace: 0 opens a first card, and 1 then mismatches and asks for the tiles to be hidden.
		// 1 then 1 matches, with no isFinished since a pair is left; 0 then 0 matches the last
		// pair and gives isFinished and _pairsFound 2.
		assertTrue(question.check(answer(0)).getBoolean("isFirst"));
		JSONObject mismatch = question.check(answer(1));
		assertFalse(mismatch.getBoolean("isCorrect"));
		assertTrue(mismatch.getBoolean("hideTiles"));

		question.check(answer(1));
		JSONObject match = question.check(answer(1));
		assertTrue(match.getBoolean("isCorrect"));
		assertFalse(match.has("isFinished"));
		question.check(answer(0));
		assertTrue(question.check(answer(0)).getBoolean("isFinished"));
		assertEquals(2, question.getDetails().getInt("_pairsFound"));
	}
}
