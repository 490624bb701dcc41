// Plain stand-in for AndEngine: a sprite whose tile follows an animation run by the engine's updates.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private int currentTile;
	private long[] durations;
	private int[] frames;
	private int frame = -1;
	private float frameMillis;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getCurrentTileIndex() {
		return currentTile;
	}

	// Loops; the first frame shows from the next update, not here.
	public void animate(long[] pFrameDurations, int[] pFrames) {
		durations = pFrameDurations;
		frames = pFrames;
		frame = -1;
		frameMillis = 0;
	}

	@Override
	protected void onUpdateSelf(float pSecondsElapsed) {
		if (frames == null || frames.length == 0) {
			return;
		}
		if (frame < 0) {
			frame = 0;
			currentTile = frames[0];
			return;
		}
		long total = 0;
		for (int i = 0; i < frames.length; i++) {
			total += durations[i];
		}
		if (total <= 0) {
			return;
		}
		frameMillis = (frameMillis + pSecondsElapsed * 1000) % total;
		while (frameMillis >= durations[frame]) {
			frameMillis -= durations[frame];
			frame = (frame + 1) % frames.length;
		}
		currentTile = frames[frame];
	}

	/**
	 * Only declared here: no method takes or calls such a listener, while AndEngine's animate has
	 * overloads that call one.
	 */
	public interface IAnimationListener {
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		public void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
