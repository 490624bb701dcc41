/*
 * Builds and runs the main menu scene. createResource must run first: it stores the static
 * instance and loads the texture regions, which createScene then uses to reset the scene's touch
 * settings and add the background, the start, settings and more-apps buttons, a settings panel and
 * an exit-confirmation dialog. Each clickable sprite is tagged with a string name and reports back
 * through SpriteClickHandler to identifyClickButton, which picks an action by that name. Panels
 * stay attached at scale zero while hidden and are shown by scaling them back up. Pressing start
 * moves to the selection scene after a short delay.
 */
package com.tormetia.cookies.maker.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.tormetia.cookies.maker.Game;
import com.tormetia.cookies.maker.interfaces.SpriteClickHandler;
import com.tormetia.cookies.maker.manager.ResourcesManager;
import com.tormetia.cookies.maker.manager.SceneManager;
import com.tormetia.cookies.maker.spritetouch.GameAnimatedSprite;
import com.tormetia.cookies.maker.spritetouch.GameSprite;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;

/**
 * The scene is also the click handler for its own sprites, and the sprite fields stay null until
 * createScene builds them.
 */
public class MenuScene extends Scene implements SpriteClickHandler {
	private TiledTextureRegion menuScreenRegion, menuScreenRegion1;
	private GameAnimatedSprite startButton, menuBg, transImg, yesButton,
			noButton, dialog;
	/**
	 * Assigned only in createResource, so getMenuSceneInstance returns null before that call.
	 */
	private static MenuScene instance;
	private Game activity;
	private TiledTextureRegion transImgRegion, dialogRegion;

	public static MenuScene getMenuSceneInstance() {
		return instance;
	}

	/**
	 * Must run before createScene, because every builder there reads activity and the regions set
	 * here. The two menu regions come from files with the same name in different folders.
	 */
	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
		transImgRegion = activity.getTransparentResource();
		dialogRegion = activity.getDialogResource();
		menuScreenRegion = getResourceManager().getAnimatedRegion(
				"gfx/menu_screen/", "menuscene.xml", new int[] { 0 }, 8);
		menuScreenRegion1 = getResourceManager().getAnimatedRegion(
				"gfx/cookingscene/", "menuscene.xml", new int[] { 0 }, 8);
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TiledTextureRegion getMenuResource() {
		return menuScreenRegion;
	}

	/**
	 * The call order sets draw order: the background is attached first so that everything after it
	 * draws on top, and the dialog comes last so its full-screen overlay covers the rest.
	 */
	public void createScene() {
		actionsOnScene();
		menuBg();
		startButton();
		dialog();
	}

	/**
	 * reset clears state left from an earlier showing. Front-to-back traversal means the topmost
	 * touch area, such as the dialog overlay, gets a touch before the sprites beneath it.
	 */
	private void actionsOnScene() {
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}

