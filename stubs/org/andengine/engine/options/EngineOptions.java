/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

/** The camera and the settings the activity asks for; the stand-in keeps them as given. */
public class EngineOptions {
	public static class RenderOptions {
		private boolean dithering;

		public void setDithering(boolean dithering) { this.dithering = dithering; }
	}

	public static class SoundOptions {
		private int maxSimultaneousStreams;

		public void setMaxSimultaneousStreams(int streams) { maxSimultaneousStreams = streams; }
	}

	public static class AudioOptions {
		private boolean needsSound;
		private final SoundOptions soundOptions = new SoundOptions();

		public void setNeedsSound(boolean needsSound) { this.needsSound = needsSound; }

		public SoundOptions getSoundOptions() { return soundOptions; }
	}

	private final Camera camera;
	private final RenderOptions renderOptions = new RenderOptions();
	private final AudioOptions audioOptions = new AudioOptions();
	private WakeLockOptions wakeLockOptions;

	public EngineOptions(boolean fullscreen, ScreenOrientation orientation, RatioResolutionPolicy policy, Camera camera) {
		this.camera = camera;
	}

	public Camera getCamera() { return camera; }

	public RenderOptions getRenderOptions() { return renderOptions; }

	public AudioOptions getAudioOptions() { return audioOptions; }

	public void setWakeLockOptions(WakeLockOptions options) { wakeLockOptions = options; }
}
