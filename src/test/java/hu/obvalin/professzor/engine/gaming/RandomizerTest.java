/*
 * Checks that the randomizer serves each added value once per cycle, starts a new cycle on reset,
 * throws once depleted when blocked, and can serve again after a cycle when repeats are allowed.
 * It also checks the star string update, where a game's star digit only rises.
 */
package hu.obvalin.professzor.engine.gaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.engine.common.preferences.Score;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomizerTest {
	private static Randomizer of(int count) {
		// A fixed seed makes every draw order the same on each run.
		Randomizer randomizer = new Randomizer(new Random(7));
		for (int i = 0; i < count; i++) randomizer.add("" + i);
		return randomizer;
	}

	private static List<String> draw(Randomizer randomizer, int times) throws Exception {
		List<String> values = new ArrayList<String>();
		for (int i = 0; i < times; i++) values.add(randomizer.get());
		return values;
	}

	@Test
	public void valuesDoNotRepeatWithinACycleAndResetStartsANewOne() throws Exception {
		Randomizer randomizer = of(12);
		assertEquals(12, new HashSet<String>(draw(randomizer, 12)).size());
		randomizer.reset();
		assertEquals(12, new HashSet<String>(draw(randomizer, 12)).size());
	}

	@Test(expected = Exception.class)
	public void aBlockedRandomizerThrowsWhenDepleted() throws Exception {
		Randomizer randomizer = of(3);
		// Blocked, the fourth draw from three values throws.
		randomizer.blockWhenDepleted();
		draw(randomizer, 3);
		randomizer.get();
	}

	@Test
	public void repeatedModeServesAgainAfterTheCycle() throws Exception {
		Randomizer randomizer = of(3);
		randomizer.allowRepeatedElements();
		List<String> values = draw(randomizer, 6);
		assertEquals(3, new HashSet<String>(values.subList(0, 3)).size());
		assertEquals(3, new HashSet<String>(values.subList(3, 6)).size());
		// A randomizer with nothing added returns an empty string.
		assertEquals("", new Randomizer(new Random(1)).get());
	}

	@Test
	public void starCountsOnlyRise() {
		// Each character holds one game's stars, so index 0 set to 2 gives "200".
		assertEquals("200", Score.changeStarCount("000", 0, 2));
		assertEquals("030", Score.changeStarCount("020", 1, 3));
		// A lower count than the stored one leaves the string as it is.
		assertEquals("020", Score.changeStarCount("020", 1, 1));
		// An "X" at the index is replaced by the new count.
		assertEquals("0X1", Score.changeStarCount("0XX", 2, 1));
		// An index past the end or below zero leaves the string unchanged.
		assertEquals("000", Score.changeStarCount("000", 3, 1));
		assertTrue(Score.changeStarCount("000", -1, 1).equals("000"));
	}
}
