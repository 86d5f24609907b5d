/*
 * Opens the results and language selectors from the main menu and checks their titles and demo
 * notice lines. It also checks that touching the hu, en and de items leaves the language selector
 * open, and that back returns to the main menu each time.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectorsTest {
	@Test
	public void resultsAndLanguageSelectorsShowTheirTitlesLinesAndFlags() {
		AppHost app = new AppHost();
		app.touch(app.item("resultsButton"));
		assertEquals("resultsSelector", app.sceneKey());
		assertTrue(app.texts().containsAll(Arrays.asList("Results", "This part is not available", "in the demo version.")));
		app.back();
		assertEquals("mainMenu", app.sceneKey());

		app.touch(app.item("langButton"));
		assertEquals("langSelector", app.sceneKey());
		assertTrue(app.texts().containsAll(Arrays.asList("Language", "This part is not available", "in the demo version.")));
		// In the demo these touches change no scene; the test checks only that the selector stays.
		app.touch(app.item("hu"));
		app.touch(app.item("en"));
		app.touch(app.item("de"));
		assertEquals("langSelector", app.sceneKey());
		app.back();
		assertEquals("mainMenu", app.sceneKey());
	}
}
