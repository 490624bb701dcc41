/*
 * Hosts the game in one Android activity: it builds the camera, engine and HUD, loads the shared
 * textures, sounds and music, creates every scene and starts on the splash scene, and holds the
 * Android views used while decorating. Scenes and sprites reach it through the static instance set
 * in onCreate, and use its getters, its getSize percentages and its sprite factories. Taps on the
 * decoration icons and list arrive on the UI thread and are passed to the engine's update thread,
 * which changes the decoration scene. Code on the engine's thread goes the other way, through the
 * runOnUiThread wrappers. The back key opens the current scene's dialog.
 */
package com.tormetia.cookies.maker;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.tormetia.cookies.maker.manager.ResourcesManager;
import com.tormetia.cookies.maker.manager.SceneManager;
import com.tormetia.cookies.maker.scene.Cookingscene;
import com.tormetia.cookies.maker.scene.DecorationScene;
import com.tormetia.cookies.maker.scene.FlourScene;
import com.tormetia.cookies.maker.scene.MenuScene;
import com.tormetia.cookies.maker.scene.Mixingscene;
import com.tormetia.cookies.maker.scene.Selectionscene;
import com.tormetia.cookies.maker.scene.SplashScene;
import com.tormetia.cookies.maker.spritetouch.GameAnimatedSprite;
import com.tormetia.cookies.maker.spritetouch.GameSprite;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;

public class Game extends Activity {

	/**
	 * Name of the private preferences file that holds the purchase flags and the other values read
	 * through getSharedPreferences().
	 */
	private static final String PREFERENCES = "cookies_maker";
	// the purchase keys of the six decoration lists, in the order of the icons
	private static final String[] PURCHASE_KEYS = { "bg_value", "plate_value",
			"fruit_value", "candy_value", "icing_value", "sprinkle_value" };
	/**
	 * List positions from this index on are locked until their category's purchase key is true, so
	 * positions 0 to 5 always apply.
	 */
	private static final int FIRST_LOCKED_ITEM = 6;

	/**
	 * Set in onCreate and never cleared, so it is null until the first onCreate runs.
	 */
	private static Game gameInstance;

	private Camera camera;
	private Engine engine;
	private HUD hud;
	/**
	 * Callers pick a sound by its index, in the order loaded in loadResources: 0 is click.wav, 3
	 * pour.wav, 6 egg.wav and 8 oven.wav.
	 */
	private Sound[] sound;
	private Music[] music;
	private TextureRegion[] splashRegion;
	private TiledTextureRegion transparentRegion, dialogRegion;

	private SplashScene splashScene;
	private MenuScene menuScene;
	private Selectionscene selectionscene;
	private Mixingscene mixingScene;
	private FlourScene flourScene;
	private Cookingscene cookingscene;
	private DecorationScene decorationScene;

	public ListView mListView;
	public ViewGroup mIconsView;
	public ImageView viewForEat;
	private View adView;
	/**
	 * One adapter per decoration category, indexed like PURCHASE_KEYS and like the children of the
	 * icons view.
	 */
	private BaseAdapter[] adapters;
	/**
	 * The category whose list is shown. It starts at 0, so the background list shows first, and
	 * only showCategory writes it.
	 */
	private int category;

	public static Game getGameInstance() {
		return gameInstance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the scenes are created below, so any code they run that calls getGameInstance
		// already gets this activity.
		gameInstance = this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The camera spans the display in pixels, so getSize percentages scale with the screen: on
		// a 1280 by 720 display, getSize("w", 50) is 640.
		camera = new Camera(0, 0, dm.widthPixels, dm.heightPixels);
		engine = new Engine(camera);
		hud = new HUD();
		camera.setHUD(hud);

		setContentView(R.layout.game);
		((RenderSurfaceView) findViewById(R.id.render_view)).setRenderer(engine);
		decorationViews();

		// prepareManager must run before loadResources, which takes the manager from getInstance.
		ResourcesManager.prepareManager(engine, this, camera,
				engine.getVertexBufferObjectManager());
		loadResources();
		createScenes();
	}

