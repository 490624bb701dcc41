// Plain stand-in for AndEngine: makes regions from PNG assets, whose size is read from the PNG header.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static final byte[] PNG_SIGNATURE = { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n' };

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/**
	 * Only the PNG's size is read and nothing is added to the atlas, while AndEngine adds the
	 * image to the atlas as a source. The path is also opened as given, without the base path that
	 * AndEngine's setAssetBasePath prefixes.
	 */
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String path, int x,
			int y) {
		int[] size = placeImage(atlas, context, path, x, y);
		return new TextureRegion(atlas, x, y, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String path,
			int x, int y, int cols, int rows) {
		int[] size = placeImage(atlas, context, path, x, y);
		int tileWidth = size[0] / cols;
		int tileHeight = size[1] / rows;
		TextureRegion[] tiles = new TextureRegion[cols * rows];
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				tiles[row * cols + col] = new TextureRegion(atlas, x + col * tileWidth, y + row * tileHeight,
						tileWidth, tileHeight);
			}
		}
		return new TiledTextureRegion(atlas, tiles);
	}

	// reads the image's size and checks that it fits in the atlas at (x, y)
	private static int[] placeImage(BitmapTextureAtlas atlas, Context context, String path, int x, int y) {
		int[] size;
		try {
			size = readPngSize(context, path);
		} catch (IOException e) {
			throw new UncheckedIOException("Failed to load the asset: " + path, e);
		}
		if (x < 0 || y < 0 || x + size[0] > atlas.getWidth() || y + size[1] > atlas.getHeight()) {
			throw new IllegalArgumentException("The image " + path + " (" + size[0] + "x" + size[1]
					+ ") does not fit in the atlas (" + atlas.getWidth() + "x" + atlas.getHeight() + ") at (" + x
					+ ", " + y + ")");
		}
		return size;
	}

	// IHDR width and height: big-endian ints at bytes 16 and 20
	private static int[] readPngSize(Context context, String path) throws IOException {
		try (InputStream in = context.getAssets().open(path)) {
			DataInputStream data = new DataInputStream(in);
			byte[] header = new byte[16];
			data.readFully(header);
			// Only PNG is accepted here, while AndEngine takes any format that Android's
			// BitmapFactory decodes.
			for (int i = 0; i < PNG_SIGNATURE.length; i++) {
				if (header[i] != PNG_SIGNATURE[i]) {
					throw new IOException("Not a PNG: " + path);
				}
			}
			int width = data.readInt();
			int height = data.readInt();
			return new int[] { width, height };
		}
	}
}
