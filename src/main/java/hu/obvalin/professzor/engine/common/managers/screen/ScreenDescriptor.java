/*
 * Holds one screen profile: a size label, the game dimensions and the camera dimensions, plus one
 * percent of the camera width and height in pixels. The constructor fills every field once, and
 * the getters only read them. getPointer hands the profile to a new ScreenPointer, which clamps
 * positions and converts percentages using the camera values.
 */
package hu.obvalin.professzor.engine.common.managers.screen;

public class ScreenDescriptor{

	public static String  SCREEN_SIZE_SMALL = "small";
	public static String  SCREEN_SIZE_MEDIUM = "medium";
	public static String  SCREEN_SIZE_LARGE = "large";
	
	private int gameWidth = 0;
	private int gameHeight = 0;

	private int cameraWidth = 0;
	private int cameraHeight = 0;
	
	private String size = "";
	
	private float wPercent = 0;
	private float hPercent = 0;
	
	public ScreenDescriptor(String sSize, int gWidth, int gHeight, int cWidth, int cHeight) {
		super();
		this.gameWidth = gWidth;
		this.gameHeight = gHeight;
		this.cameraWidth = cWidth;
		this.cameraHeight = cHeight;		
		this.size = sSize;
		// One percent in pixels, fractions kept: 960 gives 9.6, 720 gives 7.2.
		this.wPercent = cWidth / 100f;		
		this.hPercent = cHeight / 100f;
	}
	
	public int getGameWidth() {
		return gameWidth;
	}
	public int getGameHeight() {
		return gameHeight;
	}
	public int getCameraWidth() {
		return cameraWidth;
	}
	public int getCameraHeight() {
		return cameraHeight;
	}
	public String getSize() {
		return size;
	}

	/**
	 * Each returns the same value as its getWPercent or getHPercent twin.
	 */
	public float wPercent() { return this.wPercent; };
	public float hPercent() { return this.hPercent; };
	
	/**
	 * Each call returns a new pointer starting at (0,0) with its own empty snapshot table, so
	 * separate pointers never share positions.
	 */
	public ScreenPointer getPointer(){
		return new ScreenPointer(this);
	}

	public float getHPercent() {
		return hPercent;
	}

	public float getWPercent() {
		return wPercent;
	}
}
