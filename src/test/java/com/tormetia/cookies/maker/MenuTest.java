/*
 * Robolectric tests of the menu and of what every scene shares: the start, settings, music, sound
 * and more-apps buttons, the click sound on taps, and the back-key dialogs. Each test launches a
 * new Game, lets the splash pass with toMenu, and reads the menu's private sprites by name through
 * GamePlay.field. The longer tests play a whole round with GamePlay's steps.
 */
package com.tormetia.cookies.maker;

import static com.tormetia.cookies.maker.GamePlay.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.tormetia.cookies.maker.scene.SplashScene;
import com.tormetia.cookies.maker.spritetouch.GameAnimatedSprite;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final GamePlay play = new GamePlay();
	/**
	 * Taken before the splash ends; Game creates the menu scene in onCreate, so this is the same
	 * object the round shows later.
	 */
	private final Object menu = play.game.getMenuScene();

	@Test
	public void startButtonShowsTheShapeSelectionAfterAFifthOfASecond() {
		play.toMenu();
		play.tap(field(menu, "startButton"));
		// tap already advances 0.05 s, so the menu is still current 0.15 s after the tap, and the
		// selection scene by 0.25 s.
		play.advance(0.1);
		assertSame(menu, play.scene());
		play.advance(0.1);
		assertSame(play.game.getSelectionscene(), play.scene());
	}

	@Test
	public void settingsPanelOpensAndItsCloseButtonBringsTheStartButtonBackPulsing() {
		play.toMenu();
		Entity panel = field(menu, "settingdialog"), start = field(menu, "startButton");
		// Opening the panel scales it in and scales the start button to zero, and closing reverses
		// both. Within 1.9 s the start button pulses past 1.15 times its size.
		play.tap(field(menu, "settingbtn"));
		assertFalse(panel.hasZeroScale());
		assertTrue(start.hasZeroScale());
		play.tap(field(menu, "closebtn"));
		assertTrue(panel.hasZeroScale());
		assertEquals(1, start.getScaleX(), 0.05);
		play.advance(1.9);
		assertTrue(start.getScaleX() > 1.15);
	}

	@Test
	public void musicButtonTogglesTheMusicAndSoundButtonTheClicks() {
		play.toMenu();
		Music music = play.game.getMusic()[0];
		Sound click = play.game.getSound()[0];
		GameAnimatedSprite musicbtn = field(menu, "musicbtn"), soundbtn = field(menu, "soundbtn");
		play.tap(field(menu, "settingbtn"));
		// Tiles 6 and 7 are the two states of each button. The click is paused before the tap so
		// that isPlaying afterwards shows whether the tap played it.
		assertEquals(6, musicbtn.getCurrentTileIndex());
		play.tap(musicbtn);
		assertTrue(music.isPlaying());
		assertEquals(7, musicbtn.getCurrentTileIndex());
		play.tap(soundbtn);
		assertTrue(music.isPlaying());
		assertEquals(6, soundbtn.getCurrentTileIndex());
		click.pause();
		// With the sound off, the music tap plays no click and turns the music off. With the sound
		// back on, the next music tap plays both.
		play.tap(musicbtn);
		assertFalse(music.isPlaying() || click.isPlaying());
		assertEquals(6, musicbtn.getCurrentTileIndex());
		play.tap(soundbtn);
		assertEquals(7, soundbtn.getCurrentTileIndex());
		play.tap(musicbtn);
		assertTrue(music.isPlaying() && click.isPlaying());
	}

	@Test
	public void moreAppsOpensTheDeveloperPageInTheStore() {
		play.toMenu();
		play.tap(field(menu, "morebtn"));
		// The more-apps button starts a view intent with a market URI for the developer page.
		Intent intent = shadowOf(play.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://developer?id=Sample+Dev+Studio", intent.getDataString());
	}

	@Test
	public void moreAppsFallsBackToTheWebPageWithoutAStore() {
		String web = "https://play.google.com/store/apps/developer?id=Sample+Dev+Studio";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Robolectric is told which activity answers the web address and to check activities, so
		// the market intent cannot be resolved and the game falls back to the web address.
		shadowOf(play.game.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(play.game.getApplication()).checkActivities(true);
		play.toMenu();
		play.tap(field(menu, "morebtn"));
		assertEquals(web, shadowOf(play.game).getNextStartedActivity().getDataString());
	}

	@Test
	public void everyTapPlaysTheClickInTheScenesOfARound() {
		clickThroughARound(true);
	}

	@Test
	public void noClickWhenTheSoundIsOff() {
		// Storing 1 under soundInfo before the round makes every checked tap silent.
		play.game.getSharedPreferences().edit().putInt("soundInfo", 1).commit();
		clickThroughARound(false);
	}

	@Test
	public void backShowsEachScenesDialogAndNoLetsTheRoundGoOn() {
		play.toMenu();
		// The back dialog is checked in each scene as the round reaches it, and the round then
		// goes on to the decoration scene.
		backThenNo(menu);
		play.tap(field(menu, "startButton"));
		play.advance(0.3);
		backThenNo(play.game.getSelectionscene());
		play.tap(field(play.game.getSelectionscene(), "lid1"));
		play.advance(2.5);
		backThenNo(play.game.getMixingScene());
		play.mix();
		play.roll();
		backThenNo(play.game.getFlourScene());
		play.bake();
		backThenNo(play.game.getcookingscene());
		play.tap(field(play.game.getcookingscene(), "nextarrow"));
		assertSame(play.game.getDecorationScene(), play.scene());
	}

	@Test
	public void decorationDialogsYesGoesBackToTheMenuWhileTheEatenPictureShows() {
		play.toDecoration(1);
		Object decoration = play.game.getDecorationScene();
		play.pick(2, 0);
		play.tap(field(decoration, "next"));
		// Eating shows the Android picture over the game. Back then yes must still reach the yes
		// button, go to the menu and hide the picture, and a new round can start 2.1 s later.
		play.tap(field(decoration, "eatbtn"));
		play.advance(0.5);
		assertEquals(View.VISIBLE, play.game.viewForEat.getVisibility());
		play.back();
		play.tap(field(decoration, "yesButton"));
		assertSame(menu, play.scene());
		assertEquals(View.INVISIBLE, play.game.viewForEat.getVisibility());
		play.advance(2.1);
		play.tap(field(menu, "startButton"));
		play.advance(0.3);
		assertSame(play.game.getSelectionscene(), play.scene());
	}

	@Test
	public void backOnTheSplashDoesNothing() {
		// Back on the splash is consumed without a dialog and without finishing the activity, and
		// the splash still hands over to the menu on time.
		play.back();
		assertSame(SplashScene.getSplashSceneInstance(), play.scene());
		assertFalse(play.game.isFinishing());
		play.toMenu();
		assertSame(menu, play.scene());
	}

	@Test
	public void theClosedSettingsPanelDoesNotTakeTheStartButtonsTaps() {
		play.toMenu();
		// Once closed, the panel must not catch the start button's tap.
		play.tap(field(menu, "settingbtn"));
		play.tap(field(menu, "closebtn"));
		play.tap(field(menu, "startButton"));
		play.advance(0.3);
		assertSame(play.game.getSelectionscene(), play.scene());
	}

	private void backThenNo(Object scene) {
		// After back, the scene's dialog must be at full scale. A tap on its cover and then on no
		// must scale both to zero and leave the scene current.
		Entity dialog = field(scene, "dialog");
		play.back();
		assertEquals(1, dialog.getScaleX(), 0.01);
		play.tap(field(scene, "transImg"));
		play.advance(0.3);
		play.tap(field(scene, "noButton"));
		assertTrue(dialog.hasZeroScale());
		assertTrue(((Entity) field(scene, "transImg")).hasZeroScale());
		assertSame(scene, play.scene());
	}

	private void clickThroughARound(boolean heard) {
		play.toMenu();
		// One tap in each of five scenes: the click plays on each when heard is true, and on none
		// when it is false.
		click(menu, "startButton", heard);
		play.advance(0.3);
		click(play.game.getSelectionscene(), "lid1", heard);
		play.advance(2.5);
		click(play.game.getMixingScene(), "baking", heard);
		play.mix();
		play.roll();
		click(play.game.getFlourScene(), "nextarrow", heard);
		click(play.game.getcookingscene(), "cookie", heard);
	}

	private void click(Object scene, String sprite, boolean heard) {
		Sound click = play.game.getSound()[0];
		// Paused before the tap, so a click still playing from earlier cannot pass the check.
		click.pause();
		play.tap(field(scene, sprite));
		assertEquals(heard, click.isPlaying());
	}
}
