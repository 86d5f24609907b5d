package hu.obvalin.professzor.ovi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import hu.obvalin.professzor.engine.common.elements.MenuItem;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneDescriptor;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;

import hu.obvalin.professzor.engine.common.scenes.GameScene;
import hu.obvalin.professzor.engine.gaming.QuestEngine;
import hu.obvalin.professzor.ovi.resources.ResourceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Runs the app as its launcher would under Robolectric, and gives it touches, keys and time. */
public final class AppHost {
	public final PreMainActivity preMain;
	public final ActivityController<MainActivity> mainController;
	public final MainActivity main;

	/** Builds the launcher, follows the intent it starts, and lets the engine load the menus. */
	public AppHost() {
		preMain = Robolectric.buildActivity(PreMainActivity.class).setup().get();
		Intent started = shadowOf(preMain).getNextStartedActivity();
		mainController = Robolectric.buildActivity(MainActivity.class, started).setup();
		main = mainController.get();
		run(1);
	}

	/** Lets the engine update for the given seconds of the main looper's clock. */
	public void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public void touch(float x, float y) {
		motion(MotionEvent.ACTION_DOWN, x, y);
		motion(MotionEvent.ACTION_UP, x, y);
		run(0.1);
	}

	/** Touches the middle of an entity, as drawn on the screen. */
	public void touch(Entity entity) {
		touch(entity.getSceneX() + entity.getWidth() / 2, entity.getSceneY() + entity.getHeight() / 2);
	}

	public void motion(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		View view = ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	public void back() {
		main.onBackPressed();
		run(0.1);
	}

	/** The touch area of the menu item with the given key on the screen's scene. */
	public Entity item(String key) {
		for (Entity area : scene().getTouchAreas()) {
			Object data = area.getUserData();
			if (data instanceof MenuItem && ((MenuItem) data).getKey().equals(key)) return area;
		}
		throw new AssertionError("no item " + key + " on " + sceneKey());
	}

	/** Opens a game from the main menu through the game selector. */
	public GameScene openGame(String key) {
		touch(item("playButton"));
		touch(item(key));
		return game();
	}

	public GameScene game() {
		try {
			return (GameScene) SceneManager.getCurrentGameScene().getInstance();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	public QuestEngine quest() {
		return game().getCurrentQuestEngine();
	}

	public JSONObject question() {
		return quest().getCurrentQuestion().getDetails();
	}

	/** The game's touch area whose user data is the given value. */
	public Entity element(Object userData) {
		for (Entity area : game().getTouchAreas()) {
			if (String.valueOf(userData).equals(String.valueOf(area.getUserData()))) return area;
		}
		throw new AssertionError("no element " + userData);
	}

	/** The HUD's professor animations: base, idle, correct and failed. */
	public List<AnimatedSprite> professor() {
		List<AnimatedSprite> sprites = new ArrayList<AnimatedSprite>();
		HUD hud = SceneManager.getHUD();
		for (int i = 0; i < hud.getChildCount(); i++) {
			if (hud.getChildByIndex(i) instanceof AnimatedSprite) sprites.add((AnimatedSprite) hud.getChildByIndex(i));
		}
		// the base animation, raised to z 1000 and sorted last, comes first
		sprites.sort((a, b) -> b.getZIndex() - a.getZIndex());
		return sprites;
	}

	/** The HUD's buttons: pause, help, results and settings. */
	public Entity hudButton(int index) {
		return SceneManager.getHUD().getTouchAreas().get(index);
	}

	public static int plays(String sound) {
		return ResourceManager.sounds.get(sound).getPlayCount();
	}

	public static int plays(List<String> sounds) {
		int count = 0;
		for (String sound : sounds) count += plays(sound);
		return count;
	}

	public Scene scene() {
		return SceneManager.getEngine().getScene();
	}

	public String sceneKey() {
		SceneDescriptor descriptor = ((ProfScene) scene()).getDescriptor();
		return descriptor == null ? scene().getClass().getSimpleName() : descriptor.getKey();
	}

	/** The visible texts of the scene on the screen and of the HUD over it. */
	public List<String> texts() {
		List<String> texts = new ArrayList<String>();
		collect(scene(), texts);
		HUD hud = SceneManager.getEngine().getCamera().getHUD();
		if (hud != null) collect(hud, texts);
		return texts;
	}

	private static void collect(Entity entity, List<String> texts) {
		if (!entity.isVisible()) return;
		if (entity instanceof Text) texts.add(((Text) entity).getText().toString());
		for (int i = 0; i < entity.getChildCount(); i++) collect(entity.getChildByIndex(i), texts);
	}

	public String screen() {
		return "scene " + sceneKey() + ", texts " + texts();
	}

	public static boolean preMainFinished() {
		return ApplicationManager.preMainActivity.isFinishing();
	}
}
