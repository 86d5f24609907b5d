/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** The layer the camera shows over every scene; it gets touches first. */
public class HUD extends Scene {
}
