// Plain stand-in for AndEngine: a music track that only keeps whether it is playing; nothing is heard.
package org.andengine.audio.music;

public class Music {

	private boolean playing;

	Music() {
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
}
