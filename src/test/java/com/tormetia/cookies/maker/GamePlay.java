package com.tormetia.cookies.maker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tormetia.cookies.maker.manager.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.robolectric.Robolectric;

// Plays Game as a player does: touches on the game's view, the back key, and the engine's clock.
public class GamePlay {

	/**
	 * One launched Game per GamePlay. setup runs it through onCreate and onResume, so the engine
	 * is started.
	 */
	public final Game game = Robolectric.buildActivity(Game.class).setup().get();

	public void advance(double seconds) {
		// The engine's clock is the main looper's, advanced in whole milliseconds: 0.05 s is 50
		// ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	// a private field of a scene (or of Game), as the scene holds it
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public void tap(Entity sprite) {
		float[] rect = sprite.getSceneRect();
		tapAt((rect[0] + rect[2]) / 2, (rect[1] + rect[3]) / 2);
	}

	public void tapAt(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Every tap lets 0.05 s pass so the game can react before the next step.
		advance(0.05);
	}

	// drags the sprite from its centre to (x, y) in camera pixels, in several moves
	public void drag(Entity sprite, float x, float y) {
		drag(sprite, x, y, 0);
	}

	// drags the sprite onto the centre of the target, then keeps moving it there, a move every 0.05 s, before letting go
	public void rub(Entity sprite, Entity target, double seconds) {
		float[] rect = target.getSceneRect();
		drag(sprite, (rect[0] + rect[2]) / 2, (rect[1] + rect[3]) / 2, (int) (seconds / 0.05));
	}

	private void drag(Entity sprite, float x, float y, int rubs) {
		float[] rect = sprite.getSceneRect();
		float fromX = (rect[0] + rect[2]) / 2, fromY = (rect[1] + rect[3]) / 2;
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		// Five moves reach the target, then rubs more moves stay on it, one every 0.05 s. A 3.5 s
		// rub is 70 extra moves, 3.8 s of dragging in all.
		for (int step = 1; step <= 5 + rubs; step++) {
			advance(0.05);
			int along = Math.min(step, 5);
			touch(MotionEvent.ACTION_MOVE, fromX + (x - fromX) * along / 5, fromY + (y - fromY) * along / 5);
		}
		touch(MotionEvent.ACTION_UP, x, y);
		advance(0.05);
	}

	// drags the sprite onto the centre of the target
	public void dragOnto(Entity sprite, Entity target) {
		rub(sprite, target, 0);
	}

	// the steps of a round, each as a player plays it from where the previous one ends
	public void toMenu() {
		// Waits out the splash scene until the menu shows.
		advance(5.1);
	}

	public void toSelection() {
		toMenu();
		tap(field(game.getMenuScene(), "startButton"));
		advance(0.3);
	}

	public void chooseShape(int lid) {
		toSelection();
		tap(field(game.getSelectionscene(), "lid" + lid));
		advance(2.5);
	}

	public void mix() {
		Object mixing = game.getMixingScene();
		Entity bowl = field(mixing, "transpernt");
		advance(1);
		String[] ingredients = { "baking", "flourin", "little", "eggsin", "eggsin2", "milk" };
		// Wait i follows ingredient i, long enough for its pour and for the next ingredient to
		// appear.
		double[] waits = { 1.1, 2.6, 0.3, 0.8, 2.7, 2.5 };
		for (int i = 0; i < ingredients.length; i++) {
			dragOnto(field(mixing, ingredients[i]), bowl);
			advance(waits[i]);
		}
		// Twenty passes are more than enough: each stir counts once however often the spoon
		// passes.
		for (int stir = 0; stir < 20; stir++) {
			dragOnto(field(mixing, "spoon"), bowl);
		}
		advance(1.6);
	}

	public void toRolling() {
		tap(field(game.getMixingScene(), "nextarrow"));
	}

	public void roll() {
		toRolling();
		Object flour = game.getFlourScene();
		dragOnto(field(flour, "rolling"), field(flour, "paste"));
		advance(13);
	}

	public void bake() {
		tap(field(game.getFlourScene(), "nextarrow"));
		Object cooking = game.getcookingscene();
		dragOnto(field(cooking, "cookie"), field(cooking, "transpernt"));
		advance(5.6);
		tap(field(cooking, "open1"));
	}

	public void toDecoration(int lid) {
		chooseShape(lid);
		mix();
		roll();
		bake();
		tap(field(game.getcookingscene(), "nextarrow"));
	}

	// taps a category icon of the decoration views, then one of its list's items
	public void pick(int category, int item) {
		game.mIconsView.getChildAt(category).performClick();
		shadowOf(game.mListView).performItemClick(item);
		advance(0.1);
	}

	public void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		advance(0.5);
	}

	private void touch(int action, float x, float y) {
		View view = game.findViewById(R.id.render_view);
		// Touches are given in camera pixels and scaled to the view's pixels. The ratio is 1 when
		// the view fills the display.
		float toViewX = view.getWidth() / game.getSize("w", 100);
		float toViewY = view.getHeight() / game.getSize("h", 100);
		long now = SystemClock.uptimeMillis();
		int[] origin = new int[2];
		view.getLocationInWindow(origin);
		MotionEvent event = MotionEvent.obtain(now, now, action, origin[0] + x * toViewX, origin[1] + y * toViewY, 0);
		game.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}
}
