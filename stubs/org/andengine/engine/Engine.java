// Plain stand-in for AndEngine: runs the frames on the main Looper and turns view touches into scene touches.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener {

	private static final long FRAME_MILLIS = 16;

	private final Camera camera;
	private final TextureManager textureManager = new TextureManager();
	private final FontManager fontManager = new FontManager();
	private final MusicManager musicManager = new MusicManager();
	private final SoundManager soundManager = new SoundManager();
	private final VertexBufferObjectManager vertexBufferObjectManager = new VertexBufferObjectManager();
	/**
	 * Updates run on the main thread through this Handler, about every 16 ms, while AndEngine runs
	 * them on its own update thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Runnable> updateThreadRunnables = new ArrayList<Runnable>();
	private Scene scene;
	private boolean running;
	private long lastFrameMillis;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float seconds = (now - lastFrameMillis) / 1000f;
			lastFrameMillis = now;
			onFrame(seconds);
			if (running) {
				handler.postDelayed(this, FRAME_MILLIS);
			}
		}
	};

	/**
	 * Takes the camera directly, where AndEngine's Engine is built from an EngineOptions that
	 * holds the camera.
	 */
	public Engine(Camera pCamera) {
		camera = pCamera;
	}

	public Camera getCamera() {
		return camera;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public FontManager getFontManager() {
		return fontManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public void setScene(Scene pScene) {
		scene = pScene;
	}

	// Runs at the start of the next frame.
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (updateThreadRunnables) {
			updateThreadRunnables.add(pRunnable);
		}
	}

	public void start() {
		if (running) {
			return;
		}
		running = true;
		lastFrameMillis = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(frame);
	}

	private void onFrame(float pSecondsElapsed) {
		List<Runnable> runnables;
		synchronized (updateThreadRunnables) {
			runnables = new ArrayList<Runnable>(updateThreadRunnables);
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		synchronized (updateThreadRunnables) {
			updateThreadRunnables.subList(0, runnables.size()).clear();
		}
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
		if (camera.getHUD() != null) {
			camera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	// View pixels to camera pixels (1:1 while the view has no size); handled on this same thread.
	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		int action;
		switch (pEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			action = TouchEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_MOVE:
			action = TouchEvent.ACTION_MOVE;
			break;
		case MotionEvent.ACTION_UP:
			action = TouchEvent.ACTION_UP;
			break;
		default:
			return true;
		}
		float x = pEvent.getX();
		float y = pEvent.getY();
		if (pView.getWidth() > 0 && pView.getHeight() > 0) {
			x = x * camera.getWidth() / pView.getWidth();
			y = y * camera.getHeight() / pView.getHeight();
		}
		if (scene != null) {
			scene.onSceneTouchEvent(new TouchEvent(action, x, y));
		}
		return true;
	}
}
