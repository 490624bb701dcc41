package com.tormetia.cookies.maker.scene;

import com.tormetia.cookies.maker.Game;
import com.tormetia.cookies.maker.manager.SceneManager;
import com.tormetia.cookies.maker.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class SplashScene extends Scene {

	/**
	 * Static handle that getSplashSceneInstance returns; it is null until createResource has run
	 * on some instance.
	 */
	private static SplashScene instance;
	private Game activity;
	private GameSprite splashBg;

	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	/**
	 * Must run before createScene, because the timer callback and splashBg both read activity.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();

	}

	public void createScene() {
		reset();
		setCullingEnabled(true);
		splashBg();
		moveToMenuScreen();
	}

	private void moveToMenuScreen() {
		// After 3 seconds of scene updates, the callback switches to the menu.
		registerUpdateHandler(new TimerHandler(3.0f, new ITimerCallback() {
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Removes the timer from this scene's update handlers so it is not left registered
				// after firing.
				unregisterUpdateHandler(pTimerHandler);
				// The splash is cleared first, then the menu is built and only afterwards made
				// current.
				getSceneManager().clearCurrentScene(SplashScene.this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());

			}
		}));

	}

	private SceneManager getSceneManager() {

		return SceneManager.getInstance();

	}

	private void splashBg() {
		// Places a 100 by 100 sprite at the origin from the first splash texture region.
		splashBg = activity.getSimpleSprite(0f, 0f, 100f, 100f,
				activity.getSplashResourceRegion()[0]);
		attachChild(splashBg);

	}

}
