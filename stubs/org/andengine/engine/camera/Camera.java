// Plain stand-in for AndEngine: the camera's size in pixels and its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class Camera {

	private final float width;
	private final float height;
	private HUD hud;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		width = pWidth;
		height = pHeight;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setHUD(HUD pHUD) {
		hud = pHUD;
	}

	public HUD getHUD() {
		return hud;
	}
}
