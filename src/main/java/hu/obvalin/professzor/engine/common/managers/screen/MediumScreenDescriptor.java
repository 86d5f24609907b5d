/*
 * Fixed medium screen profile, with the game and camera areas both 960 by 720 pixels.
 */
package hu.obvalin.professzor.engine.common.managers.screen;

public final class MediumScreenDescriptor extends ScreenDescriptor{
	public MediumScreenDescriptor(){
		super(ScreenDescriptor.SCREEN_SIZE_MEDIUM, 960, 720, 960, 720);
	}
}
