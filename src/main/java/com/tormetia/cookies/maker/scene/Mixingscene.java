/*
 * Runs the cookie game's mixing step as an AndEngine scene. Ingredients are dragged one at a time
 * onto a hidden target over the bowl. Each drop swaps in a pouring sprite and then, on a timer, a
 * filled-bowl layer, and it opens the next step by registering or showing the next sprite. The
 * order is baking, flour, butter bowl, first egg, second egg, milk, then spoon stirs. Sprites are
 * shown and hidden by setting their scale to 1 or 0. createResource must run before createScene;
 * the last stir reveals an arrow that switches to the flour scene.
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
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * The scene is its own click handler for every tagged sprite, so both callbacks below pick their
 * branch by comparing the tag string given in performActionsOnSprite.
 */
public class Mixingscene extends Scene implements SpriteClickHandler {

	/**
	 * Game activity that builds the sprites and supplies sounds, preferences and the shared dialog
	 * regions; it is set in createResource.
	 */
	private Game activity;
	// stirring stage reached with the spoon (0 to 3)
	int count;
	// a stir is on its timer, so moves over the bowl start no other; after the last stage it stays set
	boolean stirring;

	/**
	 * Tiled region of 36 frames; each sprite chooses its picture by frame index in animate, and
	 * the indices used here run from 0 to 33.
	 */
	private TiledTextureRegion sceneRegion;

	/**
	 * bg and nextarrow both use the two-frame next region, frame 0 for the background and frame 1
	 * for the arrow.
	 */
	private GameAnimatedSprite bg, little, nextarrow;
	private GameAnimatedSprite baking, flour1, flourin, milk, spoon, eggsin,
			eggsin2;
	/**
	 * Pouring and in-bowl layers, all created hidden in bowl() and shown by the drag timers.
	 */
	private GameAnimatedSprite flourinbowl, butterbowlrotate, eggbroke,
			bakinginbowl, butterinbowl;
	/**
	 * transpernt is the drop target that every drag tests with collidesWith; it is kept at scale 0
	 * so it is never drawn.
	 */
	private GameAnimatedSprite milkinbowl, transpernt, milkup, milkstirinbowl;
	private GameAnimatedSprite yesButton, noButton, transImg, dialog;

	private TiledTextureRegion dialogRegion, transImgRegion, nextRegion;
	private GameAnimatedSprite baking1, butter, bowl, cutbowl, cutlittle;
	private GameAnimatedSprite eggs1, cuteggs, egginbowl, egginbowl2;
	/**
	 * Set to the last scene that ran createResource; it stays null until then.
	 */
	private static Mixingscene instance;

	public static Mixingscene getMixingSceneInstance() {
		return instance;
	}

	/**
	 * Loads the regions that createScene reads, so it must be called first; it also publishes this
	 * object through getMixingSceneInstance.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		transImgRegion = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		sceneRegion = getResourceManager().getAnimatedRegion("gfx/mixing_screen/",
				"mixingscene.xml", new int[] { 0 }, 36);
		nextRegion = getResourceManager().getAnimatedRegion("gfx/mixing_screen/",
				"next.xml", new int[] { 0 }, 2);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	/**
	 * Gives other code access to the already loaded mixing sheet.
	 */
	public TiledTextureRegion getMixingResource() {
		return sceneRegion;
	}

	/**
	 * The call order here is the draw order, because AndEngine draws children in attach order: bg
	 * sits at the back and the dialog on top. initilazeVariable runs first so a rebuilt scene
	 * starts again at the first stir.
	 */
	public void createScene() {
		initilazeVariable();
		actionsOnScene();
		bg();
		bowl();
		cutbowl();
		transpernt();
		bakings();
		flour();
		littlebowl();
		eggsbowl();
		eggsins1();
		eggsins2();
		cuteggsbowl();
		milkpack();
		spoons();
		nextarrow();
		dialog();

	}

