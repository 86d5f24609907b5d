/*
 * Toggles the main menu's sound and voice buttons. Each touch flips the matching GamePreferences
 * flag and moves the button's tile between frame 0 (flag true) and frame 2 (flag false), while the
 * main menu stays on screen.
 */
package hu.obvalin.professzor.ovi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.engine.common.preferences.GamePreferences;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void soundAndVoiceButtonsToggleTheirSettingAndFace() {
		AppHost app = new AppHost();
		TiledSprite sound = (TiledSprite) app.item("soundButton");
		TiledSprite voice = (TiledSprite) app.item("voiceButton");
		assertEquals(0, sound.getCurrentTileIndex());

		// A second touch on the same button restores both the flag and frame 0.
		app.touch(sound);
		assertFalse(GamePreferences.sound);
		assertEquals(2, sound.getCurrentTileIndex());
		app.touch(sound);
		assertTrue(GamePreferences.sound);
		assertEquals(0, sound.getCurrentTileIndex());

		app.touch(voice);
		assertFalse(GamePreferences.voice);
		assertEquals(2, voice.getCurrentTileIndex());
		assertEquals("mainMenu", app.sceneKey());
	}
}
