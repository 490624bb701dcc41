// Plain stand-in for AndEngine: something updated by the engine's frames.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
