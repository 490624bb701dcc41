// Plain stand-in for AndEngine: makes a Sound from an asset, which must exist.
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {

	private static String assetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static Sound createSoundFromAsset(SoundManager soundManager, Context context, String name)
			throws IOException {
		context.getAssets().open(assetBasePath + name).close();
		Sound sound = new Sound();
		soundManager.add(sound);
		return sound;
	}
}
