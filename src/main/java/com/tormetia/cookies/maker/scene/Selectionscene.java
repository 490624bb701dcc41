/*
 * An AndEngine scene where the player picks one of four boxes by tapping its lid. A tap records
 * the choice in selectedShape, swings that lid aside and raises the matching shape, then after a
 * short timer builds the mixing scene and switches to it. createResource must run before
 * createScene, because it sets the static instance, the Game reference and the texture regions
 * that every builder method uses. Taps reach identifyClickButton through the SpriteClickHandler
 * callback, keyed by the string tag that performActionsOnSprite gives each sprite. A separate
 * overlay with yes and no buttons stays hidden at scale zero until appearDialog shows it.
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
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class Selectionscene extends Scene implements SpriteClickHandler {

	/**
	 * Set only in createResource, so getSelectionSceneInstance returns null until that has run.
	 */
	private static Selectionscene instance;
	private Game activity;
	/**
	 * The box, shape, open and lid sprites come in fours, one per column, and each numbered set
	 * shares a column.
	 */
	private GameAnimatedSprite bg,text, box1, box2, box3, box4,shape1,shape2,shape3,shape4,open1,open2,open3,open4,lid1,lid2,transImg,dialog,yesButton,noButton;
	public GameAnimatedSprite lid3,lid4;
	/**
	 * 0 after createScene; set to the tapped lid's number, 1 to 4, before the scene changes.
	 */
	public int selectedShape;
	private TiledTextureRegion selectionScreenRegion,bgRegion,transImgRegion,dialogRegion;
	
	public static Selectionscene getSelectionSceneInstance()
	{
		return instance;
	}
	
	/**
	 * Must run before createScene. Frame indices used from selectionScreenRegion in this class are
	 * 1–4 for boxes, 5–8 for lids, 9–12 for opened fronts, 13 for the title text and 15–18 for
	 * shapes.
	 */
	public void createResource() {
		instance =this;
		activity = Game.getGameInstance();
		transImgRegion = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		// loaded for the resource manager; the returned region is not kept here
		getResourceManager().getTiledRegion(32, 28,"gfx/splash_screen/black_img.png", 1 , 1);
		selectionScreenRegion = getResourceManager()
				.getAnimatedRegion("gfx/selectionscene/", "selectscene.xml", new int[] { 0 },
						19);
		bgRegion = getResourceManager()
				.getAnimatedRegion("gfx/selectionscene/", "bg.xml", new int[] { 0 },
						1);

	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getSelectionResource() {
		return selectionScreenRegion;
	}

	/**
	 * Attach order is draw order: background first, then title, boxes, hidden shapes, opened
	 * fronts and lids, with the dialog overlay last so it covers everything when shown.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		text();
		boxes();
		boxshapesin();
		boxopens();
		boxlids();
		dialog();
	}	
	
	/**
	 * The overlay jumps straight to full scale, while the dialog panel grows from 0 to 1 and spins
	 * two full turns (720°) within 0.4 s. Existing modifiers are cleared first so an earlier
	 * pop-in cannot fight the new one.
	 */
	public void appearDialog() {
			registerTouchArea(transImg);
			registerTouchArea(yesButton);
			registerTouchArea(noButton);
			transImg.setScale(1.0f);
			dialog.clearEntityModifiers();
			dialog.registerEntityModifier(new ParallelEntityModifier(
					new ScaleModifier(0.4f, 0.0f, 1.0f),
					new RotationModifier(0.4f, 0f, 720f)
					));
	}
  /**
   * Builds the overlay as one group: dialog is a child of transImg and the buttons are children of
   * dialog, so setting transImg's scale to 0 hides the whole group without detaching it.
   */
  private void dialog() {
	        transImg = activity.getAnimatedSprite(0f,0f,100f,100f,transImgRegion);
			attachChild(transImg);
			// transImg already has a parent here, so performActionsOnSprite only tags it and sets
			// the click handler.
			performActionsOnSprite(transImg, "transImg");
			registerTouchArea(transImg);	
			transImg.animate(new long[] { 1L }, new int[] {  0 });
			transImg.setScale(0.0f);

	        
			dialog = activity.getAnimatedSprite(18f, 8f, 64f, 85f, dialogRegion);
			transImg.attachChild(dialog);
			// The panel and both buttons share dialogRegion: frame 2 is the panel, 3 the yes
			// button and 0 the no button.
			dialog.animate(new long[] {1L}, new int[] {2});
			dialog.setScale(0.0f);
			
			
			yesButton = activity.getAnimatedSprite(10f,45f,23f, 15f ,dialogRegion);
			dialog.attachChild(yesButton);
			// yesButton already belongs to dialog, so it is not re-attached to the scene and keeps
			// moving and scaling with the panel.
			performActionsOnSprite(yesButton, "yesButton");
			registerTouchArea(yesButton);
			yesButton.animate(new long[] {1L},new int[]{3});
			
			noButton = activity.getAnimatedSprite(34f,45f,23f, 15f,dialogRegion );
			dialog.attachChild(noButton);
			performActionsOnSprite(noButton, "noButton");
			registerTouchArea(noButton);
			noButton.animate(new long[] {1L},new int[]{0});
	}
	/**
	 * The tag passed here is the exact string identifyClickButton compares against, so renaming
	 * one means renaming the other. The hasParent check stops a sprite that is already attached
	 * from being attached to the scene a second time.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite, String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);

		if (!sprite.hasParent()) {
			attachChild(sprite);
		}

	}
	/**
	 * Clears any earlier choice so the scene starts with no shape selected.
	 */
	private void initilazeVariable() {
		selectedShape=0;
	}
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener {
		public GameAnimationListioner(String name) {
		}

		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
		}

		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
			
			
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
			
		}

	}
	/**
	 * With front-to-back traversal the topmost touch area gets a touch first, so a button or lid
	 * wins over whatever lies beneath it. Binding on action-down keeps later move events with the
	 * area that received the down.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}	
private void bg()
{
	bg = activity.getAnimatedSprite(0f,0f,100f,100f,bgRegion);
	attachChild(bg);
	bg.animate(new long[] {1L }, new int[] {0});
}
private void text()
{
	text = activity.getAnimatedSprite(10f,5f,76f,30f,selectionScreenRegion);
	attachChild(text);
	text.animate(new long[] {1L }, new int[] {13});
	// After a 10 s delay the title slides over 3 s from its start y to -200. text.getY() is read
	// once, when the modifier is built.
	text.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(10), 
			                          new MoveYModifier(3f, text.getY(), -200)
		                              ));
}
/**
 * Columns sit at x = 5, 27, 54 and 78, and all four boxes start at y = 60.
 */
