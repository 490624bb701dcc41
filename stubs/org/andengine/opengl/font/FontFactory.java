// Plain stand-in for AndEngine: makes a font from a font asset, which must exist.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Ignores size, colour, antialiasing and texture arguments, which AndEngine's font uses.
 */
public class FontFactory {

	private static final String ASSET_BASE_PATH = "";

	private FontFactory() {
	}

	public static Font createFromAsset(FontManager fontManager, TextureManager textureManager, int textureWidth,
			int textureHeight, TextureOptions options, AssetManager assetManager, String fontName, float size,
			boolean antiAlias, int color) {
		try {
			assetManager.open(ASSET_BASE_PATH + fontName).close();
		} catch (IOException e) {
			throw new UncheckedIOException("Failed to load the font asset: " + ASSET_BASE_PATH + fontName, e);
		}
		return new Font(fontManager);
	}
}
