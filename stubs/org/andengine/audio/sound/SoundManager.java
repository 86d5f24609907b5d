/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.audio.sound;

public class SoundManager {
}
