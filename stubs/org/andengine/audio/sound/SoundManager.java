// Plain stand-in for AndEngine: keeps the sounds it was given; there is no audio device.
package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

public class SoundManager {

	private final List<Sound> sounds = new ArrayList<Sound>();

	void add(Sound sound) {
		sounds.add(sound);
	}
}
