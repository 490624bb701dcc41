// Plain stand-in for AndEngine: a font read from the assets; no glyph is drawn.
package org.andengine.opengl.font;

public class Font {

	private final FontManager fontManager;

	Font(FontManager fontManager) {
		this.fontManager = fontManager;
	}

	public void load() {
		fontManager.loadFont(this);
	}
}
