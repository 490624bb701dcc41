// Plain stand-in for AndEngine: the root entity that hit-tests its touch areas and hands them touches.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final List<ITouchArea> touchAreas = new ArrayList<ITouchArea>();
	private boolean frontToBack;
	private boolean bindingOnActionDown;
	private boolean bindingOnActionMove;
	private ITouchArea boundArea;

	public void registerTouchArea(ITouchArea pTouchArea) {
		touchAreas.add(pTouchArea);
	}

	// Also ends a binding to that area.
	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		if (boundArea == pTouchArea) {
			boundArea = null;
		}
		return touchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		touchAreas.clear();
		boundArea = null;
	}

	// The last registered area is tried first; by default the first registered is.
	public void setOnAreaTouchTraversalFrontToBack() {
		frontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		bindingOnActionDown = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		bindingOnActionMove = pEnabled;
	}

	// No scene touch listener is ever set: there is nothing to bind.
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	// No child scene is ever set.
	public void clearChildScene() {
	}

	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		ITouchArea bound = boundArea;
		if (pSceneTouchEvent.isActionUp()) {
			boundArea = null;
		}
		if (bound != null) {
			float[] local = toLocal(bound, x, y);
			bound.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
			return true;
		}
		List<ITouchArea> areas = new ArrayList<ITouchArea>(touchAreas);
		int n = areas.size();
		for (int i = 0; i < n; i++) {
			ITouchArea area = areas.get(frontToBack ? n - 1 - i : i);
			if (!area.contains(x, y)) {
				continue;
			}
			float[] local = toLocal(area, x, y);
			if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
				boolean bind = pSceneTouchEvent.isActionDown() ? bindingOnActionDown
						: pSceneTouchEvent.isActionMove() && bindingOnActionMove;
				if (bind && touchAreas.contains(area)) {
					boundArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private static float[] toLocal(ITouchArea pArea, float pX, float pY) {
		return pArea instanceof Entity ? ((Entity) pArea).sceneToLocal(pX, pY) : new float[] { pX, pY };
	}
}
