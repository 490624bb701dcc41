// Plain stand-in for AndEngine: keeps the fonts that were loaded; nothing is uploaded.
package org.andengine.opengl.font;

import java.util.HashSet;
import java.util.Set;

public class FontManager {

	private final Set<Font> loadedFonts = new HashSet<Font>();

	void loadFont(Font font) {
		loadedFonts.add(font);
	}
}
