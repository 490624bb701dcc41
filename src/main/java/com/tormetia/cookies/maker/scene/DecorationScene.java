/*
 * Runs the cookie decorating screen as an AndEngine scene. The background, plate and shaped cookie
 * come first, then the public animate methods add draggable decorations and collect them in
 * arraylist. createResource must run before createScene, because it sets activity and loads every
 * region the builders use. Tapping next freezes the decorations and shows eat, share and home
 * buttons on the HUD. Share and eat go through a full-screen PNG capture on external storage, and
 * eat then shows that file in an Android image view, where each touch cuts a round bite out of it.
 */
package com.tormetia.cookies.maker.scene;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.tormetia.cookies.maker.Game;
import com.tormetia.cookies.maker.interfaces.SpriteClickHandler;
import com.tormetia.cookies.maker.manager.ResourcesManager;
import com.tormetia.cookies.maker.manager.SceneManager;
import com.tormetia.cookies.maker.spritetouch.GameAnimatedSprite;
import com.tormetia.cookies.maker.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class DecorationScene extends Scene implements SpriteClickHandler,View.OnTouchListener
{
	Game activity;
	TiledTextureRegion bgreg;
	GameSprite bg;
	TextureRegion  bgregion;
	TiledTextureRegion region;
	private GameAnimatedSprite background,plate,cookie,fruitinplate,eatbtn,sharebtn
	,capturebtn,homebtn,icings,candy,yogurt,basket,next,transImg,dialog,
	yesButton,noButton,sprinkle;
	TiledTextureRegion btnregion,plateregion,fruitregion
	,icingregion,candyregion,sprinkleregion;
	ArrayList<GameAnimatedSprite> arraylist;
	DecorationScene instance;
	private boolean shareButtonClick;
	private boolean saveButtonClick;
	private int screenWidth;
	private int screenHeight;
	private TiledTextureRegion dialogRegion;
	private Bitmap image;
	private TiledTextureRegion  transImgRegion;
	
	public void createResource()
	{
		// activity is read by every builder and callback below, so it has to be set here before
		// createScene runs.
		activity=Game.getGameInstance();
		instance=this;
		transImgRegion = activity.getTransparentResource();  
		bgreg=ResourcesManager.getInstance().getAnimatedRegion("gfx/decoration_screen/","bgs.xml", new int[]{0},15);
		// btnregion is one atlas holding the cookie shapes, the next arrow and the HUD buttons,
		// told apart only by frame index.
		btnregion=ResourcesManager.getInstance().getAnimatedRegion("gfx/decoration_screen/","btnimages.xml",new int[]{0},20);
		plateregion=ResourcesManager.getInstance().getAnimatedRegion("gfx/decoration_screen/","plate.xml",new int[]{0},15);
		fruitregion=ResourcesManager.getInstance().getAnimatedRegion("gfx/decoration_screen/","fruits.xml",new int[]{0},15);
		candyregion=ResourcesManager.getInstance().getAnimatedRegion("gfx/decoration_screen/","candy.xml",new int[]{0},15);
		icingregion=ResourcesManager.getInstance().getAnimatedRegion("gfx/decoration_screen/","icings.xml",new int[]{0},15);
		sprinkleregion=ResourcesManager.getInstance().getAnimatedRegion("gfx/decoration_screen/","sprinkles.xml",new int[]{0},15);
		dialogRegion	= activity.getDialogResource();  
	}
	public void createScene()
	{
		// The order matters: initilazeVariable creates arraylist and reads the screen size before
		// anything uses them, and background, plate and cookie are attached in that order so each
		// is drawn over the one before.
		activity.mdecoList();
		initilazeVariable();
		actionsOnScene();
		makeDirectory();
		background();
		plate();
		cookie();
		next();

		lastButtons();
		dialog();
	} //End create scene

	// ************************** Initialize Variables Start **************************
	private void initilazeVariable()
	{
		// Holds every decoration added by the animate methods, so they can be unregistered, hidden
		// for eating or tested against the basket as a group.
		arraylist				= new ArrayList<GameAnimatedSprite>();
		saveButtonClick			= false;
		shareButtonClick		= false;
		// The raw pixel size feeds getSize; on a 1080 x 1920 screen getSize("w", 100) gives 1080.
		DisplayMetrics dm		= new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight 			= dm.heightPixels;
		screenWidth				= dm.widthPixels;
	}
	// ************************** Initialize Variables End **************************

	//******************************************* Actions On Scene Start ****************************************
	private void actionsOnScene()
	{
		reset();
		setCullingEnabled(true);
		// Front-to-back traversal lets the most recently attached decoration take a touch before
		// the ones under it.
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		// Binding a touch area on action down keeps move events going to the touched sprite even
		// when the finger runs ahead of it, and the drag code in moveParticularSprite depends on
		// this.
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	//******************************************* Actions On Scene End ****************************************
	public void appearDialog()
	{
		// The dialog is hidden by scale, not by detaching, so showing it means registering the
		// touch areas again and scaling it back up.
		registerTouchArea(transImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImg.setScale(1f);
		// Over 0.4 s the dialog grows from 0 to full size while turning 720 degrees, which is two
		// full spins.
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0f, 1f),new RotationModifier(0.4f, 0f, 720f)));
	}
	private void dialog()
	{

		transImg= activity.getAnimatedSprite(0, 0, 100, 100, transImgRegion);  
		activity.getHud().attachChild(transImg);
		performActionOnSprite(transImg, "transImg");  
		// transImg covers the whole HUD, and its branch in identifyClickButton does nothing, so
		// taps that land on it are absorbed.
		registerTouchArea(transImg);
		transImg.animate(new long[]{1}, new int[]{0});   
		// Scaling the cover to 0 also hides the dialog and both buttons, because they are its
		// children.
		transImg.setScale(0f);

		dialog= activity.getAnimatedSprite(18, 8, 64, 85, dialogRegion);  
		transImg.attachChild(dialog);	
		dialog.animate(new long[]{1}, new int[]{1});  
		// The dialog has its own scale of 0 so that the scale modifier in appearDialog can start
		// from nothing.
		dialog.setScale(0f);

		yesButton = activity.getAnimatedSprite(10, 45, 23, 15, dialogRegion);  
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		// The yes and no buttons use frames 3 and 0 of the same dialog atlas.
		yesButton.animate(new long[]{1}, new int[]{3}); 

		noButton = activity.getAnimatedSprite(34, 45, 23, 15, dialogRegion);  
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1}, new int[]{0}); 
	}

	// ************************** Plate Start **************************
	private void plate()
	{
		plate=activity.getAnimatedSprite(35,22, 50, 75, plateregion);
		plate.animate(new long[]{1}, new int[]{0});
		attachChild(plate);
	}
	// ************************** Plate End **************************

	// ************************** Cookie Start **************************
	private void cookie()
	{
		cookie=activity.getAnimatedSprite(39,27,40,60,btnregion);

		// Shapes 1 to 4 map to frames 5, 3, 2 and 4 of btnregion; for any other value no animate
		// call is made.
		if (activity.getSelectionscene().selectedShape == 1)
		{
			cookie.animate(new long[]{1}, new int[]{5});	
		}
		else if (activity.getSelectionscene().selectedShape == 2)
		{
			cookie.animate(new long[]{1}, new int[]{3});
		}
		else if (activity.getSelectionscene().selectedShape == 3)
		{
			cookie.animate(new long[]{1}, new int[]{2});
		}
		else if (activity.getSelectionscene().selectedShape == 4)
		{
			cookie.animate(new long[]{1}, new int[]{4});

		}
		attachChild(cookie);
	}
	// ************************** Cookie End **************************

	// ************************** Sprinkle Start **************************
	public void animatesprinkle(int p)
	{
		// Each call creates a new sprite, so earlier sprinkles stay on screen and the sprinkle
		// field points only at the newest; the others are reached through arraylist.
		sprinkle=activity.getAnimatedSprite(55,38,15,20, sprinkleregion);
		attachChild(sprinkle);

		performActionOnSprite(sprinkle, "sprinkle");
		registerTouchArea(sprinkle);
		sprinkle.animate(new long[]{1}, new int[]{p});	
		arraylist.add(sprinkle);
		// Adding any decoration reveals the next button, so the player can move on after the first
		// one.
		shownext();
	}
	// ************************** Sprinkle End **************************

	// ************************** Plate Animated Start **************************
	public void animateplate(int j)
	{
		// Unlike the decoration methods, this only changes the frame of the one plate sprite and
		// creates nothing.
		plate.animate(new long[]{1}, new int[]{j});
	}
	// ************************** Plate Animated End **************************

	// ************************** Candy Animated Start **************************
	public void animatecandy(int candy2)
	{
		// Candy follows the same pattern as sprinkles: a new sprite per call, draggable under the
		// key "candy" and tracked in arraylist.
		candy=activity.getAnimatedSprite(35,50,10,13, candyregion);
		attachChild(candy);

		performActionOnSprite(candy, "candy");
		registerTouchArea(candy);
		candy.animate(new long[]{1}, new int[]{candy2});	
		arraylist.add(candy);
		shownext();
	}
	// ************************** Candy Animated End **************************

	// ************************** Fruit Animated Start **************************
	public void animatefruit(int j)
	{			 

		// Fruit is the one decoration type that the GameSprite overload of moveParticularSprite
		// registers again.
		fruitinplate=activity.getAnimatedSprite(37,45,15,23, fruitregion);
		attachChild(fruitinplate);

		fruitinplate.animate(new long[]{1}, new int[]{j});	
		performActionOnSprite(fruitinplate, "fruitinplate");
		registerTouchArea(fruitinplate);
		arraylist.add(fruitinplate);
		shownext();
	}
	// ************************** Fruit Animated End **************************

	// ************************** Icing Animated Start **************************
	public void animateIcing(int i)
	{
		icings=activity.getAnimatedSprite(40,28,15,15, icingregion);
		attachChild(icings);

		performActionOnSprite(icings, "icings");
		registerTouchArea(icings);
		icings.animate(new long[]{1}, new int[]{i});
		arraylist.add(icings);
		shownext();
	}
	// ************************** Icing Animated End **************************
	// ************************** Next Animated Start **************************
	private void next() 
	{
		// next starts at scale 0 and gets no touch area here; shownext is what makes it visible
		// and tappable.
		next=activity.getAnimatedSprite(80, 10, 11, 15.3f, btnregion);
		next.animate(new long[]{1}, new int[]{15});
		attachChild(next);

		performActionOnSprite(next, "next");
		next.setScale(0f);
	}
	// ************************** Next Animated End **************************
	public void shownext() 
	{
		next.setScale(1f);
		// The loop pulses the button from 1 to 1.2 and back, 2.2 s per cycle, until the next
		// branch of identifyClickButton clears it.
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(1.1F, 1f, 1.2f), new ScaleModifier(1.1F, 1.2f, 1f))));
		registerTouchArea(next);
	}

	// ************************* Eat && Share Button && Home Start ************************
	private void lastButtons()
	{
		// The three HUD buttons are built hidden at scale 0 and stay above the scene, since they
		// sit on the HUD; the next branch of identifyClickButton scales them to 1.
		eatbtn=activity.getAnimatedSprite(10, 30, 80, 15, btnregion);
		eatbtn.animate(new long[]{1}, new int[]{19});
		activity.getHud().attachChild(eatbtn);
		performActionOnSprite(eatbtn, "eatbtn");
		registerTouchArea(eatbtn);
		eatbtn.setScale(0f);

		sharebtn=activity.getAnimatedSprite(90, 6, 10, 15, btnregion);
		sharebtn.animate(new long[]{1}, new int[]{17});
		activity.getHud().attachChild(sharebtn);
		performActionOnSprite(sharebtn, "sharebtn");
		registerTouchArea(sharebtn);
		sharebtn.setScale(0f);

		homebtn=activity.getAnimatedSprite(75, 6, 10, 15, btnregion);
		homebtn.animate(new long[]{1}, new int[]{12});
		activity.getHud().attachChild(homebtn);
		performActionOnSprite(homebtn, "homebtn");
		registerTouchArea(homebtn);
		homebtn.setScale(0f);}
	// ************************* Eat && Share Button && Home End ************************

	// ************************** Bg Animated Start **************************
	private void background()
	{
		background=activity.getAnimatedSprite(0, 0, 100, 100, bgreg);
		background.animate(new long[]{1}, new int[]{0});
		attachChild(background);
	}
	// ************************** Bg Animated End **************************

	// ************************** Bgs Animated Start **************************
	public void animatebg(int i)
	{
		background.animate(new long[]{1}, new int[]{i});
	}
	// ************************** Bgs Animated End **************************



	// ************************** *  Preforming On Sprite,Displaying Scene,capturing Image,Image Directory  ,Sharing Picture  Start **************************

	private void performActionOnSprite(GameAnimatedSprite p, String string)
	{
		// The string becomes the key that identifyClickButton and moveParticularSprite compare,
		// and the click handler sends those callbacks to this scene.
		p.updateCurrentObject(string);
		p.setClickHander(this);
		// Sprites already attached to the HUD or to another sprite keep that parent; only loose
		// sprites are attached to the scene.
		if (!p.hasParent())
		{
			this.attachChild(p);
		}
	}
	private float getSize(String string, float f)
	{
		// Turns a percentage into pixels: "w" uses the width and any other string uses the height,
		// so 50 on a 1920-high screen gives 960.
		float y = 0;
		if(string.equals("w"))
		{
			y= (f/100)*screenWidth;
		}
		else
		{
			y= (f/100)*screenHeight;
		}
		return y;
	} 
	public File pictureDirectory;
	private void captureImage(final String action) 
	{
		// The file name is fixed, so each capture overwrites the last, and sharePic and
		// setImageToImageView read the same path back.
		String screenCapperFileName = "Cookies Maker.png";
		final String fileToBeMadeinSD = pictureDirectory.getAbsolutePath() + "/"+screenCapperFileName;

		ScreenCapture firstSnapShot = new ScreenCapture();
		// The capture entity is attached to the scene, and it grabs the rectangle from (0,0) to
		// the full screen width and height.
		attachChild(firstSnapShot);
		firstSnapShot.capture(0, 0, (int) getSize("w",100) , (int) getSize("h",100) , fileToBeMadeinSD, new ScreenCapture.IScreenCaptureCallback() 
		{
			@Override
			public void onScreenCaptured(String pFilePath) {

				// For eating, the real decorations and cookie are hidden once the snapshot exists,
				// because the image view now shows them.
				if (action.equals("eatPic")) 
				{
					activity.toastOnUIThread("Now Start Eats");
					for (int i = 0; i < arraylist.size(); i++) {
						arraylist.get(i).setVisible(false);
					}
					if (fruitinplate != null) {
						fruitinplate.setVisible(false);
					}
					cookie.setVisible(false);  
					setImageToImageView(); 

				} else 
				{
					// Save and share captures bring the HUD buttons back to full size before
					// acting.
					sharebtn.setScale(1f);
					eatbtn.setScale(1f);
					if (capturebtn != null) {
						capturebtn.setScale(1f);
					}
					homebtn.setScale(1f);				
					if(action.equals("share"))
					{
						sharePic();
					}
					else
					{
						activity.toastOnUIThread("Picture is saved in directory Sample Studio Directory.");

					}
				}
			}

			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) 
			{
				activity.toastOnUIThread("Capture fail");
			}
		});
	}
	private void makeDirectory() 
	{
		// mkdir creates only this one folder under the external storage root, and its result is
		// not checked.
		pictureDirectory = new File(Environment.getExternalStorageDirectory() + "/Sample Studio");
		if (!pictureDirectory.exists())
		{
			pictureDirectory.mkdir();
		}
	} 
	private void sharePic()
	{
		activity.runOnUpdateThread(new Runnable() 
		{
			@Override
			public void run()
			{
				File picture = new File(Environment.getExternalStorageDirectory() + "/Sample Studio/Cookies Maker.png");
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				// The file is shared as a file URI with type image/png through the system chooser.
				sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
			}
		});			
	}
	
	private void setImageToImageView()
	{
				activity.runOnUiThread(new Runnable() 
				{
					@Override
					public void run()
					{
						// The Handler is created inside the UI thread runnable, so the 10 ms
						// delayed step also runs on the UI thread, shows the view and then decodes
						// the capture.
						new Handler().postDelayed(new Runnable() 
						{
							@Override
							public void run() 
							{
								setVisibleInvisibleToImageView(View.VISIBLE);
								image = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Sample Studio/Cookies Maker.png");
								activity.getViewForEat().setImageBitmap(image);  
								// From here on, touches on the eat view go to onTouch in this
								// scene, which bites the picture.
								activity.getViewForEat().setOnTouchListener(DecorationScene.this);
							}
						},10);
					}

				});
			}
			
			private void setVisibleInvisibleToImageView(final int visiblibleOrNot) 
			{
				activity.runOnUiThread(new Runnable() 
				{
					@Override
					public void run()
					{
						activity.getViewForEat().setVisibility(visiblibleOrNot);
					}
				});
			}
		/**
		 * Dispatches a tap by the key set in performActionOnSprite; the dialog keys are checked
		 * first, then next, capture, share, home and eat.
		 */
		@Override 
	// ************************** *  Preforming On Sprite,Displaying Scene,capturing Image,Image Directory  , Sharing Picture  End **************************

	// ************************** * identify ClickButton ,  stopDesireFunction  , moveParticularSprite ,  Collision ,   Eat Operation   on View Start **************************
	public void identifyClickButton(TouchEvent pSceneTouchEvent, String currentObject) 
	{
		// closeButtons and yesButton both hide the dialog the same way: the cover goes to scale 0
		// and the dialog's spin and scale modifiers are cleared.
		if(currentObject.equals("closeButtons"))
		{
			transImg.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);

		}
		else if(currentObject.equals("transImg"))
		{

		}
		else if(currentObject.equals("yesButton"))
		{
			transImg.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);

			// The HUD children are detached on the update thread, so the entity tree does not
			// change during a draw.
			activity.runOnUpdateThread(new Runnable() {

				@Override
				public void run() 
				{
					activity.getHud().detachChildren();
				}
			});
			
			// The current scene is cleared before the menu scene is rebuilt and shown.
			SceneManager.getInstance().clearCurrentScene(SceneManager.getInstance().getCurrentScene());
			activity.getMenuScene().createScene();
			getSceneManager().setScene(activity.getMenuScene());
			if(activity.viewForEat != null)
			{
				activity.setVisibleInvisibleToImageView(View.INVISIBLE);
			}
		}
		else if(currentObject.equals("noButton"))
		{

			// No ends the whole process, not only this screen.
			System.exit(0);
		}
		else
		{
			if(currentObject.equals("next"))
			{
				// Tapping next stops the pulse, hides the Android list and icon views on the UI
				// thread, shows the HUD buttons and unregisters the cookie and every decoration so
				// they can no longer be dragged.
				next.clearEntityModifiers();
				activity.runOnUiThread(new Runnable() 
				{
					@Override
					public void run() 
					{
						activity.mListView.setVisibility(View.INVISIBLE);
						activity.mIconsView.setVisibility(View.INVISIBLE);
					}
				});
				next.setScale(0f);
				eatbtn.setScale(1f);
				homebtn.setScale(1f);
				sharebtn.setScale(1f);

				unregisterTouchArea(cookie);
				for (int i = 0; i < arraylist.size(); i++) {
					unregisterTouchArea(arraylist.get(i));		
				}
			}
			if (currentObject.equals("capturebtn")) 
			{
				saveButtonClick = true;
				captureImage("takepic");
				capturebtn.setScale(1f);
				homebtn.setScale(1f);
				sharebtn.setScale(1f);
				eatbtn.setScale(1f);
			} 
			else if (currentObject.equals("sharebtn"))
			{
				// The flag records that a capture file now exists, so a later eat can reuse it
				// instead of capturing again.
				shareButtonClick = true;
				captureImage("share");
			} 
			else
			{	
				if(currentObject.equals("homebtn"))
				{
					homebtn.setScale(0f);
					eatbtn.setScale(0f);
					sharebtn.setScale(0f);		

					activity.getMenuScene().createScene();
					SceneManager.getInstance().setScene(activity.getMenuScene());
				}
				if (currentObject.equals("eatbtn")) 
				{
					activity.invisibleAdmob();
					sharebtn.setScale(0f);
					eatbtn.setScale(0f);
					homebtn.setScale(0f);
					// After an earlier save or share, eat hides the decorations and cookie and
					// loads the existing file; otherwise captureImage("eatPic") takes a fresh
					// snapshot and does the hiding in its callback.
					if (saveButtonClick == true || shareButtonClick == true) 
					{
						for (int i = 0; i < arraylist.size(); i++) 
						{
							arraylist.get(i).setVisible(false);
							if (candy != null) {
								candy.setVisible(false);
							}
							if (yogurt != null) {
								yogurt.setVisible(false);
							}
							setImageToImageView();
						}
						cookie.setVisible(false);
					}
					else
					{
						captureImage("eatPic");  
					}
				}
			}
		}
	}
	@Override
	public void stopDesireFunction(String currentObject) {
	}
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent, GameSprite p,String currentObject)
	{
		if (currentObject.equals("arraylist"))
		{
			// Unlike the other overload, this moves the sprite by half its own size from where it
			// already is, not to the touch point.
			p.setPosition(p.getX()-(p.getWidth()/2), p.getY()-(p.getHeight()/2));	
			if(!arraylist.isEmpty())
			{
				registerTouchArea(fruitinplate);
			}
		}
	}
	@Override
	public void moveParticularSprite(TouchEvent pSceneTouchEvent,GameAnimatedSprite p,String currentObject) 
	{
		// Each drag key centres the sprite under the finger; a touch at (300, 200) on a 40 x 60
		// sprite moves it to (280, 170).
		if (currentObject.equals("btncontainer")) 
		{
			p.setPosition(pSceneTouchEvent.getX()-(p.getWidth()/2), pSceneTouchEvent.getY()-(p.getHeight()/2));
		}
		if (currentObject.equals("fruitinplate")) 
		{
			p.setPosition(pSceneTouchEvent.getX()-(p.getWidth()/2), pSceneTouchEvent.getY()-(p.getHeight()/2));	
		}
		if (currentObject.equals("candy")) 
		{
			p.setPosition(pSceneTouchEvent.getX()-(p.getWidth()/2), pSceneTouchEvent.getY()-(p.getHeight()/2));
		}
		if (currentObject.equals("sprinkle")) 
		{
			p.setPosition(pSceneTouchEvent.getX()-(p.getWidth()/2), pSceneTouchEvent.getY()-(p.getHeight()/2));
		}
		if (currentObject.equals("icings")) 
		{
			p.setPosition(pSceneTouchEvent.getX()-(p.getWidth()/2), pSceneTouchEvent.getY()-(p.getHeight()/2));
		}
	}
	// ********* * detect the collision of a basket with the GameAnimatedSprite*************
	public void EraseElement()
	{
		// Any decoration whose bounds overlap the basket sprite is hidden but stays in arraylist.
		for (int i = 0; i < arraylist.size(); i++) 
		{
			if(arraylist.get(i).collidesWith(basket)) 
			{
				arraylist.get(i).setVisible(false);
			}
		}
	}
	// ********* * cut a round bite out of the image at the touched point *************
	public Bitmap getBittenBitmap(Bitmap bitmap, float x, float y)
	{
		// The size comes from the image field, not the parameter; onTouch passes image, so the two
		// are the same bitmap.
		int width = image.getWidth();
		int height =image.getHeight();
		// Create a transparent bitmap through ARGB 8888
		Bitmap transparentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// Construct a canvas with the width and height of the original image, the canvas pixel will fill the entire transparent bitmap
		Canvas canvas = new Canvas(transparentBitmap);

		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAntiAlias(false);
		// First draw the bite circle
		canvas.drawCircle(x, y, activity.getSize("w", 4.16f),paint);

		// SRC_OUT keeps the image only outside the circle
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));    

		// SRC_OUT draws the picture only where the destination is empty, so the circle area stays
		// transparent. Storing the result in image makes bites build up from one touch to the
		// next.
		canvas.drawBitmap(bitmap, 0, 0, paint);
		this.image = transparentBitmap;

		return transparentBitmap;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, final MotionEvent event)
	{
		switch (event.getAction())
		{
		// Only a finger going down takes a bite and plays sound 5, and returning true keeps the
		// view getting the rest of the gesture. View coordinates are used as bitmap pixels, so
		// bites land under the finger only when the view shows the bitmap at its own scale.
		case MotionEvent.ACTION_DOWN: 
		{
			activity.getSound()[5].play();
			activity.getViewForEat().setImageBitmap(getBittenBitmap(image, event.getX(), event.getY()));
			break;
		}

		}
		return true;
	}
	// ************************** *  identify ClickButton ,  stopDesireFunction  , moveParticularSprite ,    Collision ,   Eat Operation  on View End **************************

	private SceneManager getSceneManager() {return SceneManager.getInstance();}
}
