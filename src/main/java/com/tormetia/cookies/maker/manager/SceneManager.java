/*
 * Lazily created singleton that shows scenes on the engine held by ResourcesManager and tears
 * scenes down. The engine field is filled when the singleton is created, which may happen before
 * prepareManager, so setScene reads it again on each call. clearCurrentScene stops a scene's
 * updates, touch areas and modifiers, clears the game HUD's handlers, modifiers, touch areas and
 * child scene, and queues detaching the scene.
 */
package com.tormetia.cookies.maker.manager;

import com.tormetia.cookies.maker.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager {

	private static SceneManager INSTANCE;

	private Game activity;
	private Scene currentScene;
	private Engine engine = ResourcesManager.getInstance().getGameEngine();

	public void setScene(Scene scene) {
		engine = ResourcesManager.getInstance().getGameEngine();
		engine.setScene(scene);
		currentScene = scene;
	}

	public static SceneManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SceneManager();
		}

		return INSTANCE;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public void clearCurrentScene(final Scene pSceneChild) {

		activity = Game.getGameInstance();
		detachAllChildren(pSceneChild);

		// Also stops updates by setting setIgnoreUpdate, before the handler lists are cleared.
		pSceneChild.unregisterUpdateHandler(pSceneChild);
		pSceneChild.setIgnoreUpdate(true);

		pSceneChild.clearTouchAreas();
		pSceneChild.clearEntityModifiers();
		pSceneChild.clearUpdateHandlers();

		activity.getHud().clearUpdateHandlers();
		activity.getHud().clearEntityModifiers();
		activity.getHud().clearTouchAreas();
		activity.getHud().clearChildScene();

	}

	private void detachAllChildren(final Scene scene) {
		// The detach work is posted to the engine's update thread and runs there later, not in the
		// caller's thread.
		activity.runOnUpdateThread(new Runnable() {
			public void run() {
				scene.clearChildScene();
				scene.detachSelf();
				scene.detachChildren();
			}
		});
	}

}
