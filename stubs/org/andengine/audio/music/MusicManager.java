// Plain stand-in for AndEngine: keeps the music it was given; there is no audio device.
package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {

	private final List<Music> musics = new ArrayList<Music>();

	void add(Music music) {
		musics.add(music);
	}
}
