// Plain stand-in for AndEngine: a change applied to an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	// Returns the seconds used; less than given once the modifier has finished.
	public float onUpdate(float pSecondsElapsed, T pItem);

	public boolean isFinished();

	public void reset();

	public interface IModifierListener<T> {
		public void onModifierStarted(IModifier<T> pModifier, T pItem);

		public void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
