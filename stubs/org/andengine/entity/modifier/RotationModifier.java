// Plain stand-in for AndEngine: changes an entity's rotation (degrees) from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends EntityModifier {

	private final float from;
	private final float to;

	public RotationModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, null, null);
		from = pFrom;
		to = pTo;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setRotation(interpolate(from, to, pPercentage));
	}
}
