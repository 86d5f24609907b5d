/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Steps through its tiles, one duration in milliseconds each, as the updates pass. */
public class AnimatedSprite extends TiledSprite {

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite animatedSprite, int initialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite animatedSprite, int oldFrameIndex, int newFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite animatedSprite, int remainingLoopCount, int initialLoopCount);

		void onAnimationFinished(AnimatedSprite animatedSprite);
	}

	private long[] durations;
	private boolean looping;
	private IAnimationListener listener;
	private boolean running;
	private long elapsed;
	private int frame;

	public AnimatedSprite(float x, float y, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbo) {
		super(x, y, width, height, region, vbo);
	}

	public void animate(long[] frameDurations) {
		animate(frameDurations, true);
	}

	public void animate(long[] frameDurations, boolean loop) {
		animate(frameDurations, loop, null);
	}

	public void animate(long[] frameDurations, boolean loop, IAnimationListener animationListener) {
		durations = frameDurations;
		looping = loop;
		listener = animationListener;
		elapsed = 0;
		frame = 0;
		running = true;
		setCurrentTileIndex(0);
		if (listener != null) listener.onAnimationStarted(this, loop ? -1 : 1);
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (!running) return;
		// Time is kept in whole milliseconds here, so an update shorter than half a millisecond
		// adds nothing; AndEngine counts nanoseconds.
		elapsed += Math.round(secondsElapsed * 1000);
		while (running && elapsed >= durations[frame]) {
			elapsed -= durations[frame];
			int old = frame;
			if (frame + 1 < durations.length) {
				frame++;
			} else if (looping) {
				frame = 0;
				if (listener != null) listener.onAnimationLoopFinished(this, -1, -1);
			} else {
				running = false;
				if (listener != null) listener.onAnimationFinished(this);
				return;
			}
			setCurrentTileIndex(frame);
			if (listener != null) listener.onAnimationFrameChanged(this, old, frame);
		}
	}
}
