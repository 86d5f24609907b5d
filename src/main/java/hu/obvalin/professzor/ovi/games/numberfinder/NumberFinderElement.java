/*
 * A clickable element for the number finder game, built either from an explicit position and size
 * or from a screen pointer. Its success and fail effects are identical: each runs Animator.fadeOut
 * on the element with the same timing and passes the caller's onFinished listener to it. Whatever
 * the caller chains behind either outcome therefore follows the same fade.
 */
package hu.obvalin.professzor.ovi.games.numberfinder;

import hu.obvalin.professzor.engine.common.elements.Animator;
import hu.obvalin.professzor.engine.common.elements.GameElement;
import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NumberFinderElement extends GameElement {

	// /////////////////////////////////////////////////////
	// include the basic constructors
	// /////////////////////////////////////////////////////
	public NumberFinderElement(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
	}

	public NumberFinderElement(ScreenPointer position, ITextureRegion textureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(position, textureRegion, pVertexBufferObjectManager);
	}

	// /////////////////////////////////////////////////////
	// animation for successful trial
	// /////////////////////////////////////////////////////
	@Override
	public void successEffect(IEventListener onFinished) {
		// This is the same call as in failEffect, so changing the timing here alone would make a
		// correct pick and a wrong pick look different.
		Animator.fadeOut(this, 0.5f, 0.5f, Animator.DELAY_AFTER, onFinished);
	}

	// /////////////////////////////////////////////////////
	// animation for unsuccessful trial
	// /////////////////////////////////////////////////////
	@Override
	public void failEffect(IEventListener onFinished) {
		Animator.fadeOut(this, 0.5f, 0.5f, Animator.DELAY_AFTER, onFinished);
	}

}
