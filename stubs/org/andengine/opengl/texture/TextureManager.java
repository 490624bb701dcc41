// Plain stand-in for AndEngine: keeps the set of loaded textures; nothing is uploaded, there is no OpenGL.
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {

	private final Set<ITexture> loadedTextures = new HashSet<ITexture>();

	// true when the texture was not loaded before
	public boolean loadTexture(ITexture texture) {
		return loadedTextures.add(texture);
	}
}
