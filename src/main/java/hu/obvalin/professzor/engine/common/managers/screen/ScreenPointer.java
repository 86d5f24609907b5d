/*
 * A movable point on the camera area of one ScreenDescriptor, with chainable setters that return
 * this. Absolute and relative moves clamp the point to 0 through the camera width and height.
 * Negative sentinel values pick the edges or the centre. Named snapshots let a caller store a
 * position and return to it later.
 */
package hu.obvalin.professzor.engine.common.managers.screen;

import java.util.Hashtable;

public final class ScreenPointer{

	/**
	 * The sentinels are matched exactly in xTo and yTo, so any other negative number is clamped to
	 * 0. The horizontal and vertical sets share the values -1, -2 and -3.
	 */
	public static int  SCREEN_POSITION_LEFT = -1;
	public static int  SCREEN_POSITION_CENTER = -2;
	public static int  SCREEN_POSITION_RIGHT = -3;

	public static int  SCREEN_POSITION_TOP = -1;
	public static int  SCREEN_POSITION_MIDDLE = -2;
	public static int  SCREEN_POSITION_BOTTOM = -3;
	
	private Hashtable<String, float[]> snapshots = null;
	private ScreenDescriptor screen = null;
	
	private float x = 0;
	private float y = 0;

	public ScreenPointer(ScreenDescriptor screen){
		this.screen = screen;
		this.snapshots = new Hashtable<String, float[]>(10);
	}
	
	public float getX() {
		return this.x;
	}

	public float getY() {
		return this.y;
	}

	public ScreenPointer moveTo(float xPos, float yPos){
		this.xTo(xPos); this.yTo(yPos);
		return this;
	}

	public ScreenPointer xTo(float xPos){

		if(xPos == SCREEN_POSITION_LEFT) xPos = 0;
		// Integer division, so a camera width of 960 gives 480, and an odd width such as 641 gives
		// 320.
		if(xPos == SCREEN_POSITION_CENTER) xPos = screen.getCameraWidth() / 2;
		if(xPos == SCREEN_POSITION_RIGHT) xPos = screen.getCameraWidth();
		
		// Clamps to the range from 0 to the camera width. On a 960-wide camera, 1000 becomes 960.
		this.x = xPos < 0 ? 0 : xPos;
		this.x = this.x > screen.getCameraWidth() ? screen.getCameraWidth() : this.x;
		
		return this;
	}
	
	public ScreenPointer yTo(float yPos){
		
		if(yPos == SCREEN_POSITION_TOP) yPos = 0;
		if(yPos == SCREEN_POSITION_MIDDLE) yPos = screen.getCameraHeight() / 2;
		if(yPos == SCREEN_POSITION_BOTTOM) yPos = screen.getCameraHeight();
		
		this.y = yPos < 0 ? 0 : yPos;
		this.y = this.y > screen.getCameraHeight() ? screen.getCameraHeight() : this.y;
		return this;
	}

	/**
	 * Relative move with the same clamp as xTo. From x 950 on a 960-wide camera, a move of 30
	 * stops at 960.
	 */
	public ScreenPointer xMove(float move){
		this.x = this.x + move;
		this.x = this.x < 0 ? 0 : this.x;
		this.x = this.x > screen.getCameraWidth() ? screen.getCameraWidth() : this.x;
		return this; 
	}
	
	public ScreenPointer yMove(float move){
		this.y = this.y + move;
		this.y = this.y < 0 ? 0 : this.y;
		this.y =  this.y > screen.getCameraHeight() ? screen.getCameraHeight() : this.y;
		return this;
	}

	/**
	 * Copies only the position and the screen; the clone starts with an empty snapshot table.
	 */
	public ScreenPointer getClone() {
		ScreenPointer clone = new ScreenPointer(this.screen);
		clone.moveTo(this.x, this.y);
		return clone;
	}

	public ScreenPointer toSame(ScreenPointer other) {
		this.moveTo(other.getX(), other.getY());
		return this;
	}

	public ScreenPointer xLeft() {
		return this.xTo(ScreenPointer.SCREEN_POSITION_LEFT);
	}

	public ScreenPointer xCenter() {
		return this.xTo(ScreenPointer.SCREEN_POSITION_CENTER);
	}

	public ScreenPointer xRight() {
		return this.xTo(ScreenPointer.SCREEN_POSITION_RIGHT);
	}

	public ScreenPointer yTop() {
		return this.yTo(ScreenPointer.SCREEN_POSITION_TOP);
	}

	public ScreenPointer yMiddle() {
		return this.yTo(ScreenPointer.SCREEN_POSITION_MIDDLE);
	}

	public ScreenPointer yBottom() {
		return this.yTo(ScreenPointer.SCREEN_POSITION_BOTTOM);
	}

	/**
	 * Truncates the result to a whole pixel and skips the clamp that yTo applies. On a 720-high
	 * camera hPercent is 7.2, so 50 gives 360.
	 */
	public ScreenPointer yToPercent(float percent) {
		this.y = (int)(this.screen.hPercent() * percent);
		return this;
	}

	public ScreenPointer xToPercent(float percent) {
		this.x = (int)(this.screen.wPercent() * percent);
		return this;
	}

	/**
	 * Only the offset is truncated before it is added. With wPercent 9.6 in the x version, 1.5
	 * percent adds 14. Neither version clamps the result.
	 */
	public ScreenPointer yMovePercent(float percent) {
		this.y += (int)(this.screen.hPercent() * percent);
		return this;
	}

	public ScreenPointer xMovePercent(float percent) {
		this.x += (int)(this.screen.wPercent() * percent);
		return this;
	}

	public String toString(){
		return "(" + this.x + "," + this.y + ")";
	}

	/**
	 * Index 0 is x and index 1 is y. Going through xTo and yTo means sentinels and clamping both
	 * apply.
	 */
	public ScreenPointer to(float[] point) {
		this.xTo(point[0]);
		this.yTo(point[1]);		
		return this;
	}
	
	/**
	 * Returns negative infinity when called with no values.
	 */
	public float max(float...values){
		float maxValue = Float.NEGATIVE_INFINITY;
        for (float value : values){
                maxValue = value > maxValue ? value : maxValue;
        }
        return maxValue;
	}

	/**
	 * A second snapshot under the same key replaces the first.
	 */
	public void snapshot(String key){
		this.snapshots.put(key, new float[]{this.x, this.y});
	}

	/**
	 * An unknown key leaves the position unchanged. A stored position is restored directly,
	 * without clamping again.
	 */
	public void recall(String key){
		if(snapshots.containsKey(key)){
			float[] pos = snapshots.get(key);
			this.x = pos[0];
			this.y = pos[1];
		}
	}

	/**
	 * Index 0 is added to x and index 1 to y, and each axis is clamped separately.
	 */
	public void move(float[] offset){
		this.xMove(offset[0]);
		this.yMove(offset[1]);
	}
}
