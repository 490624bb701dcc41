/*
 * Declares touch callbacks for sprites: one receives a touch event with a string value, two
 * overloads move an animated or a plain sprite with a string key, and one stops an action by
 * string value.
 */
package com.tormetia.cookies.maker.interfaces;

import com.tormetia.cookies.maker.spritetouch.GameAnimatedSprite;
import com.tormetia.cookies.maker.spritetouch.GameSprite;

import org.andengine.input.touch.TouchEvent;

public interface SpriteClickHandler {
	public void identifyClickButton(TouchEvent pTouchEvent, String value);

	public void moveParticularSprite(TouchEvent pTouchEvent,
			GameAnimatedSprite plate, String skillPlate);

	public void stopDesireFunction(String value);

	void moveParticularSprite(TouchEvent pTouchEvent, GameSprite plate,
			String skillPlate);
}
