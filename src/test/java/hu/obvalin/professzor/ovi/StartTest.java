/*
 * Builds the app host and checks that start-up ends on the main menu showing Play and Results,
 * with the pre-main step finished.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherReachesTheMainMenu() {
		AppHost app = new AppHost();

		assertEquals("mainMenu", app.sceneKey());
		assertTrue(app.texts().contains("Play"));
		assertTrue(app.texts().contains("Results"));
		assertTrue(AppHost.preMainFinished());
	}
}
