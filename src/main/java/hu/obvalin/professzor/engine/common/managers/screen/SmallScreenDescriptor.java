/*
 * Fixed small screen profile, game and camera both 640 by 480.
 */
package hu.obvalin.professzor.engine.common.managers.screen;

public final class SmallScreenDescriptor extends ScreenDescriptor{
	public SmallScreenDescriptor(){
		super(ScreenDescriptor.SCREEN_SIZE_SMALL, 640, 480, 640, 480);
	}
}
