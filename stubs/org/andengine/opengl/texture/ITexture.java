// Plain stand-in for AndEngine: a texture's size; nothing is uploaded, there is no OpenGL.
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();

	public int getHeight();
}
