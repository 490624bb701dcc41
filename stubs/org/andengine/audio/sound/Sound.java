// Plain stand-in for AndEngine: a sound that only keeps whether it is playing and its volume; nothing is heard.
package org.andengine.audio.sound;

public class Sound {

	private boolean playing;
	private float volume = 1;

	Sound() {
	}

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public float getVolume() {
		return volume;
	}
}
