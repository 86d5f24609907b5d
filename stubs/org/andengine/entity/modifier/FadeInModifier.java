/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.entity.modifier;

public class FadeInModifier extends AlphaModifier {
	public FadeInModifier(float duration) {
		super(duration, 0, 1);
	}
}
