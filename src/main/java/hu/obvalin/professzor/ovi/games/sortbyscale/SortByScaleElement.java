/*
 * Gives the sort-by-scale game its draggable picture element, with constructors that pass their
 * arguments straight to GameElement. Success and failure share one feedback: both run the same
 * Animator.fadeOut call with DELAY_AFTER and then hand control to the onFinished listener.
 */
package hu.obvalin.professzor.ovi.games.sortbyscale;

import hu.obvalin.professzor.engine.common.elements.Animator;
import hu.obvalin.professzor.engine.common.elements.GameElement;
import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SortByScaleElement extends GameElement {

	public SortByScaleElement(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pVertexBufferObjectManager);
		
	}
	public SortByScaleElement(ScreenPointer position, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(position, pTextureRegion, pVertexBufferObjectManager);
		
	}
	public SortByScaleElement(ScreenPointer position, ITextureRegion pTextureRegion, float scale, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(position, pTextureRegion, scale, pVertexBufferObjectManager);
		
	}

	

	/**
	 * Success and failure look the same, so the player gets no visual hint from the element
	 * itself. Any difference has to come from the scene or the HUD.
	 */
	@Override
	public void successEffect(IEventListener onFinished) {
		Animator.fadeOut(this, 0.5f, 0.5f, Animator.DELAY_AFTER, onFinished);
	}

	@Override
	public void failEffect(IEventListener onFinished) {
		Animator.fadeOut(this, 0.5f, 0.5f, Animator.DELAY_AFTER, onFinished);
	}

}
