// Plain stand-in for AndEngine: a rectangle showing a texture region; a touch area that hit-tests its world rectangle.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		// The region and buffer manager are dropped; AndEngine's Sprite keeps both.
		super(pX, pY, pWidth, pHeight);
	}

	// Edges included; never hit when it or an ancestor has scale 0.
	@Override
	public boolean contains(float pX, float pY) {
		if (hasZeroScale()) {
			return false;
		}
		float[] r = getSceneRect();
		return pX >= r[0] && pX <= r[2] && pY >= r[1] && pY <= r[3];
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}

	// The world rectangles overlap, edges included; a scale-0 rectangle is its centre point.
	public boolean collidesWith(Sprite pOther) {
		float[] a = getSceneRect();
		float[] b = pOther.getSceneRect();
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}
}
