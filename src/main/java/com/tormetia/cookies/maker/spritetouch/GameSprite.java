/*
 * Wraps an AndEngine sprite so that down, up and move touches are forwarded to a
 * SpriteClickHandler along with the sprite's string tag, as GameAnimatedSprite does. It also
 * carries a fruit type string and a deleted flag that game code sets and reads.
 */
package com.tormetia.cookies.maker.spritetouch;

import com.tormetia.cookies.maker.Game;
import com.tormetia.cookies.maker.interfaces.SpriteClickHandler;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class GameSprite extends Sprite{

	/**
	 * The game instance is looked up once per sprite, during construction, after the superclass
	 * constructor has run.
	 */
	Game activity = Game.getGameInstance();
	private SpriteClickHandler clickHander;
	private String currentObject;
	private String fruitType;
	private boolean isDeleted;

	
	public GameSprite(float pX, float pY, float pWidth, float pHeight,
			TextureRegion pTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, pSpriteVertexBufferObject);
		
	}
	
	/**
	 * The handler is dereferenced without a check, so it must be set before touches arrive. Any
	 * other action is ignored but still returns true, so the touch counts as handled.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY){
		if(touchEvent.isActionDown()) {
			getClickHander().identifyClickButton(touchEvent, getCurrentObject());   
        } else if(touchEvent.isActionUp()) {
        	getClickHander().stopDesireFunction(getCurrentObject());
        	
        } else if(touchEvent.isActionMove()){
        	getClickHander().moveParticularSprite(touchEvent, this, getCurrentObject());
        }
	    return true;
    }
	
	public void updateCurrentObject(String currentObj){
        setCurrentObject(currentObj);
		
	}
	
	public String getCurrentObject(){
       return currentObject;
	}
	private void setCurrentObject(String currentObject){
		this.currentObject = currentObject;
	}
	
	
	/**
	 * Does the same as setClickHander; both write the one handler field.
	 */
	public void setClickHandler(SpriteClickHandler handler){
		setClickHander(handler);
	}
	
	public SpriteClickHandler getClickHander(){
		return clickHander;
	}
	public void setClickHander(SpriteClickHandler clickHander){
		this.clickHander = clickHander;
	}
	
	public void setFruitType(String fruitType){
		this.fruitType = fruitType;
	}
	
	public String getFruitType(){
		return fruitType;
	}
	
	public boolean isDeleted(){
	    return isDeleted;
	} 
	public void setDeleted(boolean isDeleted){
	    this.isDeleted = isDeleted;
	} 
	
}
