/* Plain stand-in for AndEngine, written for this project from its callers: it draws nothing. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	boolean isFinished();
}
