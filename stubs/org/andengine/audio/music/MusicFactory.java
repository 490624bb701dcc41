// Plain stand-in for AndEngine: makes a Music from an asset, which must exist.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {

	private static String assetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(String path) {
		assetBasePath = path;
	}

	public static Music createMusicFromAsset(MusicManager musicManager, Context context, String name)
			throws IOException {
		context.getAssets().open(assetBasePath + name).close();
		Music music = new Music();
		musicManager.add(music);
		return music;
	}
}
