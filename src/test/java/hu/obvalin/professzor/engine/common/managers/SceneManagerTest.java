/*
 * Drives the static scene manager with recording scenes on a 960 by 720 engine and checks what
 * each scene gets told. It covers registration, lazy instances, killing, the previous-scene link,
 * and overlays shown over a game and hidden back to it. The manager is static, so each case starts
 * from cleanUp.
 */
package hu.obvalin.professzor.engine.common.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import hu.obvalin.professzor.engine.common.managers.screen.MediumScreenDescriptor;
import hu.obvalin.professzor.engine.common.scenes.GameScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SceneManagerTest {
	/**
	 * Filled by the anonymous game scene's start and overlay-hidden callbacks, so the overlay case
	 * can check their order.
	 */
	private final List<String> gameCalls = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		ApplicationManager.screenSize = new MediumScreenDescriptor();
		SceneManager.setEngine(new Engine(new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(960, 720), new Camera(0, 0, 960, 720))));
		// The manager keeps scenes across cases, so each case must start from a clean registry.
		SceneManager.cleanUp();
	}

	private static SceneDescriptor register(String key, int type) throws Exception {
		SceneDescriptor descriptor = new SceneDescriptor(key, RecordingScene.class, type, null, null, false);
		SceneManager.registerScene(descriptor);
		return descriptor;
	}

	private static List<String> calls(String key) throws Exception {
		// Goes through getInstance, which creates the scene on first use, so reading the calls of
		// a scene never shown yields a new, empty list.
		return ((RecordingScene) SceneManager.getScene(key).getInstance()).calls;
	}

	@Test
	public void registeredScenesAreKeptKilledAndRemoved() throws Exception {
		SceneDescriptor first = register("kept", SceneDescriptor.SCENE_SELECTOR);
		// Registering an existing key again keeps the first descriptor.
		register("kept", SceneDescriptor.SCENE_MAINMENU);
		assertSame(first, SceneManager.getScene("kept"));

		Object instance = first.getInstance();
		// The instance is created once and then reused.
		assertSame(instance, first.getInstance());
		// With true the descriptor stays registered but its instance is dropped, so the next
		// getInstance builds a new one.
		SceneManager.killScene("kept", true);
		assertNotSame(instance, SceneManager.getScene("kept").getInstance());

		// With false the key is removed altogether; killing an unknown key throws nothing, and
		// looking a removed key up throws with the key in the message.
		SceneManager.killScene("kept", false);
		SceneManager.killScene("never registered", false);
		try {
			SceneManager.getScene("kept");
			throw new AssertionError("a removed scene was found");
		} catch (Exception expected) {
			assertTrue(expected.getMessage().contains("kept"));
		}
		assertTrue(new SceneDescriptor("o", null, SceneDescriptor.SCENE_OVERLAY_RESULTS, null, null, false).isOverlay());
		assertFalse(new SceneDescriptor("r", null, SceneDescriptor.SCENE_RESULT_LIST, null, null, false).isOverlay());
	}

	@Test
	public void showingScenesHidesTheOldOneAndKeepsTheFirstPreviousLink() throws Exception {
		register("menu", SceneDescriptor.SCENE_MAINMENU);
		register("selector", SceneDescriptor.SCENE_SELECTOR);
		register("list", SceneDescriptor.SCENE_RESULT_LIST);

		SceneManager.showScene("menu", null, null);
		SceneManager.showScene("selector", null, "games");
		// showScene passes the data first, then the show call naming the previous scene; the old
		// scene gets hide, and neither gets beforeShow.
		assertEquals(Arrays.asList("data games", "show menu"), calls("selector"));
		assertEquals(Arrays.asList("data null", "show null", "hide"), calls("menu"));
		assertSame(SceneManager.getScene("selector").getInstance(), SceneManager.getEngine().getScene());

		SceneManager.showScene("list", null, null);
		SceneManager.showScene("selector", null, null);
		// Going menu, selector, list, selector keeps the selector's first previous link, menu,
		// instead of taking the list.
		assertEquals("menu", SceneManager.getScene("selector").getPrevious().getKey());
		SceneManager.showScene("selector", null, null);
		// Showing the scene that is already on screen names itself as the previous one.
		assertEquals("show selector", calls("selector").get(calls("selector").size() - 1));

		SceneManager.killScene("selector", true);
		// Killing the instance also clears the previous link.
		assertNull(SceneManager.getScene("selector").getPrevious());
	}

	@Test
	public void overlaysShowOverTheGameAndHideBackToIt() throws Exception {
		// The descriptor builds its own game scene, whose start and overlay-hidden callbacks are
		// recorded and whose creation does nothing.
		SceneManager.registerScene(new SceneDescriptor("game", null, SceneDescriptor.SCENE_GAME, new JSONObject(), null, false) {
			@Override
			public void onCreateInstance() throws Exception {
				instance = new GameScene(sceneSettings, gameSettings, null) {
					@Override
					public void onCreate() {
					}

					@Override
					public void startGame() {
						gameCalls.add("start");
					}

					@Override
					public void onOverlayHidden() {
						gameCalls.add("overlayHidden");
					}
				};
			}
		});
		register("pause", SceneDescriptor.SCENE_OVERLAY_PAUSE);

		SceneManager.showScene("game", null, null);
		assertEquals("game", SceneManager.getCurrentGameScene().getKey());
		assertEquals(Arrays.asList("start"), gameCalls);

		JSONObject data = new JSONObject("{source: 'pause'}");
		SceneManager.showOverlay("pause", data);
		// An overlay, unlike a plain scene, also gets beforeShow, and is shown with the game as
		// its previous scene.
		assertEquals(Arrays.asList("data " + data, "beforeShow", "show game"), calls("pause"));
		assertSame(SceneManager.getScene("pause").getInstance(), SceneManager.getEngine().getScene());
		assertEquals("pause", SceneManager.getCurrentOverlayScene().getKey());

		SceneManager.hideOverlay();
		assertNull(SceneManager.getCurrentOverlayScene());
		assertSame(SceneManager.getScene("game").getInstance(), SceneManager.getEngine().getScene());
		// Hiding the overlay puts the game back on the engine and tells it so, without starting it
		// again.
		assertEquals(Arrays.asList("start", "overlayHidden"), gameCalls);
	}
}
