/*
 * Runs the dough step of the cookie game: it builds a background, three dough stages, a rolling
 * pin, a cutter, cut dough and a cookie, a next arrow and a hidden quit dialog. createResource
 * must run before createScene because it sets the static instance and loads the texture regions
 * that every sprite builder reads. Dragging the pin onto the dough starts a chain of 3-second
 * timers that flattens the dough twice, slides the cutter in, reveals the cookie and then pulses
 * the next arrow. Taps and drags come back through the SpriteClickHandler callbacks, which branch
 * on the same names that performActionsOnSprite passes to updateCurrentObject.
 */
package com.tormetia.cookies.maker.scene;

import com.tormetia.cookies.maker.Game;
import com.tormetia.cookies.maker.interfaces.SpriteClickHandler;
import com.tormetia.cookies.maker.manager.ResourcesManager;
import com.tormetia.cookies.maker.manager.SceneManager;
import com.tormetia.cookies.maker.spritetouch.GameAnimatedSprite;
import com.tormetia.cookies.maker.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class FlourScene extends Scene implements SpriteClickHandler
{

	private GameAnimatedSprite nextarrow;
	private GameAnimatedSprite bg;
	private GameAnimatedSprite rolling;
	private GameAnimatedSprite paste;
	private GameAnimatedSprite paste1;
	private GameAnimatedSprite paste2;
	private GameAnimatedSprite cutter;
	private GameAnimatedSprite cookie;
	private GameAnimatedSprite cutDough;
	private boolean rollingStarted;
	private Game activity;
	/**
	 * Set by createResource, so getFlourSceneInstance returns null until that has run once.
	 */
	private static FlourScene instance;
	private GameAnimatedSprite transImg,dialog,yesButton,noButton;
	private TiledTextureRegion transImgRegion,dialogRegion,flourScreenRegion,nextRegion;
	
	public static FlourScene getFlourSceneInstance()
	{
		return instance;
	}

	/**
	 * Must run before createScene; bg, paste, cutter, cookie and the other sprite builders all
	 * read flourScreenRegion, and nextarrow reads nextRegion.
	 */
	public void createResource() {
		
		instance = this;
		
		activity = Game.getGameInstance();

		transImgRegion = activity.getTransparentResource();
		
		dialogRegion = activity.getDialogResource();
		
		flourScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/makeflourscene/", "makeflourscene.xml", new int[] { 0 }, 24);
		
		nextRegion = getResourceManager().getAnimatedRegion(
				"gfx/cookingscene/", "next.xml", new int[] { 0 }, 2);
	}
	
	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getFlourResource() {
		return flourScreenRegion;
	}

	/**
	 * Attach order sets draw order, so bg is drawn first and the dialog tree last, on top of
	 * everything. initilazeVariable clears rollingStarted so a rebuilt scene can start rolling
	 * again.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();

		bg();
		paste();
		paste1();
		paste2();
		rolling();
		cutDough();
		cutter();
		cookie();
		nextarrow();
		
		dialog();
	}
	
	
	/**
	 * Clearing modifiers first keeps a repeated call from stacking animations; the dialog then
	 * grows from scale 0 to 1 while turning 720 degrees, two full turns, in 0.4 seconds.
	 */
	public void appearDialog(){
		
		registerTouchArea(transImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		transImg.setScale(1);
		
		
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier( new ScaleModifier(0.4f, 0.0f, 1), new RotationModifier(0.4f, 0, 720)));
	}
	
	/**
	 * The whole popup is hidden by scaling transImg to 0: dialog is its child and the buttons are
	 * children of dialog, so the parent's scale hides them all.
	 */
	private void dialog() 
	  {
	    	//Transparent Image for popup
	    	transImg = activity.getAnimatedSprite(0, 0, 100, 100, transImgRegion);
	    	performActionsOnSprite(transImg, "transImg");
	    	registerTouchArea(transImg);
	    	transImg.animate(new long[]{1l}, new int[]{0});
	    	transImg.setScale(0);
	    	
	    	// dialog box here 
	    	
	    	dialog = activity.getAnimatedSprite(18, 8, 64, 85, dialogRegion);
	    	// dialog is attached to transImg directly and gets no click handler or touch area, so
	    	// taps on the dialog's own area report nothing.
	    	transImg.attachChild(dialog);
	    	dialog.animate(new long[]{1l}, new int[]{2});
	    	dialog.setScale(0);
	    	
	    	//yes button
	    	yesButton = activity.getAnimatedSprite(10, 45, 23, 15, dialogRegion);
	    	dialog.attachChild(yesButton);
	    	// yesButton already has a parent here, so performActionsOnSprite sets its name and
	    	// handler but does not move it onto the scene.
	    	performActionsOnSprite(yesButton, "yesButton");
	    	registerTouchArea(yesButton);
	    	yesButton.animate(new long[]{1l}, new int[]{3});
	    	
	    	
	    	//no button
	    	
	    	noButton = activity.getAnimatedSprite(34, 45, 23, 15, dialogRegion);
	    	dialog.attachChild(noButton);
	    	performActionsOnSprite(noButton, "noButton");
	    	registerTouchArea(noButton);
	    	noButton.animate(new long[]{1l}, new int[]{0});
	    	
	    	
	    }
	
	
	
	/**
	 * The hasParent check keeps sprites nested under another entity, such as the dialog buttons,
	 * from being re-attached to the scene.
	 */
	private void performActionsOnSprite(final GameAnimatedSprite gameSprites,
			final String distinguesh) {

		gameSprites.updateCurrentObject(distinguesh);
		gameSprites.setClickHandler(this);
		if (!gameSprites.hasParent()) {
			attachChild(gameSprites);
		}
	}

	private void initilazeVariable() {
		rollingStarted = false;
	}

	/**
	 * Binding touch areas on action down and move keeps delivering move events to the dragged pin
	 * after the finger leaves its bounds; front-to-back traversal lets the topmost touch area
	 * receive the touch first.
	 */
	private void actionsOnScene() {
		reset();
		this.setCullingEnabled(true);
		this.setOnAreaTouchTraversalFrontToBack();

		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	private void bg() {
		bg = activity.getAnimatedSprite(0, 0, 100, 100, flourScreenRegion);
		this.attachChild(bg);
		bg.animate(new long[] { 1l }, new int[] { 23 });
	}

	private void paste() {
		paste = activity.getAnimatedSprite(28, 23, 55, 60, flourScreenRegion);
		this.attachChild(paste);
		paste.animate(new long[] { 1l }, new int[] { 15 });
	}
	
	/**
	 * paste1 and paste2 start invisible and at scale 0; only the rolling timers in
	 * moveParticularSprite show them.
	 */
	private void paste1() {
		paste1 = activity.getAnimatedSprite(20, 17, 75, 67, flourScreenRegion);
		this.attachChild(paste1);
		paste1.animate(new long[] { 1l }, new int[] { 16 });
		paste1.setVisible(false);
		paste1.setScale(0);
	}
	
	private void paste2() {
		paste2 = activity.getAnimatedSprite(18, 14, 70, 67, flourScreenRegion);
		this.attachChild(paste2);
		paste2.animate(new long[] { 1l }, new int[] { 17 });
		paste2.setVisible(false);
		paste2.setScale(0);
	}
	
	/**
	 * The frame depends on selectedShape from 1 to 4; for example shape 2 gives cutter frame 2,
	 * cutDough frame 8 and cookie frame 7. For any other value no animate call is made.
	 */
	private void cutter() {
		cutter = activity.getAnimatedSprite(2, 10, 36.5f, 36.5f, flourScreenRegion);
		if (activity.getSelectionscene().selectedShape == 1) {
			cutter.animate(new long[] { 1l }, new int[] { 4 });
		} else if (activity.getSelectionscene().selectedShape == 2) {
			cutter.animate(new long[] { 1l }, new int[] { 2 });
		} else if (activity.getSelectionscene().selectedShape == 3) {
			cutter.animate(new long[] { 1l }, new int[] { 1 });
		} else if (activity.getSelectionscene().selectedShape == 4) {
			cutter.animate(new long[] { 1l }, new int[] { 3 });
		}
		this.attachChild(cutter);
		cutter.setScale(0);
	}

	private void cookie() {
		cookie = activity.getAnimatedSprite(32.6f, 28.2f, 36.5f, 36.5f, flourScreenRegion);
		if (activity.getSelectionscene().selectedShape == 1) {
			cookie.animate(new long[] { 1l }, new int[] { 11 });
		} else if (activity.getSelectionscene().selectedShape == 2) {
			cookie.animate(new long[] { 1l }, new int[] { 7 });
		} else if (activity.getSelectionscene().selectedShape == 3) {
			cookie.animate(new long[] { 1l }, new int[] { 5 });
		} else if (activity.getSelectionscene().selectedShape == 4) {
			cookie.animate(new long[] { 1l }, new int[] { 9 });
		}
		this.attachChild(cookie);
		cookie.setScale(0);
	}
	
	private void cutDough() {
		cutDough = activity.getAnimatedSprite(18, 14, 70, 67, flourScreenRegion);
		
		if (activity.getSelectionscene().selectedShape == 1) {
			cutDough.animate(new long[] { 1l }, new int[] { 12 });
		} else if (activity.getSelectionscene().selectedShape == 2) {
			cutDough.animate(new long[] { 1l }, new int[] { 8 });
		} else if (activity.getSelectionscene().selectedShape == 3) {
			cutDough.animate(new long[] { 1l }, new int[] { 6 });
		} else if (activity.getSelectionscene().selectedShape == 4) {
			cutDough.animate(new long[] { 1l }, new int[] { 10 });
		}
		this.attachChild(cutDough);
		cutDough.setScale(0);
	}

	/**
	 * The pin is the only draggable sprite; it is attached first, so performActionsOnSprite only
	 * sets its name and handler.
	 */
	private void rolling() 
	{
		rolling = activity.getAnimatedSprite(21, 3, 60, 55, flourScreenRegion);
		this.attachChild(rolling);
		rolling.animate(new long[] { 1l }, new int[] { 19 });
		 performActionsOnSprite(rolling, "rolling");
	     registerTouchArea(rolling);
		

	}
	
	/**
	 * Kept at scale 0 until the last timer of the rolling chain sets it to 1.
	 */
	private void nextarrow() {
		nextarrow = activity.getAnimatedSprite(90, 45, 9, 15, nextRegion);
		this.attachChild(nextarrow);
		nextarrow.animate(new long[] { 1l }, new int[] { 1 });
		 performActionsOnSprite(nextarrow, "nextarrow");
	     registerTouchArea(nextarrow);
	     nextarrow.setScale(0);
	}


	/**
	 * The click sound plays unless the soundInfo preference is 1; a missing preference reads as 0,
	 * so sound is on by default.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String identityofObject) {
		
		
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) 
		{
			activity.getSound()[0].setVolume(0.2f);
			activity.getSound()[0].play();
		} 
		
		if (identityofObject.equals("nextarrow")) 
		{	
			// Stops the looping pulse before the scene is cleared, then the cooking scene is built
			// before it is made current.
			nextarrow.clearEntityModifiers();
			SceneManager.getInstance().clearCurrentScene(FlourScene.this);
			activity.getcookingscene().createScene();
			SceneManager.getInstance().setScene(activity.getcookingscene());
		}
		
		// Taps on the overlay are taken but do nothing, so they don't reach the sprites beneath
		// the popup.
		if (identityofObject.equals("transImg"))
         {  
          	
      	    
         }
		
		else if(identityofObject.equals("yesButton")){
			System.exit(0);
			
		}else if(identityofObject.equals("noButton")){
			transImg.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		
	

	}

	@Override
	public void stopDesireFunction(String identityofObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite sprite,
			String identity) {

	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite,
			String identity) {
		// Rolling the pin over the dough flattens it in stages, then the cutter cuts out the cookie
		if (identity.equals("rolling")) {
			// Centers the pin on the finger; for a pin 60 wide and a touch at x 200 it sits at x
			// 170.
			sprite.setPosition(event.getX()-sprite.getWidth()/2, event.getY()-sprite.getHeight()/2);
			// rollingStarted keeps each move event over the dough from starting another timer
			// chain while one is running.
			if(rolling.collidesWith(paste) && !rollingStarted)
			{
				rollingStarted = true;
				registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// Removes the finished one-shot timer from the scene's update handlers.
						unregisterUpdateHandler(pTimerHandler);
						paste.setScale(0);
						paste1.setVisible(true);
						paste1.setScale(1);
						// After 3 seconds the pin must still overlap the first flattened dough to
						// go on; otherwise the flag is cleared so a later move event can start the
						// timer again.
						if(rolling.collidesWith(paste1))
						{
							registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
								
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									unregisterUpdateHandler(pTimerHandler);
									paste1.setScale(0);
									paste1.setVisible(false);
									paste2.setVisible(true);
									paste2.setScale(1);
									// From 3 seconds after the first contact the fully rolled
									// dough shows and the pin is hidden by scaling it to 0.
									rolling.setScale(0);
									
									registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
										
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											unregisterUpdateHandler(pTimerHandler);
											cutter.setScale(1);
											// The X and Y moves run at the same time with the same
											// 0.8 second length, so the listener attached only to
											// the Y move fires once both have ended.
											cutter.registerEntityModifier(new MoveXModifier(0.8F,cutter.getX(), activity.getSize("w", 30)));
											cutter.registerEntityModifier(new MoveYModifier(0.8F, cutter.getY(), activity.getSize("w", 15),new IEntityModifier.IEntityModifierListener(){
												@Override
												public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
												{
												}

												@Override
												public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) 
												{
													// The cut replaces the rolled dough: cutter and
													// rolled dough are hidden, and the cut-out dough and
													// cookie are shown.
													cutter.setVisible(false);
													cutter.setScale(0);
													paste2.setVisible(false);
													paste2.setScale(0);
													cutDough.setScale(1);
													cookie.setScale(1);
													
													registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
														
														@Override
														public void onTimePassed(TimerHandler pTimerHandler) {
															unregisterUpdateHandler(pTimerHandler);
													
															// The cookie slides away over 0.8 seconds, 9 seconds
															// after the first pin contact plus the cutter's 0.8
															// second slide and 3 more seconds.
															cookie.registerEntityModifier(new MoveXModifier(0.8F,cookie.getX(), activity.getSize("w", 40)));
															cookie.registerEntityModifier(new MoveYModifier(0.8F, cookie.getY(), activity.getSize("h", 35)));
															
															nextarrow.setScale(1);
															// Each pulse grows the arrow from 1 to 1.2 and back,
															// 1.1 seconds each way, a 2.2 second loop that runs
															// until the arrow is tapped.
															nextarrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.1f, 1, 1.2f), new ScaleModifier(1.1f, 1.2f, 1))));
														}
													}));
												}
											}));
											
										}
									}));
								}
							}));
						}
						else
							rollingStarted = false;
						
					}
				}));
			}
		}
	}
}
