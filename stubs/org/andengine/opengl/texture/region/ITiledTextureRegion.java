// Plain stand-in for AndEngine: a texture region made of tiles, one per frame.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
