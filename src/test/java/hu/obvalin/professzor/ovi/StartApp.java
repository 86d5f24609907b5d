package hu.obvalin.professzor.ovi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host and prints what the screen holds: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		AppHost app = new AppHost();
		System.out.println("Screen: " + app.screen());
	}
}
