/*
 * Robolectric tests of the decoration scene's share and eat buttons, driven through the GamePlay
 * helper. Each test first decorates a cookie with decorated(), then taps scene fields that it
 * reaches by their private names. The tests then check the picture written to disk, the chooser
 * intent that was started, the latest toast, and the eat image view. One test deletes the picture
 * folder before sharing so that the capture fails.
 */
package com.tormetia.cookies.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.tormetia.cookies.maker.scene.DecorationScene;

import java.io.File;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareEatTest {

	/**
	 * JUnit makes a new instance for each test method, so each test gets a fresh GamePlay, and
	 * deco comes from that game.
	 */
	private final GamePlay play = new GamePlay();
	private final DecorationScene deco = play.game.getDecorationScene();

	@Test
	public void shareWritesThePictureAndOffersItEachTimeItIsPressed() {
		decorated();
		File picture = new File(Environment.getExternalStorageDirectory(), "Sample Studio/Cookies Maker.png");
		// Two presses check that sharing still writes the picture and opens the chooser when the
		// file already exists from the first press.
		for (int press = 0; press < 2; press++) {
			play.tap(GamePlay.field(deco, "sharebtn"));
			assertTrue(picture.isFile());
			// Robolectric removes the intent from its queue here, so the second pass reads the
			// second press's chooser, not the first one again.
			Intent chooser = shadowOf(play.game).getNextStartedActivity();
			assertEquals("Picture Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/png", send.getType());
			assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		// With no toast at all, neither capture reported "Capture fail".
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eatHidesTheAdAndDecorationsThenEachTouchBitesThePicture() {
		decorated();
		play.tap(GamePlay.field(deco, "eatbtn"));
		assertEquals(View.INVISIBLE, play.game.findViewById(R.id.ad_view).getVisibility());
		// Eat writes to deco.pictureDirectory under the same file name that the share test expects
		// in the external storage folder.
		assertTrue(new File(deco.pictureDirectory, "Cookies Maker.png").isFile());
		assertEquals("Now Start Eats", ShadowToast.getTextOfLatestToast());
		assertFalse(GamePlay.<AnimatedSprite>field(deco, "cookie").isVisible());
		assertToppingsHiddenAndPictureShown();
		for (int touch = 0; touch < 2; touch++) {
			Bitmap before = picture();
			play.tapAt(60, 40);
			assertTrue(play.game.getSound()[5].isPlaying());
			// assertNotSame compares object identity, so each touch must put a new Bitmap into the
			// view, not just change the old one.
			assertNotSame(before, picture());
		}
	}

	@Test
	public void eatAfterShareShowsTheSharedPictureWithoutANewCapture() {
		decorated();
		play.tap(GamePlay.field(deco, "sharebtn"));
		// The count is taken after sharing; eat must not add any child to the scene and must reuse
		// the picture that was already captured.
		int children = deco.getChildCount();
		play.tap(GamePlay.field(deco, "eatbtn"));
		assertToppingsHiddenAndPictureShown();
		assertEquals(children, deco.getChildCount());
	}

	@Test
	public void aCaptureWhoseFolderIsGoneToastsCaptureFail() {
		decorated();
		// File.delete returns false for a folder that is not empty, so this also requires the
		// folder to be empty at this point.
		assertTrue(deco.pictureDirectory.delete());
		play.tap(GamePlay.field(deco, "sharebtn"));
		assertEquals("Capture fail", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(play.game).getNextStartedActivity());
	}

	// a fruit on the cookie, then next
	private void decorated() {
		play.toDecoration(1);
		play.pick(2, 1);
		play.tap(GamePlay.field(deco, "next"));
	}

	private void assertToppingsHiddenAndPictureShown() {
		// The list is read by its field name; if it is empty, the loop passes without checking
		// anything.
		for (AnimatedSprite topping : GamePlay.<List<AnimatedSprite>>field(deco, "arraylist")) {
			assertFalse(topping.isVisible());
		}
		assertEquals(View.VISIBLE, play.game.viewForEat.getVisibility());
		assertNotNull(picture());
	}

	private Bitmap picture() {
		// Throws ClassCastException if the view holds a drawable that is not a BitmapDrawable.
		return ((BitmapDrawable) play.game.viewForEat.getDrawable()).getBitmap();
	}
}