private void boxes()
{
	box1 = activity.getAnimatedSprite(5f, 60f, 23f,40f, selectionScreenRegion);
	attachChild(box1);
	box1.animate(new long[] {1L}, new int[] {1});
	
	box2 = activity.getAnimatedSprite(27f, 60f, 23f, 40f,selectionScreenRegion);
	attachChild(box2);	
	box2.animate(new long[] {1L}, new int[] {2});

	box3 = activity.getAnimatedSprite(54f, 60f, 23f, 40f,selectionScreenRegion);
	attachChild(box3);	
	box3.animate(new long[] {1L}, new int[] {3});

	box4 = activity.getAnimatedSprite(78f, 60f, 23f, 40f,selectionScreenRegion);
	attachChild(box4);
	box4.animate(new long[] {1L}, new int[] {4});
}
/**
 * Shapes start slightly below their boxes (y 67 for the first two, 63 for the last two) and stay
 * invisible until their lid is tapped.
 */
private void boxshapesin()
{
	shape1 = activity.getAnimatedSprite(5f, 67f, 23f,40f, selectionScreenRegion);
	attachChild(shape1);
	shape1.animate(new long[] {1L}, new int[] {15});
	shape1.setVisible(false);	
	
	shape2 = activity.getAnimatedSprite(27f, 67f, 23f, 40f,selectionScreenRegion);
	attachChild(shape2);	
	shape2.animate(new long[] {1L}, new int[] {16});
	shape2.setVisible(false);	

	shape3 = activity.getAnimatedSprite(54f, 63f, 23f, 40f,selectionScreenRegion);
	attachChild(shape3);	
	shape3.animate(new long[] {1L}, new int[] {17});
	shape3.setVisible(false);	

	shape4 = activity.getAnimatedSprite(78f, 63f, 23f, 40f,selectionScreenRegion);
	attachChild(shape4);
	shape4.animate(new long[] {1L}, new int[] {18});
	shape4.setVisible(false);	

}
/**
 * Attached after the shapes, so each opened front is drawn over its shape as the shape rises.
 */
