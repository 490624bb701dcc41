package com.tormetia.cookies.maker;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Starts the game in its host, Robolectric: launches Game, runs the engine's clock past the splash, prints what shows.
public class Launcher {

	public static void main(String[] args) {
		// Robolectric instruments the Android classes itself instead of using its pre-instrumented
		// jars.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		// The exit status is 0 only when the start run passes, and each failure's trace is printed
		// first.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Nested so JUnit runs it with the Robolectric runner, where the activity can be launched.
	 */
	@RunWith(RobolectricTestRunner.class)
	public static class Start {

		@Test
		public void start() {
			GamePlay play = new GamePlay();
			System.out.println("Cookies Maker shows: " + play.scene().getClass().getSimpleName());
			play.advance(3.1);
			System.out.println("After 3 s of the engine's clock: " + play.scene().getClass().getSimpleName());
		}
	}
}
