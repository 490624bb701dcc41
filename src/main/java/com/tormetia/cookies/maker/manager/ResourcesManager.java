/*
 * Lazily created singleton that loads AndEngine graphics, fonts, music and sound for the game.
 * prepareManager must run first, since the loaders read the stored Game activity or Engine.
 * Texture-pack loaders parse a TexturePacker XML from assets, load its texture, and pick regions
 * either by listed ids or by the first N indexes. Bitmap loaders create and load a new atlas on
 * each call and place one image at its origin. Audio loaders read from the mfx/ asset folder.
 */
package com.tormetia.cookies.maker.manager;

import com.tormetia.cookies.maker.Game;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager {

	/**
	 * Created on the first getInstance call and shared by every caller afterwards.
	 */
	private static ResourcesManager INSTANCE;

	private Engine engine;
	private Camera camera;

	private Game activity;
	private VertexBufferObjectManager vbom;

	public static void prepareManager(Engine engine, Game activity,
			Camera camera, VertexBufferObjectManager vbom) {
		// Goes through getInstance, so calling prepareManager first also creates the singleton.
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().setCamera(camera);
		getInstance().setVbom(vbom);
	}

	public Engine getGameEngine() {
		// Returns the engine stored by prepareManager, or null before it has run.
		return ResourcesManager.getInstance().engine;
	}

	public static ResourcesManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ResourcesManager();
		}

		return INSTANCE;
	}

	// allOrNot == 0 takes the listed image ids, otherwise the first allOrNot regions of the pack
	public TiledTextureRegion getAnimatedRegion(String path,
			String xmlFilePathName, int[] imageIds, int allOrNot) {
		TexturePack backSpritesTexturePack = getTexturePack(path,
				xmlFilePathName);
		TexturePackTextureRegionLibrary texturePackTextureRegionLibrary = backSpritesTexturePack
				.getTexturePackTextureRegionLibrary();

		// Example: imageIds {3, 0} with allOrNot 0 gives a two-frame region of pack regions 3 then
		// 0; allOrNot 4 gives regions 0, 1, 2, 3 and ignores imageIds.
		if (allOrNot == 0) {
			TexturePackerTextureRegion[] pTextureRegions = new TexturePackerTextureRegion[imageIds.length];
			for (int i = 0; i < pTextureRegions.length; i++) {
				pTextureRegions[i] = texturePackTextureRegionLibrary
						.get(imageIds[i]);
			}

			TiledTextureRegion backTiledTextureRegion = new TiledTextureRegion(
					backSpritesTexturePack.getTexture(), pTextureRegions);

			return backTiledTextureRegion;
		} else {
			TexturePackerTextureRegion[] pTextureRegions = new TexturePackerTextureRegion[allOrNot];
			for (int i = 0; i < pTextureRegions.length; i++) {
				pTextureRegions[i] = texturePackTextureRegionLibrary.get(i);
			}

			TiledTextureRegion backTiledTextureRegion = new TiledTextureRegion(
					backSpritesTexturePack.getTexture(), pTextureRegions);

			return backTiledTextureRegion;

		}

	}

	private TexturePack getTexturePack(String path, String xmlFilePathName) {
		TexturePack commonTexturePack = null;
		// If loading fails, the exception is printed and null is returned, so the caller's next
		// getTexturePackTextureRegionLibrary call throws a NullPointerException.
		try {
			commonTexturePack = new TexturePackLoader(
					activity.getTextureManager(), path).loadFromAsset(
					activity.getAssets(), xmlFilePathName);
			// Registers the pack's texture with the texture manager so the regions taken from it
			// can be drawn.
			commonTexturePack.loadTexture();
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return commonTexturePack;
	}

	/**
	 * Returns regions in the order of imageIds; a repeated id yields the same region twice.
	 */
	public TextureRegion[] loadResource(String path, String xmlFilePathName,
			int[] imageIds) {
		TexturePack commonTexturePack = getTexturePack(path, xmlFilePathName);

		TexturePackTextureRegionLibrary texturePackTextureRegionLibrary = commonTexturePack
				.getTexturePackTextureRegionLibrary();

		TextureRegion[] pTextureRegions = new TextureRegion[imageIds.length];

		for (int i = 0; i < pTextureRegions.length; i++) {
			pTextureRegions[i] = texturePackTextureRegionLibrary
					.get(imageIds[i]);
		}
		return pTextureRegions;

	}

	/**
	 * Takes regions 0 to length - 1 in pack order; length 0 gives an empty array.
	 */
	public TextureRegion[] loadEntireResource(String path,
			String xmlFilePathName, int length) {
		TexturePack commonTexturePack = getTexturePack(path, xmlFilePathName);

		TexturePackTextureRegionLibrary texturePackTextureRegionLibrary = commonTexturePack
				.getTexturePackTextureRegionLibrary();

		TextureRegion[] pTextureRegions = new TextureRegion[length];

		for (int i = 0; i < pTextureRegions.length; i++) {
			pTextureRegions[i] = texturePackTextureRegionLibrary.get(i);
		}
		return pTextureRegions;

	}

	public Music[] loadMusicResource(String[] musicFile) {
		// The base path is static on MusicFactory, so it also applies to other music loads made
		// through the factory afterwards.
		MusicFactory.setAssetBasePath("mfx/");
		Music[] music = new Music[musicFile.length];
		try {

			for (int i = 0; i < music.length; i++) {

				music[i] = MusicFactory.createMusicFromAsset(
						activity.getMusicManager(), activity, musicFile[i]);
			}
			return music;
		} catch (final IOException e) {
			e.printStackTrace();
			return music;

		}
	}

	public Sound[] loadSoundResource(String[] soundFile) {
		// Same static base path and partial-result rule as loadMusicResource, using SoundFactory.
		SoundFactory.setAssetBasePath("mfx/");
		Sound[] sound = new Sound[soundFile.length];
		try {

			for (int i = 0; i < sound.length; i++) {

				sound[i] = SoundFactory.createSoundFromAsset(
						activity.getSoundManager(), activity, soundFile[i]);
			}
			return sound;
		} catch (final IOException e) {
			e.printStackTrace();
			return sound;

		}
	}

	public TextureRegion getSimpleRegion(int assetSize, int assetSizeH,
			String pathname) {
		// Each call builds and loads a new atlas of assetSize by assetSizeH pixels; the image is
		// placed at 0, 0, so it has to fit within those bounds.
		BitmapTextureAtlas mainMenuAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), assetSize, assetSizeH,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(mainMenuAtlas);

		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mainMenuAtlas, activity, pathname, 0, 0);

		return textureRegion;

	}

	public TiledTextureRegion getTiledRegion(int assetSize, int assetSizeH,
			String pathname, int fixedX, int fixedY) {
		BitmapTextureAtlas heroesTextureAtlas = new BitmapTextureAtlas(
				engine.getTextureManager(), assetSize, assetSizeH,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(heroesTextureAtlas);
		// Splits the image into a grid of fixedX columns by fixedY rows; for example, 4 and 2 give
		// eight tiles, numbered row by row.
		TiledTextureRegion texture = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(heroesTextureAtlas, activity, pathname, 0,
						0, fixedX, fixedY);

		return texture;

	}

	public Font loadFont(String fontName, float fontSize) {
		// Builds a 512 by 512 antialiased black font whose size is fontSize passed through
		// activity.getSize with "w"; load() then makes it ready for use.
		Font mFont = FontFactory.createFromAsset(activity.getEngine()
				.getFontManager(), activity.getEngine().getTextureManager(),
				512, 512, TextureOptions.BILINEAR, activity.getAssets(),
				fontName, activity.getSize("w", fontSize), true,
				Color.BLACK_ARGB_PACKED_INT);
		mFont.load();
		return mFont;
	}

	public Camera getCamera() {
		return camera;
	}

	public void setCamera(Camera camera) {
		this.camera = camera;
	}

	public VertexBufferObjectManager getVbom() {
		return vbom;
	}

	public void setVbom(VertexBufferObjectManager vbom) {
		this.vbom = vbom;
	}

}
