/*
 * Wraps an AndEngine animated sprite so that each down, up and move touch on it is forwarded to a
 * SpriteClickHandler along with a string tag naming the sprite. Callers attach the handler and set
 * the tag after construction, and game code can mark the sprite as deleted through a flag.
 */
package com.tormetia.cookies.maker.spritetouch;

import com.tormetia.cookies.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameAnimatedSprite extends AnimatedSprite{

	private SpriteClickHandler animatedSpriteclickHander;
	private String currentObject;
	private boolean isDeleted;

	public GameAnimatedSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager vertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, vertexBufferObjectManager);
		
	}
	
	/**
	 * The handler is called without a null check, so it must be attached before the sprite
	 * receives touches. Returning true marks every touch as consumed, including actions that none
	 * of the branches handle.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY){		
		if(touchEvent.isActionDown()) {
			getClickHander().identifyClickButton(touchEvent, getCurrentObject());
			
        } else if(touchEvent.isActionUp()) {
        	getClickHander().stopDesireFunction(getCurrentObject());
        	
        } else if(touchEvent.isActionMove()){
        	// Only the move case passes this sprite itself, so the handler can reposition it.
        	getClickHander().moveParticularSprite(touchEvent, this, getCurrentObject());
        }
	    return true;
    }
	
	/**
	 * This is the only public way to set the tag, because its setter is private.
	 */
	public void updateCurrentObject(String currentObj){
        setCurrentObject(currentObj);
		
	}
	
	public String getCurrentObject(){
       return currentObject;
	}
	private void setCurrentObject(String currentObject){
		this.currentObject = currentObject;
	}
	
	
	public void setClickHandler(SpriteClickHandler handler){
		setClickHander(handler);
	}
	
	public SpriteClickHandler getClickHander(){
		return animatedSpriteclickHander;
	}
	public void setClickHander(SpriteClickHandler clickHander){
		animatedSpriteclickHander = clickHander;
	}

	public boolean isDeleted(){
	    return isDeleted;
	} 
	public void setDeleted(boolean isDeleted){
	    this.isDeleted = isDeleted;
	} 
	public void registerTouchArea(GameAnimatedSprite flourin) {
		
	}

	
}
