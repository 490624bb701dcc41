// Plain stand-in for AndEngine: the packed colour constant the font call uses.
package org.andengine.util.color;

public class Color {

	public static final int BLACK_ARGB_PACKED_INT = 0xFF000000;

	private Color() {
	}
}
