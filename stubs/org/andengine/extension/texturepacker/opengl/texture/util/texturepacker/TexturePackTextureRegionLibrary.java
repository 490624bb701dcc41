// Plain stand-in for AndEngine: the regions of a texture pack, found by their id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {

	private final Map<Integer, TexturePackerTextureRegion> regions = new HashMap<Integer, TexturePackerTextureRegion>();

	void put(TexturePackerTextureRegion region) {
		regions.put(region.getId(), region);
	}

	// null when the pack has no region with this id
	public TexturePackerTextureRegion get(int id) {
		return regions.get(id);
	}
}