private void boxopens()
{
	open1 = activity.getAnimatedSprite(5f, 60f, 23f,40f, selectionScreenRegion);
	attachChild(open1);
	open1.animate(new long[] {1L}, new int[] {9});
	
	open2 = activity.getAnimatedSprite(27f, 60f, 23f, 40f,selectionScreenRegion);
	attachChild(open2);	
	open2.animate(new long[] {1L}, new int[] {10});

	open3 = activity.getAnimatedSprite(54f, 60f, 23f, 40f,selectionScreenRegion);
	attachChild(open3);	
	open3.animate(new long[] {1L}, new int[] {11});

	open4 = activity.getAnimatedSprite(78f, 60f, 23f, 40f,selectionScreenRegion);
	attachChild(open4);
	open4.animate(new long[] {1L}, new int[] {12});

}
/**
 * Lids are the only box parts with touch areas and click tags (lid1 to lid4). They sit 3 units
 * right of their box column at y = 69.
 */
private void boxlids()
{
	lid1 = activity.getAnimatedSprite(8f,69f, 19f,15f,selectionScreenRegion);
	attachChild(lid1);
	lid1.animate(new long[] {1L}, new int[] {5});
	performActionsOnSprite(lid1,"lid1");
	registerTouchArea(lid1);
	
	lid2 = activity.getAnimatedSprite(30f,69f, 19f,15f, selectionScreenRegion);
	attachChild(lid2);
	lid2.animate(new long[] {1L}, new int[] {6});
	performActionsOnSprite(lid2,"lid2");
	registerTouchArea(lid2);
	
	lid3 = activity.getAnimatedSprite(57f,69f, 19f,15f, selectionScreenRegion);
	attachChild(lid3);
	lid3.animate(new long[] {1L}, new int[] {7});
	performActionsOnSprite(lid3,"lid3");
	registerTouchArea(lid3);
	
	lid4 = activity.getAnimatedSprite(81f,69f, 19f,15f, selectionScreenRegion);
	attachChild(lid4);
	lid4.animate(new long[] {1L}, new int[] {8});
	performActionsOnSprite(lid4,"lid4");
	registerTouchArea(lid4);
}


/**
 * Each tap plays sound 0 at volume 0.3 unless the soundInfo preference is 1; a missing preference
 * reads as 0, so the sound plays.
 */
