/*
 * Serves as a tile cover linked to the picture beneath it. The cover fades away to reveal the
 * picture and fades back to hide it again, and removing a cover also detaches and disposes its
 * picture.
 */
package hu.obvalin.professzor.ovi.games.numbergame;

import hu.obvalin.professzor.engine.common.elements.Animator;
import hu.obvalin.professzor.engine.common.elements.GameElement;
import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class NumberGameElement extends GameElement {

	private GameElement backgroundElement;

	public NumberGameElement(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion,
				pVertexBufferObjectManager);
	}

	public NumberGameElement(ScreenPointer position, ITextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(position, textureRegion, pVertexBufferObjectManager);
	}
	
	/**
	 * Left empty, so a cover shows no effect of its own on success or failure.
	 */
	@Override
	public void successEffect(IEventListener onFinished) {
	}
	
	@Override
	public void failEffect(IEventListener onFinished) {
	}


	public void setBackgroundElement(GameElement background) {
		backgroundElement = background;
	}

	
	/**
	 * Fades out over 0.3 s and passes delayAfterHide with Animator.DELAY_AFTER before onFinished
	 * runs; NumberGame uses 0.1 s for a first pick and 1 s otherwise.
	 */
	public void hideCover(float delayAfterHide, IEventListener onFinished) {
		Animator.fadeOut(this, 0.3f, delayAfterHide, Animator.DELAY_AFTER, onFinished);
	}

	public void showCover() {
		Animator.fadeIn(this, 0.15f, null);
	}

	/**
	 * setBackgroundElement must have been called before this, because the background is used here;
	 * it is then set to null, so a second call would fail.
	 */
	@Override
	public void remove() {
		backgroundElement.detachSelf();
		backgroundElement.dispose();
		backgroundElement = null;
		
		super.remove();
	}
	
}
