// Plain stand-in for AndEngine: there are no vertex buffers without OpenGL; sprites only carry it.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
