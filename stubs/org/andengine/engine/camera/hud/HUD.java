// Plain stand-in for AndEngine: the scene kept above the current scene (updated by the engine after it).
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
