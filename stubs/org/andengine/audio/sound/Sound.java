/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.audio.sound;

import android.util.Log;

/** Plays no audio: it counts and logs each play. */
public class Sound {
	private final String asset;
	private int playCount;

	Sound(String asset) {
		this.asset = asset;
	}

	public int getPlayCount() { return playCount; }

	public void play() {
		playCount++;
		Log.i("Sound", "play " + asset);
	}
}