	/**
	 * Shows the exit dialog. transImg goes to full size, and the dialog grows from 0 to 1 while
	 * turning 720 degrees in 0.4 s. Clearing modifiers first stops an earlier pop-in from running
	 * alongside the new one.
	 */
	public void appearDialog() {
		registerTouchArea(transImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImg.setScale(1f);
		dialog.clearEntityModifiers();

		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720)));
	}

	/**
	 * Builds the exit dialog hidden. transImg holds dialog and dialog holds both buttons, so
	 * scaling transImg to 0 hides the whole group.
	 */
	private void dialog() {
		transImg = activity.getAnimatedSprite(0, 0, 100, 100,
				transImgRegion);
		// transImg has no parent yet, so performActionsOnSprite attaches it to the scene.
		performActionsOnSprite(transImg, "transImg");
		registerTouchArea(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 0 });
		transImg.setScale(0f);

		dialog = activity.getAnimatedSprite(18, 8, 64, 85, dialogRegion);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0f);

		// The buttons are attached to dialog before performActionsOnSprite, so they keep that
		// parent and move and scale with it; dialog-region frames 3 and 0 are their pictures.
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
	 * The arrow is touchable from the start but stays at scale 0 until the last stir finishes.
	 */
	private void nextarrow() {
		nextarrow = activity.getAnimatedSprite(90, 45, 9, 15, nextRegion);
		attachChild(nextarrow);
		nextarrow.animate(new long[] { 1l }, new int[] { 1 });
		performActionsOnSprite(nextarrow, "nextarrow");
		registerTouchArea(nextarrow);
		nextarrow.setScale(0f);
	}

	/**
	 * Tags the sprite with distinguesh and makes this scene its handler. A sprite that already has
	 * a parent, such as the dialog buttons or sprites attached just before this call, keeps that
	 * parent.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!(sprite.hasParent()))
			attachChild(sprite);
	}

	private void initilazeVariable() {
		count = 0;
		stirring = false;
	}

	/**
	 * reset() clears entity state left from an earlier run. Binding on action down and on move
	 * keeps a drag tied to the sprite first pressed, so a fast finger that leaves the sprite's
	 * bounds still moves it.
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

		bg = activity.getAnimatedSprite(0, 0, 100, 100, nextRegion);
		attachChild(bg);
		bg.animate(new long[] { 1 }, new int[] { 0 });

	}

	/**
	 * Drop target over the bowl, 15 by 10 in getAnimatedSprite's units.
	 */
	private void transpernt() {
		transpernt = activity.getAnimatedSprite(45, 54, 15, 10, sceneRegion);
		attachChild(transpernt);
		transpernt.animate(new long[] { 1 }, new int[] { 33 });
		transpernt.setScale(0f);
	}

	/**
	 * Same place and size as bowl but frame 6. Because it is attached after every layer that
	 * bowl() creates, it is drawn over all of them.
	 */
	private void cutbowl() {
		cutbowl = activity.getAnimatedSprite(37, 54, 37, 37, sceneRegion);
		attachChild(cutbowl);
		cutbowl.animate(new long[] { 1 }, new int[] { 6 });

	}

	/**
	 * Creates the bowl and every layer that later appears in or over it, each hidden at scale 0.
	 * Layers created without a frame here get theirs from animate when a drag timer shows them.
	 */
	private void bowl() {
		bowl = activity.getAnimatedSprite(37, 54, 37, 37, sceneRegion);
		attachChild(bowl);
		bowl.animate(new long[] { 1 }, new int[] { 5 });

		bakinginbowl = activity.getAnimatedSprite(42, 52, 33, 37, sceneRegion);
		attachChild(bakinginbowl);
		bakinginbowl.setScale(0f);

		flourinbowl = activity.getAnimatedSprite(37, 54, 32, 37, sceneRegion);
		attachChild(flourinbowl);
		flourinbowl.setScale(0f);

		baking1 = activity.getAnimatedSprite(40, 35, 30, 45, sceneRegion);
		attachChild(baking1);
		baking1.animate(new long[] { 1 }, new int[] { 3 });
		baking1.setScale(0f);

		flour1 = activity.getAnimatedSprite(37, 35, 30, 45, sceneRegion);
		attachChild(flour1);
		flour1.animate(new long[] { 1 }, new int[] { 22 });
		flour1.setScale(0f);

		butterbowlrotate = activity.getAnimatedSprite(37, 35, 20, 35,
				sceneRegion);
		attachChild(butterbowlrotate);
		butterbowlrotate.animate(new long[] { 1 }, new int[] { 25 });
		butterbowlrotate.setScale(0f);

		butterinbowl = activity
				.getAnimatedSprite(37, 54, 38, 37, sceneRegion);
		attachChild(butterinbowl);
		butterinbowl.setScale(0f);

		eggbroke = activity.getAnimatedSprite(50, 35, 15, 20, sceneRegion);
		attachChild(eggbroke);
		eggbroke.animate(new long[] { 1 }, new int[] { 17 });
		eggbroke.setScale(0f);

		egginbowl = activity.getAnimatedSprite(48, 54, 15, 20, sceneRegion);
		attachChild(egginbowl);
		egginbowl.setScale(0f);

		egginbowl2 = activity.getAnimatedSprite(55, 54, 15, 20, sceneRegion);
		attachChild(egginbowl2);
		egginbowl2.setScale(0f);

		milkup = activity.getAnimatedSprite(50, 35, 30, 50, sceneRegion);
		attachChild(milkup);
		milkup.animate(new long[] { 1 }, new int[] { 30 });
		milkup.setScale(0f);

		milkinbowl = activity.getAnimatedSprite(36, 56, 35, 25, sceneRegion);
		attachChild(milkinbowl);
		milkinbowl.setScale(0f);

		milkstirinbowl = activity.getAnimatedSprite(38, 56, 35, 25, sceneRegion);
		attachChild(milkstirinbowl);
		milkstirinbowl.setScale(0f);
		// Starts on frame 10, which the first stir sets again when it shows this layer.
		milkstirinbowl.animate(new long[] { 500 }, new int[] { 10 });
	}

	
	/**
	 * First egg, hidden and with no touch area until the butter drop registers one.
	 */
	private void eggsins1() {
		eggsin = activity.getAnimatedSprite(77, 54, 25, 30, sceneRegion);
		attachChild(eggsin);
		eggsin.animate(new long[] { 1 }, new int[] { 15 });
		performActionsOnSprite(eggsin, "eggsin");
		eggsin.setScale(0f);

	}

	/**
	 * Second egg, which only gets a touch area when the first egg lands.
	 */
	private void eggsins2() {
		eggsin2 = activity.getAnimatedSprite(78.7f, 60, 20, 25, sceneRegion);
		attachChild(eggsin2);
		eggsin2.animate(new long[] { 1 }, new int[] { 16 });
		performActionsOnSprite(eggsin2, "eggsin2");
		eggsin2.setScale(0f);

	}

	/**
	 * little is the dragged butter bowl, and butter and cutlittle are its children, so they follow
	 * the drag and hide with it. All three are shown together once the flour has landed.
	 */
	private void littlebowl() {
		little = activity.getAnimatedSprite(8, 57, 20, 37, sceneRegion);
		attachChild(little);
		little.animate(new long[] { 1 }, new int[] { 24 });
		performActionsOnSprite(little, "little");
		registerTouchArea(little);
		little.setScale(0f);

		butter = activity.getAnimatedSprite(0, 0, 21, 34, sceneRegion);
		little.attachChild(butter);
		butter.animate(new long[] { 1 }, new int[] { 7 });
		butter.setScale(0f);

		cutlittle = activity.getAnimatedSprite(0, 0, 20, 37, sceneRegion);
		little.attachChild(cutlittle);
		cutlittle.animate(new long[] { 1 }, new int[] { 26 });
		cutlittle.setScale(0f);
	}

	/**
	 * eggs1 and cuteggs appear after the flour and are hidden again when the second egg lands.
	 */
	private void eggsbowl() {
		eggs1 = activity.getAnimatedSprite(78, 57, 20, 37, sceneRegion);
		attachChild(eggs1);
		eggs1.animate(new long[] { 1 }, new int[] { 24 });
		eggs1.setScale(0f);
	}

	private void cuteggsbowl() {
		cuteggs = activity.getAnimatedSprite(78, 57, 20, 37, sceneRegion);
		attachChild(cuteggs);
		cuteggs.animate(new long[] { 1 }, new int[] { 26 });
		cuteggs.setScale(0f);

	}

	/**
	 * Baking is the only ingredient both visible and touchable at the start. It slides in over 0.8
	 * s from x -10 to activity.getSize("w", 8).
	 */
	private void bakings() {
		baking = activity.getAnimatedSprite(-10, 35, 20, 50, sceneRegion);
		attachChild(baking);
		baking.animate(new long[] { 1 }, new int[] { 0 });
		performActionsOnSprite(baking, "baking");
		registerTouchArea(baking);
		baking.registerEntityModifier(new MoveXModifier(0.8f, baking.getX(),
				activity.getSize("w", 8)));
	}

	/**
	 * Flour slides in visible but gets no touch area until baking reaches the bowl, so it cannot
	 * be dragged first.
	 */
	private void flour() {
		flourin = activity.getAnimatedSprite(120, 35, 20, 50, sceneRegion);
		attachChild(flourin);
		flourin.animate(new long[] { 1 }, new int[] { 20 });
		performActionsOnSprite(flourin, "flourin");
		flourin.registerEntityModifier(new MoveXModifier(0.8f, flourin.getX(),
				activity.getSize("w", 78)));
		
	}

	/**
	 * Milk is touchable at once but slides in hidden, and it is only shown 1.9 s after the second
	 * egg lands.
	 */
	private void milkpack() {
		milk = activity.getAnimatedSprite(120, 35, 20, 50, sceneRegion);
		attachChild(milk);
		milk.animate(new long[] { 1 }, new int[] { 28 });
		performActionsOnSprite(milk, "milk");
		registerTouchArea(milk);
		milk.registerEntityModifier(new MoveXModifier(0.8f, milk.getX(),
				activity.getSize("w", 78)));
		milk.setScale(0f);

	}

	/**
	 * The spoon is also touchable but hidden; it appears 2 s after the milk lands.
	 */
	private void spoons() {
		spoon = activity.getAnimatedSprite(120, 40, 13, 30, sceneRegion);
		attachChild(spoon);
		spoon.animate(new long[] { 1 }, new int[] { 32 });
		performActionsOnSprite(spoon, "spoon");
		registerTouchArea(spoon);
		spoon.registerEntityModifier(new MoveXModifier(0.8f, spoon.getX(),
				activity.getSize("w", 78)));
		spoon.setScale(0f);
	}

	

	/**
	 * Plays click sound 0 at volume 0.3 unless the stored soundInfo value is 1 (the default of 0
	 * plays it), then acts on the tag.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String clickedSpriteStr) {
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.3f);
			activity.getSound()[0].play();
		}
		// Empty branch: a tap on the backdrop only plays the click sound.
		if (clickedSpriteStr.equals("transImg")) {

		} else if (clickedSpriteStr.equals("yesButton")) {
			// Yes ends the whole process through System.exit, not just this scene.
			System.exit(0);
		} else if (clickedSpriteStr.equals("noButton")) {
			// No hides the backdrop and dialog. Clearing modifiers stops a pop-in that is still
			// running from raising the dialog's scale again.
			transImg.setScale(0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0f);

		} else if (clickedSpriteStr.equals("nextarrow")) {
			// Stops the arrow's endless pulse before this scene is cleared. The flour scene is
			// built before setScene so it is complete when shown.
			nextarrow.clearEntityModifiers();
			SceneManager.getInstance().clearCurrentScene(
					Mixingscene.this);
			activity.getFlourScene().createScene();
			SceneManager.getInstance().setScene(activity.getFlourScene());

		}
	}

	/**
	 * The GameSprite overload does nothing; every draggable here is a GameAnimatedSprite.
	 */
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite touchSprite, String curruntObjectDistinguish) {

	}

	/**
	 * Called on each drag event of a tagged sprite. Each branch centres the sprite under the
	 * finger and then tests it against transpernt. On overlap it hides the dragged sprite, shows a
	 * pouring sprite and starts a timer that swaps in the in-bowl layer. Every timer unregisters
	 * itself when it fires, so each one runs only once.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite touchedSprite, String curruntObjectDistinguish) {

		if (curruntObjectDistinguish.equals("baking")) {
			// Centres the sprite on the finger: a touch at (300, 200) on a 40 by 100 sprite sets
			// its position to (280, 150).
			touchedSprite.setPosition(
					event.getX() - (touchedSprite.getWidth() / 2),
					event.getY() - (touchedSprite.getHeight() / 2));
			if (baking.collidesWith(transpernt)) {
				baking.setScale(0f);
				// Flour becomes draggable only here, which keeps the baking-before-flour order.
				registerTouchArea(flourin);

				baking1.setScale(1f);
				activity.getSound()[3].play();
				// After 1 s, bakinginbowl replaces the pouring sprite at frame 2, and sound 3
				// (started just above) is paused.
				registerUpdateHandler(new TimerHandler(1f,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								baking1.setScale(0f);
								bakinginbowl.setScale(1f);
								bakinginbowl.animate(new long[] { 1 },
										new int[] { 2 });
								activity.getSound()[3].pause();
							}
						}));
			}
		}
		if (curruntObjectDistinguish.equals("flourin")) {
			touchedSprite.setPosition(
					event.getX() - (touchedSprite.getWidth() / 2),
					event.getY() - (touchedSprite.getHeight() / 2));
			if (flourin.collidesWith(transpernt)) {
				flourin.setScale(0f);
				flour1.setScale(1f);
				registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						flour1.setScale(0f);
						flourinbowl.setScale(1f);
						flourinbowl.animate(new long[] { 1 },
								new int[] { 19 });
						// A further 1.5 s later, 2.5 s after the drop, the butter bowl, both eggs
						// and eggs1 and cuteggs appear together.
						registerUpdateHandler(new TimerHandler(1.5f,new ITimerCallback() {
							@Override
							public void onTimePassed(
									TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								little.setScale(1f);
								cutlittle.setScale(1f);
								eggs1.setScale(1f);
								cuteggs.setScale(1f);
								butter.setScale(1f);
								eggsin.setScale(1f);
								eggsin2.setScale(1f);
							}
						}));
					}
				}));
			}
		}
		if (curruntObjectDistinguish.equals("little")) {
			touchedSprite.setPosition(
					event.getX() - (touchedSprite.getWidth() / 2),
					event.getY() - (touchedSprite.getHeight() / 2));
			if (little.collidesWith(transpernt)) {
				little.setScale(0f);
				// The first egg gets its touch area here, so eggs can only go in after the butter.
				registerTouchArea(eggsin);
				butterbowlrotate.setScale(1f);
				activity.getSound()[3].play();
				// This pour is the shortest, at 0.2 s, before the butter layer shows frame 8.
				registerUpdateHandler(new TimerHandler(0.2f,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								butterbowlrotate.setScale(0f);
								activity.getSound()[3].pause();
								butterinbowl.setScale(1f);
								butterinbowl.animate(
										new long[] { 1 },
										new int[] { 8 });
							}
						}));
			}
		}
		if (curruntObjectDistinguish.equals("eggsin")) {
			touchedSprite.setPosition(
					event.getX() - (touchedSprite.getWidth() / 2),
					event.getY() - (touchedSprite.getHeight() / 2));
			if (eggsin.collidesWith(transpernt)) {
				eggsin.setScale(0f);
				// Registering the second egg only now means the two eggs must go in one after the
				// other.
				registerTouchArea(eggsin2);
				eggbroke.setScale(1f);
				activity.getSound()[6].play();
				registerUpdateHandler(new TimerHandler(0.7f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								eggbroke.setScale(0f);
								egginbowl.setScale(1f);
								activity.getSound()[6].pause();
								egginbowl.animate(new long[] { 1 },
										new int[] { 14 });
							}
						}));
			}
		}
		if (curruntObjectDistinguish.equals("eggsin2")) {
			touchedSprite.setPosition(
					event.getX() - (touchedSprite.getWidth() / 2),
					event.getY() - (touchedSprite.getHeight() / 2));
			if (eggsin2.collidesWith(transpernt)) {
				eggsin2.setScale(0f);
				eggbroke.setScale(1f);
				activity.getSound()[6].play();
				registerUpdateHandler(new TimerHandler(0.7f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								eggbroke.setScale(0f);
								activity.getSound()[6].pause();
								egginbowl2.setScale(1f);
								eggs1.setScale(0f);
								cuteggs.setScale(0f);
								egginbowl2.animate(new long[] { 1 },
										new int[] { 14 });
								// 1.9 s after the second egg layer shows, milk is shown; it
								// already has a touch area from milkpack.
								registerUpdateHandler(new TimerHandler(
										1.9f, new ITimerCallback() {
											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
												unregisterUpdateHandler(pTimerHandler);
												milk.setScale(1f);

											}
										}));
							}
						}));

			}

		}

		if (curruntObjectDistinguish.equals("milk")) {

			touchedSprite.setPosition(
					event.getX() - (touchedSprite.getWidth() / 2),
					event.getY() - (touchedSprite.getHeight() / 2));

			if (milk.collidesWith(transpernt)) {
				milk.setScale(0f);
				milkup.setScale(1f);
				// A 0.4 s pour, then milkinbowl at frame 29; 2 s later the spoon appears.
				registerUpdateHandler(new TimerHandler(0.4f,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								milkup.setScale(0f);
								milkinbowl.setScale(1f);
								milkinbowl.animate(new long[] { 1 },
										new int[] { 29 });
								registerUpdateHandler(new TimerHandler(2f,
										new ITimerCallback() {

											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
												unregisterUpdateHandler(pTimerHandler);
												spoon.setScale(1f);

											}
										}));
							}
						}));
			}
		}
		// Stir stages are keyed on count. Each if block sets stirring before its timer starts, so
		// the later blocks in this same call see it set; one move event starts at most one stage.
		// Example: count 0, then after 1 s count becomes 1 with frame 10, then frames 11 and 12,
		// and the last stage waits 1.5 s before showing frame 13.
		if (curruntObjectDistinguish.equals("spoon")) {

			touchedSprite.setPosition(event.getX()
					- (touchedSprite.getWidth() / 2),
					event.getY() - (touchedSprite.getHeight() / 2));

			// The first stir hides every separate ingredient layer and leaves the single mixture
			// sprite at frame 10.
			if (spoon.collidesWith(transpernt) && count == 0 && !stirring) {
				stirring = true;

				registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						stirring = false;
						milkstirinbowl.setScale(1f);
						count = 1;
						bakinginbowl.setScale(0f);
						flourinbowl.setScale(0f);
						butterinbowl.setScale(0f);
						egginbowl.setScale(0f);
						egginbowl2.setScale(0f);
						milkinbowl.setScale(0f);
						milkstirinbowl
								.animate(new long[] { 500 }, new int[] { 10 });
					}
				}));
			}
			// Stages 1 and 2 each take 1 s and show mixture frames 11 and 12.
			if (spoon.collidesWith(transpernt) && count == 1 && !stirring) {
				stirring = true;

				milk.setScale(0f);
				milkstirinbowl.setScale(1f);
				registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						stirring = false;
						count = 2;
						milkstirinbowl
								.animate(new long[] { 500 }, new int[] { 11 });

					}
				}));
			}

			if (spoon.collidesWith(transpernt) && count == 2 && !stirring) {
				stirring = true;

				milk.setScale(0f);
				milkstirinbowl.setScale(1f);
				registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						unregisterUpdateHandler(pTimerHandler);
						stirring = false;
						count = 3;
						milkstirinbowl
								.animate(new long[] { 500 }, new int[] { 12 });

					}
				}));
			}

			// On the last stage the spoon loses its touch area, and the next arrow pulses between
			// scale 1.0 and 1.2 for 1.1 s each way, looping without end.
			if (spoon.collidesWith(transpernt) && count == 3 && !stirring) {
				stirring = true;

				milk.setScale(0f);

				registerUpdateHandler(new TimerHandler(1.5f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								unregisterUpdateHandler(pTimerHandler);
								milkstirinbowl.animate(new long[] { 500 },
										new int[] { 13 });
								unregisterTouchArea(spoon);
								nextarrow.setScale(1f);
								nextarrow
										.registerEntityModifier(new LoopEntityModifier(
												new SequenceEntityModifier(
														new ScaleModifier(1.1f,
																1.0f, 1.2f),
														new ScaleModifier(1.1f,
																1.2f, 1.0f))));

							}
						}));

			}

		}

	}

	/**
	 * Nothing happens when a drag ends; this method is empty.
	 */
	@Override
	public void stopDesireFunction(String touchSpriteObject) {

	}

}
