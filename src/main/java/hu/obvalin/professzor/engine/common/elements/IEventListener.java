/*
 * Single-method callback with an untyped argument, passed to GameElement's success and fail effect
 * hooks.
 */
package hu.obvalin.professzor.engine.common.elements;

public interface IEventListener {

	public void event(Object args);

}
