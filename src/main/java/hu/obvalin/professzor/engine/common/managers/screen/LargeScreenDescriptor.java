/*
 * Fixed large screen profile, with the game and camera areas both 1280 by 960 pixels.
 */
package hu.obvalin.professzor.engine.common.managers.screen;

public final class LargeScreenDescriptor extends ScreenDescriptor{
	public LargeScreenDescriptor(){
		super(ScreenDescriptor.SCREEN_SIZE_LARGE, 1280, 960, 1280, 960);
	}
}
