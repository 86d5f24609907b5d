/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * While started, updates 60 times a second on the main looper: first the queued runnables, then
 * the scene and the camera's HUD with the elapsed seconds. Touches go to the HUD, then the scene.
 */
public class Engine {
	private static final long UPDATE_MILLIS = 1000 / 60;

	private final Camera camera;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<Runnable> updateQueue = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			onUpdate((now - lastUpdate) / 1000f);
			lastUpdate = now;
			if (running) handler.postDelayed(this, UPDATE_MILLIS);
		}
	};
	private Scene scene;
	private boolean running;
	private long lastUpdate;

	public Engine(EngineOptions options) {
		// Only the camera is kept from the options. AndEngine's engine also acts on them, for
		// example creating its sound manager when the audio options ask for sound; this stub never
		// does.
		camera = options.getCamera();
	}

	public Camera getCamera() { return camera; }

	public Scene getScene() { return scene; }

	public void setScene(Scene scene) { this.scene = scene; }

	public TextureManager getTextureManager() { return textureManager; }

	public FontManager getFontManager() { return fontManager; }

	public VertexBufferObjectManager getVertexBufferObjectManager() { return vertexBufferObjectManager; }

	public void start() {
		if (running) return;
		running = true;
		lastUpdate = SystemClock.uptimeMillis();
		handler.postDelayed(tick, UPDATE_MILLIS);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	public void runOnUpdateThread(Runnable runnable) {
		synchronized (updateQueue) {
			updateQueue.add(runnable);
		}
	}

	void onUpdate(float secondsElapsed) {
		ArrayList<Runnable> queued;
		synchronized (updateQueue) {
			queued = new ArrayList<Runnable>(updateQueue);
			updateQueue.clear();
		}
		for (Runnable runnable : queued) runnable.run();
		if (scene != null) scene.onUpdate(secondsElapsed);
		HUD hud = camera.getHUD();
		if (hud != null) hud.onUpdate(secondsElapsed);
	}

	/** View coordinates are camera coordinates. */
	public boolean onTouch(MotionEvent event) {
		TouchEvent touch = new TouchEvent(event.getX(), event.getY(), event.getActionMasked(), event.getPointerId(event.getActionIndex()));
		HUD hud = camera.getHUD();
		if (hud != null && hud.onSceneTouchEvent(touch)) return true;
		return scene != null && scene.onSceneTouchEvent(touch);
	}
}
