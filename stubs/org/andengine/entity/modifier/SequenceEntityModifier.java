// Plain stand-in for AndEngine: runs its modifiers one after another; leftover seconds go on to the next.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {

	private final IEntityModifier[] modifiers;
	private int current;

	/**
	 * An empty list is allowed here and is finished at once, while AndEngine's sequence rejects an
	 * empty one.
	 */
	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		modifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		while (current < modifiers.length) {
			IEntityModifier modifier = modifiers[current];
			left -= modifier.onUpdate(left, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			current++;
		}
		return pSecondsElapsed - Math.max(0, left);
	}

	@Override
	public boolean isFinished() {
		return current >= modifiers.length;
	}

	@Override
	public void reset() {
		current = 0;
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
