// Plain stand-in for AndEngine: runs its modifiers together; ends when all have ended.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {

	private final IEntityModifier[] modifiers;
	private boolean finished;

	/**
	 * AndEngine throws IllegalArgumentException for no modifiers; here an empty list is accepted
	 * and finishes at the first update.
	 */
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		modifiers = pModifiers;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (finished) {
			return 0;
		}
		float used = 0;
		boolean all = true;
		for (IEntityModifier modifier : modifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
			all &= modifier.isFinished();
		}
		finished = all;
		return all ? used : pSecondsElapsed;
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		finished = false;
		for (IEntityModifier modifier : modifiers) {
			modifier.reset();
		}
	}
}
