/*
 * Checks start-up timing: the splash scene stays current until three seconds of game time have
 * passed, then the menu scene takes over.
 */
package com.tormetia.cookies.maker;

import static org.junit.Assert.assertSame;

import com.tormetia.cookies.maker.scene.SplashScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void gameShowsTheSplashThenTheMenuAfterThreeSeconds() {
		GamePlay play = new GamePlay();
		assertSame(SplashScene.getSplashSceneInstance(), play.scene());
		// 2.9 is under the three-second mark and 2.9 + 0.2 is over it, so the test never depends
		// on landing exactly on 3.
		play.advance(2.9);
		assertSame(SplashScene.getSplashSceneInstance(), play.scene());
		play.advance(0.2);
		assertSame(play.game.getMenuScene(), play.scene());
	}
}
