// Plain stand-in for AndEngine: shapes a modifier's progress (0 at the start, 1 at the end).
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	public float getPercentage(float pSecondsElapsed, float pDuration);
}
