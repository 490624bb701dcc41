/*
 * Robolectric tests that play the baking steps of a round through GamePlay: picking a shape,
 * pouring and stirring, rolling and cutting, baking, and starting again from the decoration scene.
 * Each test gets a freshly launched Game and moves the engine's clock with advance. It checks
 * scene state by reading the scenes' private sprites by name, through the helpers at the bottom:
 * s, tile, shown and playing. The times in the checks add up from the calls before them, including
 * the 0.05 s that each tap and each drag step also advance.
 */
package com.tormetia.cookies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tormetia.cookies.maker.scene.Cookingscene;
import com.tormetia.cookies.maker.scene.DecorationScene;
import com.tormetia.cookies.maker.scene.FlourScene;
import com.tormetia.cookies.maker.scene.Mixingscene;
import com.tormetia.cookies.maker.scene.Selectionscene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CookieTest {

	/**
	 * JUnit makes one instance per test, so every test starts from a newly launched Game.
	 */
	private final GamePlay play = new GamePlay();

	@Test
	public void tappingALidOpensItsBoxAndShowsMixingOnceTheShapeHasRisen() {
		play.toSelection();
		Selectionscene selection = play.game.getSelectionscene();
		// Tapping lid3 plays sound 2 (box.wav) and shows shape3. The later lid1 tap is ignored, so
		// selectedShape stays 3 and shape1 stays hidden.
		play.tap(s(selection, "lid3"));
		assertTrue(playing(2) && s(selection, "shape3").isVisible());
		play.tap(s(selection, "lid1"));
		assertEquals(3, selection.selectedShape);
		assertFalse(s(selection, "shape1").isVisible());
		// 0.8 s on, lid3 has slid to 47% of the camera width and turned to -90 degrees. The mixing
		// scene takes over between 2.1 s and 2.4 s after the second tap.
		play.advance(0.8);
		assertEquals(play.game.getSize("w", 47), s(selection, "lid3").getX(), 1);
		assertEquals(-90, s(selection, "lid3").getRotation(), 1);
		play.advance(1.3);
		assertSame(selection, play.scene());
		play.advance(0.3);
		assertSame(play.game.getMixingScene(), play.scene());
	}

	@Test
	public void mixingPoursEachIngredientInTurnThenEachStirStepsTheBowlToTheNextArrow() {
		play.chooseShape(2);
		Mixingscene mixing = pour();
		// Four stirs, each dragging the spoon onto the bowl. The bowl shows tiles 10, 11, 12 and
		// 13, and the next arrow appears only with the fourth stir, which is given 1.5 s instead
		// of 1.
		for (int stir = 0; stir < 4; stir++) {
			play.dragOnto(s(mixing, "spoon"), s(mixing, "transpernt"));
			play.advance(stir < 3 ? 1 : 1.5);
			assertEquals(10 + stir, tile(mixing, "milkstirinbowl"));
			assertEquals(stir == 3, shown(mixing, "nextarrow"));
		}
		// Half a second later the arrow pulses above its normal scale, and tapping it opens the
		// flour scene.
		play.advance(0.5);
		assertTrue(s(mixing, "nextarrow").getScaleX() > 1);
		play.tap(s(mixing, "nextarrow"));
		assertSame(play.game.getFlourScene(), play.scene());
	}

	@Test
	public void rollingFlattensTheDoughInTwoStagesThenCutsTheChosenShape() {
		play.chooseShape(4);
		play.mix();
		play.toRolling();
		FlourScene flour = play.game.getFlourScene();
		// One drag of the pin starts both rolls. The thick dough gives way to paste1 between 2.6 s
		// and 3.0 s, and paste1 to paste2 between 5.6 s and 6.0 s, when the pin also goes.
		play.dragOnto(s(flour, "rolling"), s(flour, "paste"));
		play.advance(2.6);
		assertTrue(shown(flour, "paste") && !shown(flour, "paste1"));
		play.advance(0.4);
		assertTrue(!shown(flour, "paste") && shown(flour, "paste1"));
		play.advance(2.6);
		assertTrue(shown(flour, "rolling") && !shown(flour, "paste2"));
		play.advance(0.4);
		assertTrue(!shown(flour, "rolling") && shown(flour, "paste2"));
		// At 9.2 s the cutter shows tile 3 for shape 4. A second later it has cut: the cookie is
		// on tile 9 and the cut dough on tile 10, but there is no arrow yet.
		play.advance(3.2);
		assertTrue(shown(flour, "cutter") && !shown(flour, "cookie"));
		assertEquals(3, tile(flour, "cutter"));
		play.advance(1);
		assertTrue(!shown(flour, "cutter") && shown(flour, "cutDough") && !shown(flour, "nextarrow"));
		assertEquals(9, tile(flour, "cookie"));
		assertEquals(10, tile(flour, "cutDough"));
		// After 4 s more, the cookie rests at 40% of the width and the arrow pulses.
		play.advance(4);
		assertEquals(play.game.getSize("w", 40), s(flour, "cookie").getX(), 1);
		assertTrue(s(flour, "nextarrow").getScaleX() > 1);
		play.tap(s(flour, "nextarrow"));
		assertSame(play.game.getcookingscene(), play.scene());
	}

	@Test
	public void rubbingThePinOnPastTheFirstStageDoesNotBringTheThickDoughBack() {
		play.chooseShape(4);
		play.mix();
		play.toRolling();
		FlourScene flour = play.game.getFlourScene();
		// Keeping the pin moving over the dough for 3.5 s must still end on paste2, with paste1
		// gone.
		play.rub(s(flour, "rolling"), s(flour, "paste"), 3.5);
		play.advance(3);
		assertTrue(shown(flour, "paste2") && !shown(flour, "paste1"));
	}

	@Test
	public void theCookieBakesInTheOvenAndTheOpenButtonShowsItBaked() {
		play.chooseShape(1);
		play.mix();
		play.roll();
		play.tap(s(play.game.getFlourScene(), "nextarrow"));
		Cookingscene cooking = play.game.getcookingscene();
		// Shape 1 arrives in the cooking scene as tile 20.
		assertEquals(20, tile(cooking, "cookie"));
		// Dropping the cookie on the oven swaps the open door for the closed one and starts sound
		// 8, oven.wav.
		play.dragOnto(s(cooking, "cookie"), s(cooking, "transpernt"));
		assertTrue(!s(cooking, "ovendoor").isVisible() && s(cooking, "ovendoorclose").isVisible() && playing(8));
		// At 5.3 s the oven's button has turned, but the open button is not shown yet.
		play.advance(5.3);
		assertTrue(s(cooking, "button").getRotation() > 0 && !shown(cooking, "open1"));
		play.advance(0.3);
		// At 5.6 s the open button takes the tap, which stops the oven sound and replaces the raw
		// cookie with the baked one on tile 19. In the decoration scene the same cookie is tile 5.
		play.tap(s(cooking, "open1"));
		assertFalse(playing(8) || shown(cooking, "cookie"));
		assertTrue(shown(cooking, "bakedCookie"));
		assertEquals(19, tile(cooking, "bakedCookie"));
		play.advance(0.5);
		play.tap(s(cooking, "nextarrow"));
		assertSame(play.game.getDecorationScene(), play.scene());
		assertEquals(5, tile(play.game.getDecorationScene(), "cookie"));
	}

	@Test
	public void anIngredientDroppedAwayFromTheBowlOrOutOfTurnDoesNothing() {
		play.chooseShape(1);
		Mixingscene mixing = play.game.getMixingScene();
		play.advance(1);
		play.dragOnto(s(mixing, "flourin"), s(mixing, "transpernt"));
		// Flour out of turn, and baking powder dropped at 20% by 20% away from the bowl, leave no
		// layer and no sound 3 (pour.wav) after 3 s. Dropping the baking powder on the bowl then
		// works.
		play.drag(s(mixing, "baking"), play.game.getSize("w", 20), play.game.getSize("h", 20));
		play.advance(3);
		assertFalse(playing(3) || shown(mixing, "baking1") || shown(mixing, "flour1") || shown(mixing, "bakinginbowl"));
		play.dragOnto(s(mixing, "baking"), s(mixing, "transpernt"));
		assertTrue(playing(3) && shown(mixing, "baking1"));
	}

	@Test
	public void theBowlStepsOneStageAStirOverItHoweverOftenTheSpoonPasses() {
		play.chooseShape(1);
		Mixingscene mixing = pour();
		// A spoon drag to 10% by 10% misses the bowl and stirs nothing.
		play.drag(s(mixing, "spoon"), play.game.getSize("w", 10), play.game.getSize("h", 10));
		play.advance(2);
		assertFalse(shown(mixing, "milkstirinbowl"));
		// Two stirs in quick succession step the bowl only once, to tile 10. A third stir after
		// the 3 s wait steps it to 11, and at three stages the arrow is still hidden.
		play.dragOnto(s(mixing, "spoon"), s(mixing, "transpernt"));
		play.dragOnto(s(mixing, "spoon"), s(mixing, "transpernt"));
		play.advance(3);
		assertEquals(10, tile(mixing, "milkstirinbowl"));
		play.dragOnto(s(mixing, "spoon"), s(mixing, "transpernt"));
		play.advance(1);
		assertEquals(11, tile(mixing, "milkstirinbowl"));
		assertFalse(shown(mixing, "nextarrow"));
	}

	@Test
	public void aSecondRoundFromTheDecorationHomeButtonPlaysThroughAgain() {
		// The first round uses shape 2 and ends at the menu through the home button. The second
		// round, with shape 3, reaches the same decoration scene object, with its cookie on tile
		// 2.
		play.toDecoration(2);
		DecorationScene decoration = play.game.getDecorationScene();
		play.pick(2, 0);
		play.tap(s(decoration, "next"));
		play.tap(s(decoration, "homebtn"));
		assertSame(play.game.getMenuScene(), play.scene());
		play.toDecoration(3);
		assertSame(decoration, play.scene());
		assertEquals(2, tile(decoration, "cookie"));
	}

	// pours the six ingredients in the game's order, each checked as it goes into the bowl
	private Mixingscene pour() {
		Mixingscene mixing = play.game.getMixingScene();
		// Parallel arrays with one entry per ingredient. items has a seventh entry, spoon, so
		// items[i + 1] is always the next thing expected to appear.
		String[] items = { "baking", "flourin", "little", "eggsin", "eggsin2", "milk", "spoon" };
		String[] layers = { "bakinginbowl", "flourinbowl", "butterinbowl", "egginbowl", "egginbowl2", "milkinbowl" };
		// tiles holds each bowl layer's expected tile and sounds the sound index to check, with 0
		// meaning no check. pours is how long the pour takes, and outs the wait before the next
		// item shows, 0 when it is already there. Example for flour, i = 1: there is no sound
		// check, after 1.05 s flourinbowl is on tile 19, and then little stays hidden for 1.5 s
		// more.
		int[] tiles = { 2, 19, 8, 14, 14, 29 }, sounds = { 3, 0, 3, 6, 6, 0 };
		double[] pours = { 1, 1, 0.2, 0.7, 0.7, 0.4 }, outs = { 0, 1.5, 0, 0, 1.9, 2 };
		play.advance(1);
		for (int i = 0; i < 6; i++) {
			play.dragOnto(s(mixing, items[i]), s(mixing, "transpernt"));
			// The sound is checked right after the drop, while it pours, and again after the pour
			// to see that it has stopped.
			assertTrue(sounds[i] == 0 || playing(sounds[i]));
			play.advance(pours[i] + 0.05);
			assertEquals(tiles[i], tile(mixing, layers[i]));
			assertTrue(shown(mixing, layers[i]) && (sounds[i] == 0 || !playing(sounds[i])));
			if (outs[i] > 0) {
				assertFalse(shown(mixing, items[i + 1]));
				play.advance(outs[i]);
				assertTrue(shown(mixing, items[i + 1]));
			}
		}
		return mixing;
	}

	private AnimatedSprite s(Object scene, String name) {
		// Fails with an AssertionError when there is no such field, and with a ClassCastException
		// when the field is not a sprite.
		return GamePlay.field(scene, name);
	}

	private int tile(Object scene, String name) {
		return s(scene, name).getCurrentTileIndex();
	}

	private boolean shown(Object scene, String name) {
		// A sprite counts as shown only when it is visible and not scaled to zero.
		return s(scene, name).isVisible() && !s(scene, name).hasZeroScale();
	}

	private boolean playing(int sound) {
		// The index is a position in Game's sound array.
		return play.game.getSound()[sound].isPlaying();
	}
}
