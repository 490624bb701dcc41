// Plain stand-in for AndEngine: a rectangle of a texture; only its size is kept, nothing is drawn.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TextureRegion implements ITextureRegion {

	private final float width;
	private final float height;

	public TextureRegion(ITexture texture, float x, float y, float width, float height) {
		// Texture, x and y are dropped; AndEngine keeps them.
		this.width = width;
		this.height = height;
	}

	@Override
	public float getWidth() {
		return width;
	}

	@Override
	public float getHeight() {
		return height;
	}
}
