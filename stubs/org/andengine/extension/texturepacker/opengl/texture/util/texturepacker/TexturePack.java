// Plain stand-in for AndEngine: a texture pack's texture and its regions.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class TexturePack {

	private final TextureManager textureManager;
	private final ITexture texture;
	private final TexturePackTextureRegionLibrary library;

	TexturePack(TextureManager textureManager, ITexture texture, TexturePackTextureRegionLibrary library) {
		this.textureManager = textureManager;
		this.texture = texture;
		this.library = library;
	}

	public ITexture getTexture() {
		return texture;
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return library;
	}

	public void loadTexture() {
		textureManager.loadTexture(texture);
	}
}