	private void loadResources() {
		ResourcesManager resources = ResourcesManager.getInstance();
		splashRegion = resources.loadEntireResource("gfx/splash_screen/",
				"splash.xml", 1);
		transparentRegion = resources.getAnimatedRegion("gfx/game/",
				"transparent.xml", new int[] { 0 }, 1);
		dialogRegion = resources.getAnimatedRegion("gfx/game/", "dialog.xml",
				new int[] { 0 }, 4);
		// Each sound's position in this array becomes its index in getSound(), so reordering the
		// array changes which sound every caller plays.
		sound = resources.loadSoundResource(new String[] { "click.wav",
				"sound1.wav", "box.wav", "pour.wav", "sound4.wav", "bite.wav",
				"egg.wav", "sound7.wav", "oven.wav" });
		music = resources.loadMusicResource(new String[] { "music.wav" });
	}

	private void createScenes() {
		splashScene = new SplashScene();
		menuScene = new MenuScene();
		selectionscene = new Selectionscene();
		mixingScene = new Mixingscene();
		flourScene = new FlourScene();
		cookingscene = new Cookingscene();
		decorationScene = new DecorationScene();
		// Every scene loads its resources before the splash scene is built and shown; createScene
		// is called here for the splash scene only.
		splashScene.createResource();
		menuScene.createResource();
		selectionscene.createResource();
		mixingScene.createResource();
		flourScene.createResource();
		cookingscene.createResource();
		decorationScene.createResource();

		splashScene.createScene();
		SceneManager.getInstance().setScene(splashScene);
	}

