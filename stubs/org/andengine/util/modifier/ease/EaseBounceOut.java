// Plain stand-in for AndEngine: the bounce-out curve, rising to 1 with shrinking bounces.
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {

	private static EaseBounceOut INSTANCE;

	private EaseBounceOut() {
	}

	public static EaseBounceOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBounceOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		// Unlike AndEngine, clamps: zero duration or elapsed past the end gives 1.
		if (pDuration <= 0 || pSecondsElapsed >= pDuration) {
			return 1;
		}
		float p = Math.max(0, pSecondsElapsed / pDuration);
		if (p < 1 / 2.75f) {
			return 7.5625f * p * p;
		} else if (p < 2 / 2.75f) {
			p -= 1.5f / 2.75f;
			return 7.5625f * p * p + 0.75f;
		} else if (p < 2.5f / 2.75f) {
			p -= 2.25f / 2.75f;
			return 7.5625f * p * p + 0.9375f;
		}
		p -= 2.625f / 2.75f;
		return Math.min(1, 7.5625f * p * p + 0.984375f);
	}
}
