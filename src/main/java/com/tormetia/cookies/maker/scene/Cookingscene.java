/*
 * Runs the oven step of the cookie game as an AndEngine scene: the player drags the shaped cookie
 * into the oven, waits while it bakes, taps the oven's open control to reveal the baked cookie,
 * then taps a pulsing arrow to move on to the decoration scene. createResource must run before
 * createScene, because it stores the singleton, fetches the activity and loads the texture regions
 * that every sprite builder reads. createScene resets the scene and builds the sprites in order.
 * Touchable sprites are wired through performActionsOnSprite, so taps reach identifyClickButton
 * and drags reach the GameAnimatedSprite overload of moveParticularSprite. An exit dialog stays at
 * scale zero until appearDialog shows it.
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
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Cookingscene extends Scene implements SpriteClickHandler {

	/**
	 * Set only by createResource, so getCookingSceneInstance returns null until that has run.
	 */
	private static Cookingscene instance;

	public int count1, count2;
	private int selectedShake;


	/**
	 * Static, so every instance shares it; initilazeVariable sets it back to 0 on each
	 * createScene.
	 */
	public static int selectedFlavour;

	private GameAnimatedSprite bg, button, cooker, clotch, open, open1,
			cookie, bakedCookie, ovendoor, ovendoorclose, ovendoorclose1,
			transpernt, nextarrow,dialog, yesButton, noButton,transImg;


	private TiledTextureRegion transImgRegion,dialogRegion,
			cookingScreenRegion, nextRegion;


	private Game activity;


	public static Cookingscene getCookingSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();

		transImgRegion = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();

		getResourceManager().getTiledRegion(32, 28,
				"gfx/splash_screen/black_img.png", 1, 1);

		// The sprites below take frames 4 to 22 of this region by index, so reordering the frames
		// in cookingscene.xml changes what each sprite shows.
		cookingScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/cookingscene/",
				"cookingscene.xml", new int[] { 0 },
				25);
		nextRegion = getResourceManager().getAnimatedRegion(
				"gfx/cookingscene/",
				"next.xml", new int[] { 0 },
				2);

	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getCookingResource() {
		return cookingScreenRegion;

	}

	/**
	 * Order matters: children draw in attach order, so the cookie is drawn over the cooker and the
	 * dialog, built last, covers everything. cookie() also reads selectedShape from the selection
	 * scene, so that scene must have set it first.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		cooker();
		button();
		open();
		cookie();
		closedoor();
		nextarrow();
		dialog();
	}

	
	 /**
	  * Clearing the dialog's modifiers first keeps a repeated call from stacking animations. The
	  * dialog then grows from 0 to full size while spinning 720 degrees over 0.4 seconds.
	  */
	 public void appearDialog()
	 { 
		 registerTouchArea(transImg);
		 registerTouchArea(yesButton);
		
		 registerTouchArea(noButton);
		 transImg.setScale(1);
		 dialog.clearEntityModifiers();
		
		 dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1.0f),new RotationModifier(0.4f, 0, 720)));
	 }
	  
	private void dialog() {
		
		// A 100 by 100 overlay that starts at scale 0. The dialog is its child, so scaling the
		// overlay alone hides or shows both.
		transImg = activity.getAnimatedSprite(0, 0, 100, 100,
				transImgRegion);
		performActionsOnSprite(transImg, "transImg");
		registerTouchArea(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 0 });
		transImg.setScale(0);

		dialog = activity
				.getAnimatedSprite(18, 8, 64, 85, dialogRegion);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = activity.getAnimatedSprite(10, 45, 23, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(34, 45, 23, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });

	}

	/**
	 * The string passed in becomes the sprite's current object, and identifyClickButton compares
	 * against it. The hasParent check keeps yesButton and noButton on the dialog instead of moving
	 * them onto the scene.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent())
			attachChild(sprite);
	}

	private void initilazeVariable() {
		selectedFlavour = 0;
		count1 = 0;
		count2 = 0;
	}

	/**
	 * Touch areas are checked front to back, and action-down binding keeps later move events on
	 * the sprite first touched, which lets the cookie drag work.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	private void bg() {
		bg = activity.getAnimatedSprite(0,
				0, 100, 100, nextRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });

	}

	private void cooker() {

		cooker = activity.getAnimatedSprite(3, 35.5f, 60,
				62, cookingScreenRegion);
		cooker.animate(new long[] { 1 }, new int[] { 12 });
		attachChild(cooker);

		// Kept at scale 0 so it doesn't show; moveParticularSprite uses it as the drop target for
		// the dragged cookie.
		transpernt = activity.getAnimatedSprite(19, 60, 15,
				15, cookingScreenRegion);
		transpernt.animate(new long[] { 1 }, new int[] { 22 });
		attachChild(transpernt);
		transpernt.setScale(0);

		ovendoor = activity.getAnimatedSprite(
				11.5f, 35.5f, 10,
				62, cookingScreenRegion);
		ovendoor.animate(new long[] { 1 }, new int[] { 14 });
		attachChild(ovendoor);

		clotch = activity
				.getAnimatedSprite(7, 85, 50, 62, cookingScreenRegion);
		clotch.animate(new long[] { 1 }, new int[] { 21 });
		attachChild(clotch);
	}

	private void button() {
		button = activity.getAnimatedSprite(49.7f,
				60.3f, 6, 10, cookingScreenRegion);
		button.animate(new long[] { 1 }, new int[] { 13 });
		attachChild(button);
	}

	private void open() {
		open = activity.getAnimatedSprite(48.7f,
				78, 9, 7, cookingScreenRegion);
		open.animate(new long[] { 1 }, new int[] { 4 });
		attachChild(open);

		// Sits exactly over open and stays hidden and at scale 0 until the baking timer swaps it
		// in; it is the tap target that opens the oven.
		open1 = activity.getAnimatedSprite(48.7f,
				78, 9, 7, cookingScreenRegion);
		open1.animate(new long[] { 1 }, new int[] { 5 });
		attachChild(open1);
		performActionsOnSprite(open1, "open1");
		registerTouchArea(open1);
		open1.setVisible(false);
		open1.setScale(0);

	}

	/**
	 * Both closed-door frames cover the cooker and start hidden. The drop shows the first, and the
	 * timer replaces it with the second.
	 */
	private void closedoor() {
		ovendoorclose = activity.getAnimatedSprite(
				3, 35.5f, 60,
				62, cookingScreenRegion);
		ovendoorclose.animate(new long[] { 1 }, new int[] { 15 });
		attachChild(ovendoorclose);
		ovendoorclose.setVisible(false);

		ovendoorclose1 = activity.getAnimatedSprite(3,
				35.5f, 60, 62,
				cookingScreenRegion);
		ovendoorclose1.animate(new long[] { 1 }, new int[] { 16 });
		attachChild(ovendoorclose1);
		ovendoorclose1.setVisible(false);

	}

	private void cookie() {
		
		
			
			cookie = activity.getAnimatedSprite(63,
					75, 30, 22,
					cookingScreenRegion);
			// Shapes 1 to 4 pick frames 20, 11, 9 and 18. Any other value leaves the sprite on its
			// default frame.
			if(activity.getSelectionscene().selectedShape==1)
			cookie.animate(new long[] { 1 }, new int[] { 20 });
			else if(activity.getSelectionscene().selectedShape==2)
				cookie.animate(new long[] { 1 }, new int[] { 11 });
			else if(activity.getSelectionscene().selectedShape==3)
				cookie.animate(new long[] { 1 }, new int[] { 9 });
			else if(activity.getSelectionscene().selectedShape==4)
				cookie.animate(new long[] { 1 }, new int[] { 18 });

			attachChild(cookie);
			performActionsOnSprite(cookie, "cookie");
			registerTouchArea(cookie);
			
			bakedCookie = activity.getAnimatedSprite(63,
					75, 30, 22,
					cookingScreenRegion);
			// Each baked frame is one below its raw frame; shape 2, for example, gives raw 11 and
			// baked 10.
			if(activity.getSelectionscene().selectedShape==1)
			bakedCookie.animate(new long[] { 1 }, new int[] { 19 });
			else if(activity.getSelectionscene().selectedShape==2)
				bakedCookie.animate(new long[] { 1 }, new int[] { 10 });
			else if(activity.getSelectionscene().selectedShape==3)
				bakedCookie.animate(new long[] { 1 }, new int[] { 8 });
			else if(activity.getSelectionscene().selectedShape==4)
				bakedCookie.animate(new long[] { 1 }, new int[] { 17 });
			
			attachChild(bakedCookie);
			bakedCookie.setVisible(false);

		

	}

	private void nextarrow() {
		nextarrow = activity.getAnimatedSprite(83, 35, 9, 15, nextRegion);
		nextarrow.animate(new long[] { 1 }, new int[] { 1 });
		attachChild(nextarrow);
		performActionsOnSprite(nextarrow, "nextarrow");
		registerTouchArea(nextarrow);
		nextarrow.setScale(0);
	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {

	}

	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		// Sound plays unless the preference is exactly 1; a missing key reads as 0, so it plays by
		// default.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(.3f);
			activity.getSound()[0].play();
		}
		
		if (currentObject.equals("transImg")) {
			
		} else if (currentObject.equals("yesButton")) {
			// Ends the whole process, not just this scene.
			System.exit(0);
		} else if (currentObject.equals("noButton")) {
			
			transImg.setScale(0);

			dialog.clearEntityModifiers();
			dialog.setScale(0);
		} else if (currentObject.equals("nextarrow")) {
			// Stopping the arrow's endless pulse and clearing this scene must both happen before
			// the decoration scene is built and shown.
			nextarrow.clearEntityModifiers();
			SceneManager.getInstance().clearCurrentScene(this);
			activity.getDecorationScene().createScene();
			SceneManager.getInstance().setScene(
					activity.getDecorationScene());
		}
		// A plain if rather than else-if, but the names are distinct, so at most one branch runs
		// per tap.
		if (currentObject.equals("open1")) {
			
			// Pauses the oven sound started on the drop. The arrow then goes from scale 0 to 1 and
			// pulses 1.0 to 1.2 and back, 2.2 seconds per cycle, until nextarrow is tapped.
			activity.getSound()[8].pause();
			cookie.setScale(0);
			bakedCookie.setVisible(true);
			ovendoorclose1.setScale(0);
			ovendoor.setVisible(true);

			ovendoor.setScale(1);
			
			nextarrow.setScale(1);
			nextarrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.1f,1.0f, 1.2f),new ScaleModifier(1.1f,1.2f, 1.0f))));

		}

	}

	public int getSelectedShake() {
		return selectedShake;
	}

	@Override
	public void stopDesireFunction(String currentObject) {

	}

	@Override
	public void moveParticularSprite(TouchEvent event, GameAnimatedSprite sprite,
			String currentObject) {

		if (currentObject.equals("cookie")) {
			
				// Centres the cookie under the finger; a 30 wide sprite touched at x 50 gets x 35.
				cookie.setPosition(
						event.getX() - cookie.getWidth() / 2,
						event.getY() - cookie.getHeight() / 2);
			
			// dropping the cookie into the oven closes the door and starts baking
			if (cookie.collidesWith(transpernt)) {
				// Unregistering the cookie first ends further drags, so this block runs once. The
				// cookie is then snapped to a fixed spot inside the oven, and the dial turns for 6
				// seconds.
				ovendoor.setVisible(false);
				unregisterTouchArea(cookie);
				cookie.setPosition(activity.getSize("w", 16), activity.getSize("h", 57));
				ovendoorclose.setVisible(true);
				activity.getSound()[8].play();
				button.registerEntityModifier(new RotationModifier(6, 0, 360));
				// Fires once after 5.5 seconds, because the callback unregisters its own handler;
				// this is slightly before the dial's 6-second turn ends.
				registerUpdateHandler(new TimerHandler(5.5f,
						new ITimerCallback() {
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								unregisterTouchArea(cookie);
								ovendoorclose.setVisible(false);

								ovendoorclose1.setVisible(true);
								open.setScale(0);
								open1.setVisible(true);
								open1.setScale(1);

							}
						}));

			}

		}

	}

}