	/**
	 * Clearing modifiers first stops an earlier run from competing with the new one. The dialog
	 * then grows from 0 to 1 while spinning two full turns (720 degrees), both over 0.4 seconds.
	 */
	public void appearDialog() {
		registerTouchArea(transImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImg.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0.0f, 1.0f), new RotationModifier(0.4f,
						0.0f, 720f)));
	}

	/**
	 * Builds the dialog hidden: the overlay starts at scale zero, and the dialog, which is nested
	 * under it, also starts at zero.
	 */
	private void dialog() {
		transImg = activity.getAnimatedSprite(0.0f, 0.0f, 100.0f, 100.0f,
				transImgRegion);
		performActionsOnSprite(transImg, "transImg");
		registerTouchArea(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 0 });
		transImg.setScale(0.0f);

		dialog = activity.getAnimatedSprite(18.0f, 8.0f, 64.0f, 85.0f,
				dialogRegion);
		// Nesting means that scaling the overlay or the dialog to zero hides the whole stack at
		// once, and child positions are relative to the parent.
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0.0f);

		yesButton = activity.getAnimatedSprite(10.0f, 45.0f, 23.0f, 15.0f,
				dialogRegion);
		dialog.attachChild(yesButton);
		performActionsOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = activity.getAnimatedSprite(34.0f, 45.0f, 23.0f, 15.0f,
				dialogRegion);
		dialog.attachChild(noButton);
		performActionsOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });

	}

	/**
	 * After the delay, each loop cycle scales x from 1.1 to 1.0 and y from 1.0 to 1.1 over 1.4
	 * seconds, then reverses over another 1.4 seconds, with bounce easing, and repeats forever.
	 */
	private void animateSprite(GameAnimatedSprite icon, float delay) {
		icon.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new LoopEntityModifier(
						new SequenceEntityModifier(new ScaleModifier(1.4f,
								1.1f, 1.0f, 1.0f, 1.1f, EaseBounceOut
										.getInstance()), new ScaleModifier(
								1.4f, 1.0f, 1.1f, 1.1f, 1.0f, EaseBounceOut
										.getInstance())))));
	}

	/**
	 * After the delay, the sprite grows from scale 0 to 1 over one second with a bounce.
	 */
	private void appearSprite(GameAnimatedSprite sprite, float delay) {
		sprite.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(delay), new ScaleModifier(1.0f, 0.0f, 1.0f,
						EaseBounceOut.getInstance())));
		startButton.setScale(0.0f);
	}

	/**
	 * Tags the sprite with the name that identifyClickButton receives. The sprite is attached to
	 * the scene only when it has no parent, so children of the dialog or the settings panel keep
	 * their nesting.
	 */
	private void performActionsOnSprite(GameAnimatedSprite sprite,
			String distinguesh) {
		sprite.updateCurrentObject(distinguesh);
		sprite.setClickHandler(this);
		if (!sprite.hasParent()) {
			attachChild(sprite);
		}
	}

	private void startButton() {
		startButton = activity.getAnimatedSprite(40.0f, 38.0f, 20.0f, 33.0f,
				menuScreenRegion);
		startButton.animate(new long[] { 1 }, new int[] { 3 });
		performActionsOnSprite(startButton, "startButton");
		registerTouchArea(startButton);
		startButton.setScale(0.0f);
		// Timeline: the button starts at scale zero, begins growing at 1.5 seconds and starts its
		// pulse loop at 2.0 seconds.
		appearSprite(startButton, 1.5f);
		animateSprite(startButton, 2.0f);
		
		
		// Setting button
		settingbtn = activity.getAnimatedSprite(90.0f, 3.0f, 9.0f, 14.0f,
				menuScreenRegion);
		// Because the button is already attached here, the later performActionsOnSprite call only
		// tags it and sets the handler.
		attachChild(settingbtn);
		settingbtn.animate(new long[] { 1 }, new int[] { 4 });
		performActionsOnSprite(settingbtn, "settingbtn");
		registerTouchArea(settingbtn);
		
		// More apps
		morebtn = activity.getAnimatedSprite(78.0f, 3.0f, 9.0f, 14.0f,
				menuScreenRegion1);
		attachChild(morebtn);
		morebtn.animate(new long[] { 1 }, new int[] { 2 });
		performActionsOnSprite(morebtn, "morebtn");
		registerTouchArea(morebtn);
		
		// The panel's close, music and sound children get no name or touch area here; they are
		// registered only when the settings button is clicked.
		settingdialog = activity.getAnimatedSprite(23.0f, 24.0f, 57.0f, 57.0f,
				menuScreenRegion);
		attachChild(settingdialog);
		settingdialog.animate(new long[] { 1 }, new int[] { 5 });
		
		closebtn = activity.getAnimatedSprite(39.0f, 3.5f, 6.0f, 10.0f, menuScreenRegion);
		settingdialog.attachChild(closebtn);
		closebtn.animate(new long[] {1}, new int[] {1});
		
		musicbtn = activity.getAnimatedSprite(23.0f, 16.6f, 21.0f, 10.0f, menuScreenRegion);
		settingdialog.attachChild(musicbtn);
		musicbtn.animate(new long[] {1}, new int[] {6});
		
		soundbtn = activity.getAnimatedSprite(23.0f, 28.6f, 21.0f, 10.0f, menuScreenRegion);
		settingdialog.attachChild(soundbtn);
		soundbtn.animate(new long[] {1}, new int[] {7});
		
		settingdialog.setScale(0.0f);
	}

	/**
	 * Full-screen background drawn from frame 0 of the menu region.
	 */
	private void menuBg() {
		menuBg = activity.getAnimatedSprite(0.0f, 0.0f, 100.0f, 100.0f,
				menuScreenRegion);
		attachChild(menuBg);
		menuBg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private GameAnimatedSprite settingbtn, settingdialog, closebtn, musicbtn, soundbtn, morebtn, soundButton;
	
	/**
	 * Every tagged sprite calls this on a click. A stored soundInfo of 1 silences the click sound,
	 * so it plays when nothing is saved (0) or when the value is 2.
	 */
	public void identifyClickButton(TouchEvent e, String buttonName) {
		//여기서 동일한 볼륨으로 조절.
		if (activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			activity.getSound()[0].setVolume(0.2f);
			activity.getSound()[0].play();
		}
		// A touch on the overlay only plays the sound and triggers no action, so it catches taps
		// aimed at sprites behind the dialog.
		if (!buttonName.equals("transImg")) {
		if (buttonName.equals("yesButton")) {
			// Yes ends the process outright.
			System.exit(0);
		} else if (buttonName.equals("noButton")) {
			// No hides the overlay and the dialog together and stops the dialog's open animation.
			transImg.setScale(0.0f);
			dialog.clearEntityModifiers();
			dialog.setScale(0.0f);
		}
		
		else if (buttonName.equals("soundButton")) {
			if (soundButton.getCurrentTileIndex() == 2) {
				soundButton.animate(new long[] { 1 }, new int[] { 4 });
				activity.getEditor().putInt("soundInfo", 1);
				activity.getMusic()[0].pause();
			} else {
				soundButton.animate(new long[] { 1 }, new int[] { 2 });
				activity.getEditor().putInt("soundInfo", 2);
				activity.getMusic()[0].play();
			}
			activity.getEditor().commit();
		} else if (buttonName.equals("startButton")) {
			startButton.animate(new long[] { 1 }, new int[] { 3 });
			moveToNextScreen();
		} else if (buttonName.equals("settingbtn")) {
			// Opening settings hides the start button and stops its pulse, then registers the
			// panel's three buttons, and it does this again each time the panel opens.
			settingdialog.setScale(1.0f);
			startButton.clearEntityModifiers();
			startButton.setScale(0.0f);
			performActionsOnSprite(musicbtn, "musicbtn");
			registerTouchArea(musicbtn);
			performActionsOnSprite(soundbtn, "soundbtn");
			registerTouchArea(soundbtn);
			performActionsOnSprite(closebtn, "closebtn");
			registerTouchArea(closebtn);
		}
		// Close hides the panel and restores the start button with a plain pulse from 1.0 to 1.2
		// and back, two seconds each way.
		if (buttonName.equals("closebtn")) {
		settingdialog.setScale(0.0f);
		startButton.setScale(1.0f);
		startButton.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(2.0f, 1.0f, 1.2f), new ScaleModifier(2.0f, 1.2f, 1.0f))));
	}
			if(buttonName.equals("musicbtn")){
			if (musicbtn.getCurrentTileIndex() == 7) // sound on
			{
				musicbtn.animate(new long[] { 1 }, new int[] { 6 });
				

				activity.getMusic()[0].pause(); // stop sound

			}
			if (musicbtn.getCurrentTileIndex() == 6) { // sound off

				musicbtn.animate(new long[] { 1 }, new int[] { 7 });
				activity.getMusic()[0].play(); // play sound
			}
		}
			if(buttonName.equals("soundbtn")){
			if (soundbtn.getCurrentTileIndex() == 7) // sound on
			{
				soundbtn.animate(new long[] { 1 }, new int[] { 6 });

				// Saving 1 makes identifyClickButton skip the click sound; saving 2 turns it back
				// on.
				activity.getEditor().putInt("soundInfo", 1).commit(); // stop sound

			}
			if (soundbtn.getCurrentTileIndex() == 6) { // sound off

				soundbtn.animate(new long[] { 1 }, new int[] { 7 });
				activity.getEditor().putInt("soundInfo", 2).commit(); // play sound
			}
		}
			if(buttonName.equals("morebtn")){
			// Opens the developer page in the store app. If no activity can handle that URI,
			// ActivityNotFoundException triggers a fallback to the same page over https.
			try {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://developer?id=Sample+Dev+Studio")));
			} catch (ActivityNotFoundException anfe) {
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://play.google.com/store/apps/developer?id=Sample+Dev+Studio")));
			}
	}
		}
	}

	/**
	 * A 0.2-second DelayModifier runs on this scene. When it finishes, the selection scene's
	 * createScene is called and that scene is then made current.
	 */
	private void moveToNextScreen() {
		registerEntityModifier(new DelayModifier(0.2f,
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						activity.getSelectionscene().createScene();
						getSceneManager().setScene(
								activity.getSelectionscene());
					}
				}));
	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	/**
	 * Required by SpriteClickHandler and does nothing in this scene.
	 */
	public void stopDesireFunction(String currentObject) {
	}

	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameSprite sprite, String buttonName) {

	}

	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,
			GameAnimatedSprite sprite, String buttonName) {
		if (!buttonName.equals("rightArrow")) {
			if (buttonName.equals("leftArrow")) {
			}
		}

	}
}
