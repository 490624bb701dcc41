/*
 * Robolectric tests of the decoration step. Each test plays a full round to the decoration scene
 * with a chosen shape, then works the Android icon and list views through GamePlay.pick and the
 * scene's sprites through taps and drags. deco is taken once from the new Game, and the same scene
 * object serves for the whole test.
 */
package com.tormetia.cookies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tormetia.cookies.maker.scene.DecorationScene;

import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecorationTest {

	private final GamePlay play = new GamePlay();
	private final DecorationScene deco = play.game.getDecorationScene();

	@Test
	public void eachCategoryListsItsFifteenItemsLockedFromTheSeventh() {
		play.toDecoration(1);
		assertEquals(View.VISIBLE, play.game.mIconsView.getVisibility());
		assertEquals(View.VISIBLE, play.game.mListView.getVisibility());
		Class<?>[] adapters = { BgListAdapter.class, PlateListAdapter.class, FruitListAdapter.class,
				CandyListAdapter.class, IcingListAdapter.class, SprinkleListAdapter.class };
		// For each icon the test checks its adapter type, in the order of Game's adapters array,
		// and fifteen items. Only items 6 to 14 show the lock image, since no category is paid in
		// a new test.
		for (int category = 0; category < 6; category++) {
			play.game.mIconsView.getChildAt(category).performClick();
			assertSame(adapters[category], play.game.mListView.getAdapter().getClass());
			assertEquals(15, play.game.mListView.getCount());
			for (int item = 0; item < 15; item++) {
				assertEquals(item < 6 ? android.R.color.transparent : R.drawable.vg_privacy, lock(item));
			}
		}
	}

	@Test
	public void unlockedItemsChangeBackgroundAndPlateAndAddDraggableToppings() {
		play.toDecoration(2);
		AnimatedSprite next = GamePlay.field(deco, "next");
		// Items select tiles by position: background item 3 and plate item 4 become tiles 3 and 4.
		// The next button stays scaled to zero until a topping is added.
		play.pick(0, 3);
		play.pick(1, 4);
		assertEquals(3, GamePlay.<AnimatedSprite>field(deco, "background").getCurrentTileIndex());
		assertEquals(4, GamePlay.<AnimatedSprite>field(deco, "plate").getCurrentTileIndex());
		assertEquals(0, next.getScaleX(), 0);
		// One topping from each of categories 2 to 5, with the item equal to the category, adds
		// four entries to the scene's list, on tiles 2 to 5.
		for (int category = 2; category < 6; category++) {
			play.pick(category, category);
		}
		List<AnimatedSprite> toppings = GamePlay.field(deco, "arraylist");
		assertEquals(4, toppings.size());
		play.advance(0.5);
		assertTrue(next.getScaleX() > 1);
		// Toppings are dragged from the last added back, each to 70% of the width and 30 + 15k %
		// of the height: k = 3 lands at 75% and k = 0 at 30%.
		for (int k = 3; k >= 0; k--) {
			assertEquals(k + 2, toppings.get(k).getCurrentTileIndex());
			play.drag(toppings.get(k), play.game.getSize("w", 70), play.game.getSize("h", 30 + 15 * k));
			assertEquals(play.game.getSize("h", 30 + 15 * k), centreY(toppings.get(k)), 1);
		}
	}

	@Test
	public void aLockedItemAppliesOnlyOnceItsCategoryIsPaid() {
		play.toDecoration(3);
		List<AnimatedSprite> toppings = GamePlay.field(deco, "arraylist");
		// Fruit item 8 is locked while fruit_value is unset, so nothing is added. Storing true
		// unlocks all nine locked fruit items, and item 8 then adds a topping on tile 8.
		play.pick(2, 8);
		assertEquals(0, toppings.size());
		play.game.getSharedPreferences().edit().putBoolean("fruit_value", true).commit();
		for (int item = 6; item < 15; item++) {
			assertEquals(android.R.color.transparent, lock(item));
		}
		play.pick(2, 8);
		assertEquals(8, toppings.get(0).getCurrentTileIndex());
	}

	@Test
	public void nextHidesTheListsShowsEatShareHomeAndEndsDragging() {
		play.toDecoration(4);
		play.pick(2, 0);
		AnimatedSprite fruit = GamePlay.field(deco, "fruitinplate");
		play.tap(GamePlay.field(deco, "next"));
		// Next hides both Android lists and brings the eat, share and home buttons to full scale.
		assertEquals(View.INVISIBLE, play.game.mIconsView.getVisibility());
		assertEquals(View.INVISIBLE, play.game.mListView.getVisibility());
		for (String button : new String[] { "eatbtn", "sharebtn", "homebtn" }) {
			assertEquals(1, GamePlay.<AnimatedSprite>field(deco, button).getScaleX(), 0);
		}
		// After next, toppings no longer move: a drag leaves the fruit's centre where it was.
		float y = centreY(fruit);
		play.drag(fruit, play.game.getSize("w", 70), play.game.getSize("h", 80));
		assertEquals(y, centreY(fruit), 0);
	}

	@Test
	public void homeGoesBackToAMenuThatStartsAgain() {
		play.toDecoration(1);
		play.pick(3, 0);
		play.tap(GamePlay.field(deco, "next"));
		play.tap(GamePlay.field(deco, "homebtn"));
		assertSame(play.game.getMenuScene(), play.scene());
		// After 3 s on the menu, the start button opens the selection scene 0.3 s after the tap.
		play.advance(3);
		play.tap(GamePlay.field(play.game.getMenuScene(), "startButton"));
		play.advance(0.3);
		assertSame(play.game.getSelectionscene(), play.scene());
	}

	private int lock(int item) {
		ListView list = play.game.mListView;
		// Gets a new item view from the adapter without a recycled view. Robolectric's shadow then
		// tells which resource the lock drawable was made from.
		ImageView lock = list.getAdapter().getView(item, null, list).findViewById(R.id.lock);
		return shadowOf(lock.getDrawable()).getCreatedFromResId();
	}

	private static float centreY(AnimatedSprite sprite) {
		// The scene rectangle is left, top, right, bottom, so the middle of indices 1 and 3 is the
		// vertical centre.
		float[] rect = sprite.getSceneRect();
		return (rect[1] + rect[3]) / 2;
	}
}
