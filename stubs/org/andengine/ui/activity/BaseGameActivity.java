/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Makes the engine from the options, shows a view that hands its touches to it, then runs
 * onCreateResources, onCreateScene and onPopulateScene, each step going on from its callback.
 * The engine updates between onResume and onPause.
 */
public abstract class BaseGameActivity extends Activity {
	public interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene scene);
	}

	public interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}

	protected Engine mEngine;
	private final SoundManager soundManager = new SoundManager();

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback callback) throws Exception;

	public abstract void onCreateScene(OnCreateSceneCallback callback) throws Exception;

	public abstract void onPopulateScene(Scene scene, OnPopulateSceneCallback callback) throws Exception;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(new View(this) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				return mEngine.onTouch(event);
			}
		});
		run(() -> onCreateResources(() -> run(() -> onCreateScene(scene -> {
			mEngine.setScene(scene);
			run(() -> onPopulateScene(scene, () -> { }));
		}))));
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void run(Step step) {
		try {
			step.run();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public SoundManager getSoundManager() { return soundManager; }

	public void runOnUpdateThread(Runnable runnable) {
		mEngine.runOnUpdateThread(runnable);
	}

	public void runOnUpdateThread(Runnable runnable, boolean onlyWhenEngineRunning) {
		mEngine.runOnUpdateThread(runnable);
	}
}