	private void decorationViews() {
		mListView = (ListView) findViewById(R.id.list_view);
		mIconsView = (ViewGroup) findViewById(R.id.icons_view);
		viewForEat = (ImageView) findViewById(R.id.view_for_eat);
		adView = findViewById(R.id.ad_view);
		// The order matters: icon child i, adapters[i], PURCHASE_KEYS[i] and case i of applyItem
		// must all mean the same category.
		adapters = new BaseAdapter[] { new BgListAdapter(this),
				new PlateListAdapter(this), new FruitListAdapter(this),
				new CandyListAdapter(this), new IcingListAdapter(this),
				new SprinkleListAdapter(this) };

		// Each icon selects the category of its position, so the icons view may hold at most six
		// children.
		for (int i = 0; i < mIconsView.getChildCount(); i++) {
			// A copy made on each pass, because the listener needs a final value and i keeps
			// changing.
			final int iconCategory = i;
			mIconsView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showCategory(iconCategory);
				}
			});
		}
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				// A locked item of an unpaid category is dropped silently. For example, position 8
				// in the fruit list (category 2) does nothing while fruit_value is false, and
				// applies once fruit_value is true.
				if (position >= FIRST_LOCKED_ITEM
						&& !getPurchased(PURCHASE_KEYS[category])) {
					return;
				}
				// category is read now, on the UI thread; a later icon tap could change the field
				// before the update thread runs applyItem.
				final int itemCategory = category;
				// Sprite changes go to the engine's update thread instead of the UI thread that
				// delivers the click.
				runOnUpdateThread(new Runnable() {
					public void run() {
						applyItem(itemCategory, position);
					}
				});
			}
		});
	}

	private void showCategory(int newCategory) {
		// Keeps category and the shown adapter in step, because item clicks rely on both.
		category = newCategory;
		mListView.setAdapter(adapters[category]);
	}

	private void applyItem(int itemCategory, int position) {
		// Category numbers follow the adapters array. The default case takes 5, the sprinkles, and
		// any other value.
		switch (itemCategory) {
		case 0:
			decorationScene.animatebg(position);
			break;
		case 1:
			decorationScene.animateplate(position);
			break;
		case 2:
			decorationScene.animatefruit(position);
			break;
		case 3:
			decorationScene.animatecandy(position);
			break;
		case 4:
			decorationScene.animateIcing(position);
			break;
		default:
			decorationScene.animatesprinkle(position);
		}
	}

	public void mdecoList() {
		// Views may only be changed on the UI thread, so this can be called from the engine's
		// thread. It shows the last chosen category's list again, which is the background list on
		// the first round.
		runOnUiThread(new Runnable() {
			public void run() {
				showCategory(category);
				mIconsView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		engine.start();
	}

	@Override
	protected void onPause() {
		// The engine stops before the activity pauses, and onResume starts it again.
		engine.stop();
		super.onPause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is handled here; every other key keeps the default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Each game scene shows its own exit dialog; on the splash scene nothing happens.
		Scene current = SceneManager.getInstance().getCurrentScene();
		if (current == menuScene) {
			menuScene.appearDialog();
		} else if (current == selectionscene) {
			selectionscene.appearDialog();
		} else if (current == mixingScene) {
			mixingScene.appearDialog();
		} else if (current == flourScene) {
			flourScene.appearDialog();
		} else if (current == cookingscene) {
			cookingscene.appearDialog();
		} else if (current == decorationScene) {
			// the dialog shows under the eaten picture: the picture lets its taps through
			viewForEat.setOnTouchListener(null);
			decorationScene.appearDialog();
		}
		// The back key is always consumed, so it never finishes the activity, even on the splash
		// scene.
		return true;
	}

	public GameAnimatedSprite getAnimatedSprite(float x, float y, float width,
			float height, TiledTextureRegion region) {
		// All four arguments are percentages of the camera, converted by getSize: x and width
		// against the width, y and height against the height.
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				getSize("w", width), getSize("h", height), region,
				engine.getVertexBufferObjectManager());
	}

	public GameSprite getSimpleSprite(float x, float y, float width,
			float height, TextureRegion region) {
		return new GameSprite(getSize("w", x), getSize("h", y), getSize("w",
				width), getSize("h", height), region,
				engine.getVertexBufferObjectManager());
	}

	// a percentage of the camera's width ("w") or height
	public float getSize(String side, float percent) {
		// Any side other than "w" counts as height. Example: with a camera 800 wide, getSize("w",
		// 47) is 47 / 100 * 800 = 376.
		if (side.equals("w")) {
			return percent / 100 * camera.getWidth();
		}
		return percent / 100 * camera.getHeight();
	}

	public TextureRegion[] getSplashResourceRegion() {
		return splashRegion;
	}

	public TiledTextureRegion getTransparentResource() {
		return transparentRegion;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	public MenuScene getMenuScene() {
		return menuScene;
	}

	public Selectionscene getSelectionscene() {
		return selectionscene;
	}

	public Mixingscene getMixingScene() {
		return mixingScene;
	}

	public FlourScene getFlourScene() {
		return flourScene;
	}

	public Cookingscene getcookingscene() {
		return cookingscene;
	}

	public DecorationScene getDecorationScene() {
		return decorationScene;
	}

	public SharedPreferences getSharedPreferences() {
		// Overloads Activity's method with the game's one private file, so every caller reads and
		// writes the same values.
		return getSharedPreferences(PREFERENCES, MODE_PRIVATE);
	}

	public SharedPreferences.Editor getEditor() {
		// Each call returns a new editor, and its changes are kept only after commit or apply.
		return getSharedPreferences().edit();
	}

	// billing is not part of this game's files: the stored record answers unpaid until something sets it
	public boolean getPurchased(String key) {
		// A missing key reads as false, so locked items stay locked until something stores true.
		return getSharedPreferences().getBoolean(key, false);
	}

	public Sound[] getSound() {
		return sound;
	}

	public Music[] getMusic() {
		return music;
	}

	public HUD getHud() {
		return hud;
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	public void setVisibleInvisibleToImageView(final int visibility) {
		// Posted to the UI thread so code on the engine's thread can show or hide the picture;
		// visibility is a View constant such as View.VISIBLE.
		runOnUiThread(new Runnable() {
			public void run() {
				viewForEat.setVisibility(visibility);
			}
		});
	}

	// the ad service is not part of this game's files: its slot is hidden
	public void invisibleAdmob() {
		runOnUiThread(new Runnable() {
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}

	public Engine getEngine() {
		return engine;
	}

	public TextureManager getTextureManager() {
		return engine.getTextureManager();
	}

	public MusicManager getMusicManager() {
		return engine.getMusicManager();
	}

	public SoundManager getSoundManager() {
		return engine.getSoundManager();
	}

	public void runOnUpdateThread(Runnable runnable) {
		// Queues the runnable on the engine's update thread, where the engine updates its scenes.
		engine.runOnUpdateThread(runnable);
	}

	public void toastOnUIThread(final String text) {
		// Can be called from the engine's thread, because the toast is made on the UI thread.
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(Game.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
