// Plain stand-in for AndEngine: a modifier that runs for a duration, shaped by an optional ease, with an optional listener.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {

	private final float duration;
	private final IEntityModifierListener listener;
	private final IEaseFunction ease;
	private float elapsed;
	private boolean started;
	private boolean finished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEase) {
		duration = pDuration;
		listener = pListener;
		ease = pEase;
	}

	// Sets the value at the given progress: 0 is the start value, 1 the target.
	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected static float interpolate(float pFrom, float pTo, float pPercentage) {
		return pPercentage >= 1 ? pTo : pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (finished) {
			return 0;
		}
		if (!started) {
			started = true;
			if (listener != null) {
				listener.onModifierStarted(this, pItem);
			}
			onSetValue(pItem, 0);
		}
		float left = duration - elapsed;
		if (pSecondsElapsed < left) {
			elapsed += pSecondsElapsed;
			float p = ease == null ? elapsed / duration : ease.getPercentage(elapsed, duration);
			onSetValue(pItem, p);
			return pSecondsElapsed;
		}
		elapsed = duration;
		finished = true;
		onSetValue(pItem, 1);
		if (listener != null) {
			listener.onModifierFinished(this, pItem);
		}
		return Math.max(0, left);
	}

	@Override
	public boolean isFinished() {
		return finished;
	}

	@Override
	public void reset() {
		elapsed = 0;
		started = false;
		finished = false;
	}
}
