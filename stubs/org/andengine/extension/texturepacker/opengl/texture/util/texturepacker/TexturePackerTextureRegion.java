// Plain stand-in for AndEngine: a region of a texture pack, with its id from the pack XML.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {

	private final int id;

	public TexturePackerTextureRegion(ITexture texture, int id, float x, float y, float width, float height) {
		super(texture, x, y, width, height);
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