public void identifyClickButton(TouchEvent event, String currentObject) {

	if(activity.getSharedPreferences().getInt("soundInfo", 0) != 1)
	{
		activity.getSound()[0].setVolume(0.3f);
		activity.getSound()[0].play();
	}
	
	 // Taps on the dimmed overlay do nothing beyond the sound, which keeps them from reaching
	 // anything behind the dialog.
	 if (currentObject.equals("transImg")) {
	}
	 else if (currentObject.equals("yesButton")) {
		 // Ends the whole process at once.
		 System.exit(0);
	 }
	 else if (currentObject.equals("noButton")) {
		 // Hides the overlay and panel instantly, with no animation. The touch areas stay
		 // registered.
		 transImg.setScale(0.0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0.0f);
	 }
	else if (currentObject.equals("lid1")) {

			// Over 0.8 s the lid slides to getSize("w", -4), getSize("w", 38.5) and turns -90°,
			// while the shape rises to getSize("w", 32). When the shape's move ends, a 1.5 s timer
			// starts, so the mixing scene appears about 2.3 s after the tap.
			selectedShape=1;
			activity.getSound()[2].play(); 
			lid1.registerEntityModifier(new MoveXModifier(0.8f, lid1.getX(), activity.getSize("w",-4f)));
			lid1.registerEntityModifier(new MoveYModifier(0.8f, lid1.getY(),  activity.getSize("w",38.5f)));
			lid1.registerEntityModifier(new RotationModifier(0.8f, 0.00f, -90f));
			shape1.setVisible(true);
			shape1.registerEntityModifier(new MoveYModifier(0.8f, shape1.getY(),  activity.getSize("w",32f),new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
					// The timer unregisters itself on its first call so the scene change happens
					// only once.
					registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
						

						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);

							// The mixing scene is built before it is shown, so it already has its
							// content when SceneManager switches to it.
							activity.getMixingScene().createScene();
							SceneManager.getInstance().setScene(activity.getMixingScene());
							
						}
					}));
				}
			}));
			// All four lids lose their touch areas in the same call that starts the animation, so
			// a second tap cannot start another selection.
			unregisterTouchArea(lid1);
			unregisterTouchArea(lid2);
			unregisterTouchArea(lid3);
			unregisterTouchArea(lid4);
		}
	
	 else if (currentObject.equals("lid2")) {
			// Same sequence as lid1; only the lid's target x (19) and the selected number differ.
			selectedShape=2;		
			activity.getSound()[2].play(); 
			lid2.registerEntityModifier(new MoveXModifier(0.8f, lid2.getX(), activity.getSize("w",19f)));
			lid2.registerEntityModifier(new MoveYModifier(0.8f, lid2.getY(), activity.getSize("w",38.5f)));
			lid2.registerEntityModifier(new RotationModifier(0.8f, 0.00f, -90f));
			shape2.setVisible(true);
			shape2.registerEntityModifier(new MoveYModifier(0.8f, shape2.getY(), activity.getSize("w", 32f),new IEntityModifier.IEntityModifierListener() {

				@Override
				public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
					
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
					registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
						

						public void onTimePassed(TimerHandler pTimerHandler) {
							unregisterUpdateHandler(pTimerHandler);

							activity.getMixingScene().createScene();
							SceneManager.getInstance().setScene(activity.getMixingScene());
							
						}
					}));
				}
			}));
			unregisterTouchArea(lid1);
			unregisterTouchArea(lid2);
			unregisterTouchArea(lid3);
			unregisterTouchArea(lid4);
		}
	else if (currentObject.equals("lid3")) {
		// Same sequence as lid1, with the lid's target x at 47.
		selectedShape=3;		
		activity.getSound()[2].play(); 
		lid3.registerEntityModifier(new MoveXModifier(0.8f, lid3.getX(), activity.getSize("w", 47f)));
		lid3.registerEntityModifier(new MoveYModifier(0.8f, lid3.getY(),  activity.getSize("w", 38.5f)));
		lid3.registerEntityModifier(new RotationModifier(0.8f, 0.00f, -90f));
		shape3.setVisible(true);
		shape3.registerEntityModifier(new MoveYModifier(0.8f, shape3.getY(),  activity.getSize("w", 32f),new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
					

					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);

						activity.getMixingScene().createScene();
						SceneManager.getInstance().setScene(activity.getMixingScene());
						
					}
				}));
			}
		}));
		unregisterTouchArea(lid1);
		unregisterTouchArea(lid2);
		unregisterTouchArea(lid3);
		unregisterTouchArea(lid4);
	}
	else if (currentObject.equals("lid4")) {
		// Same sequence as lid1, with the lid's target x at 70 and the shape stopping at 31
		// instead of 32.
		selectedShape=4;
		activity.getSound()[2].play(); 
		lid4.registerEntityModifier(new MoveXModifier(0.8f, lid4.getX(),  activity.getSize("w", 70f)));
		lid4.registerEntityModifier(new MoveYModifier(0.8f, lid4.getY(), activity.getSize("w", 38.5f)));
		lid4.registerEntityModifier(new RotationModifier(0.8f, 0.00f, -90f));
		shape4.setVisible(true);
		shape4.registerEntityModifier(new MoveYModifier(0.8f, shape4.getY(),  activity.getSize("w", 31f),new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
				
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				registerUpdateHandler(new TimerHandler(1.5f, new ITimerCallback() {
					

					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);

						activity.getMixingScene().createScene();
						SceneManager.getInstance().setScene(activity.getMixingScene());
						
					}
				}));
			}
		}));
		unregisterTouchArea(lid1);
		unregisterTouchArea(lid2);
		unregisterTouchArea(lid3);
		unregisterTouchArea(lid4);
			}
}
	/**
	 * Required by SpriteClickHandler; has no effect in this scene.
	 */
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {

	}

	/**
	 * The two arrow branches have empty bodies, so any call to this method changes nothing.
	 */
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite gameAnimatedSprite, String currentObject) {
		if(currentObject.equals("rightArrow"))
		{
			
		}
		else if(currentObject.equals("leftArrow"))
		{
			
		}
	}

	/**
	 * Required by SpriteClickHandler; has no effect here.
	 */
	public void stopDesireFunction(String currentObject) {

	}

}
