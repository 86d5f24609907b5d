/*
 * A game element used for both the left-right picture tiles and the answer arrow. It only passes
 * its two constructor forms through to GameElement and overrides the success and fail effects.
 * Each effect fades the element out through Animator and hands on the caller's listener.
 */
package hu.obvalin.professzor.ovi.games.leftright;

import hu.obvalin.professzor.engine.common.elements.Animator;
import hu.obvalin.professzor.engine.common.elements.GameElement;
import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class LeftRightElement extends GameElement {

	public LeftRightElement(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
	}
	/**
	 * This form takes its place from a ScreenPointer rather than explicit bounds; showRightAnswer
	 * uses it with the scene cursor.
	 */
	public LeftRightElement(ScreenPointer position,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(position, pTextureRegion,
				pVertexBufferObjectManager);
	}

	@Override
	public void successEffect(IEventListener onFinished) {
		Animator.fadeOut(this, 0.5f, 0.5f, Animator.DELAY_AFTER, onFinished);
	}



	@Override
	public void failEffect(IEventListener onFinished) {
		// Identical to successEffect, so a tile looks the same on both outcomes; the scene shows
		// the difference with its good and bad markers.
		Animator.fadeOut(this, 0.5f, 0.5f, Animator.DELAY_AFTER, onFinished);		
	}

}
