/*
 * Static cache that loads the app's textures, fonts and sounds and hands them out by short string
 * keys. The texture loaders read TexturePacker packs from the "gfx/<size>/" asset folder chosen by
 * the current screen size, and store regions by key in mainPool (single frame) or mainTiledPool
 * (tiled). Fonts and sounds go into their own maps. A loader must run before the getter for its
 * keys, since the getters only read the maps and return null for keys not yet stored. The texture
 * loaders catch and log their own exceptions, while loadSounds passes failures to its caller.
 */
package hu.obvalin.professzor.ovi.resources;

import android.graphics.Color;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;

/**
 * All state and methods are static, so every caller shares one set of loaded resources for the
 * whole process.
 */
public final class ResourceManager {
	/**
	 * Keys are only map keys; two keys stored in the same pool must differ, or the later put
	 * replaces the earlier region.
	 */
	public static final String TEXTURE_BACKGROUND = "bck";
	public static final String TEXTURE_SPLASH = "splsh";

	public static final String BUTTON_MAINMENU = "btnMm";
	public static final String ICON_PLAY_MAIN = "icPm";
	public static final String ICON_PRIZE_MAIN = "icPrm";
	public static final String TEXTURE_PROFESSOR_HEADING = "head";

	public static final String ANIMATION_MAIN_OWL = "aniOwl";
	public static final String BUTTON_SELECTOR = "btnSel";

	public static final String BUTTON_LANGUAGE = "btnLng";
	public static final String BUTTON_FLAG_HU = "fHU";
	public static final String BUTTON_FLAG_DE = "fDE";
	public static final String BUTTON_FLAG_EN = "fEN";
	public static final String BUTTON_SOUND = "btnSnd";
	public static final String BUTTON_VOICE = "btnVoi";

	public static final String FONT_MAIN_MENU = "fntMn";
	public static final String FONT_SELECTOR_TEXT = "fntSt";
	public static final String FONT_RESULTS_TEXT = "fntRes";
	
	

	public static final String GAME_FRELATION = "gFr";
	public static final String GAME_LEFTRIGHT = "gLr";
	public static final String GAME_MEMORYGAME = "gMg";
	public static final String GAME_NUMBERFINDER = "gNf";
	public static final String GAME_NUMBERGAME = "gNg";
	public static final String GAME_OUTLINEFINDER = "gOf";
	public static final String GAME_SHAPEFINDER = "gSf";
	public static final String GAME_BWSHAPEFINDER = "gBw";

	public static final String GAME_SORT_BY_SIZE = "gSbs";
	public static final String GAME_SORT_BY_SCALE = "gSbc";
	public static final String GAME_SORT_BY_RELATION = "gSbr";
	public static final String GAME_SORT_BY_VALUE = "gSbv";

	public static final String GAME_BUTTON_SKILL_PROFESSOR = "gbSp";
	public static final String GAME_BUTTON_SKILL_ADVANCED = "gbSa";
	public static final String GAME_BUTTON_SKILL_BEGINNER = "gbSb";

	public static final String ICON_LOCKED = "iLck";
	public static final String ICON_0STARS = "iS0";
	public static final String ICON_1STARS = "iS1";
	public static final String ICON_2STARS = "iS2";
	public static final String ICON_3STARS = "iS3";

	/**
	 * Library indices of the lock and star icons in selectors.xml.
	 */
	public static final int ICON_LOCKED_ID = 15;
	public static final int ICON_0STARS_ID = 16;
	public static final int ICON_1STARS_ID = 17;
	public static final int ICON_2STARS_ID = 18;
	public static final int ICON_3STARS_ID = 19;
	
	/**
	 * Sounds keyed by name; the two lists below hold keys into this table, not Sound objects.
	 */
	public static Hashtable<String, Sound> sounds = new Hashtable<String, Sound>(30);
	public static ArrayList<String> wrongSounds = new ArrayList<String>(10);
	public static ArrayList<String> correctSounds = new ArrayList<String>(10);

	// ATLAS DEFS.
	private static TexturePack backgrounds;
	private static TexturePack menuElements;
	private static TexturePack selectorElements;
	private static TexturePack flags;

	/**
	 * Both stay null until loadProgressBar succeeds.
	 */
	private static BuildableBitmapTextureAtlas progressAtlas = null;
	private static TiledTextureRegion progressTexture = null;

	private static TexturePackTextureRegionLibrary backgroundsLibrary;
	private static TexturePackTextureRegionLibrary menuElementsLibrary;
	private static TexturePackTextureRegionLibrary selectorElementsLibrary;
	private static TexturePackTextureRegionLibrary flagsLibrary;

	/**
	 * A key lives in only one pool, so getTexture on a tiled key (or getTiledTexture on a plain
	 * one) returns null.
	 */
	private static HashMap<String, ITextureRegion> mainPool = new HashMap<String, ITextureRegion>(10);
	private static HashMap<String, ITiledTextureRegion> mainTiledPool = new HashMap<String, ITiledTextureRegion>(10);
	/**
	 * Holds the atlas behind each font under the same key as the font in fonts.
	 */
	private static HashMap<String, BitmapTextureAtlas> fontAtlases = new HashMap<String, BitmapTextureAtlas>(10);
	private static HashMap<String, Font> fonts = new HashMap<String, Font>(10);

	public static void loadBackgroundTextures() {
		// Both loaders resolve assets from the same size-named folder.
		loadBackgrounds(ApplicationManager.screenSize.getSize());
		loadProgressBar(ApplicationManager.screenSize.getSize());
	}

	/**
	 * The size string selects both the asset folder and the atlas dimensions.
	 */
	private static void loadProgressBar(String size) {
		try {
			// This base path is global to the factory, so it also applies to later createFromAsset
			// calls elsewhere.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/" + size + "/");
			// Defaults apply to any size other than "medium" and "small", such as the large
			// layout.
			int width = 640;
			int height = 200;

			if ("medium".equals(size)) {
				width = 480;
				height = 150;
			}

			if ("small".equals(size)) {
				width = 320;
				height = 100;
			}

			progressAtlas = new BuildableBitmapTextureAtlas(SceneManager.getEngine().getTextureManager(), width, height, TextureOptions.BILINEAR);
			// The image is cut into 1 column and 4 rows, so on the 640x200 atlas each of the 4
			// frames is 640x50.
			progressTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(progressAtlas, ApplicationManager.getMainActivity().getBaseContext(), "progressbar.png", 1, 4);
			// Zero spacing and padding means the image fills the atlas, so the atlas size must
			// match the asset exactly; build must come before load.
			progressAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
			progressAtlas.load();
		} catch (Exception e) {
			Debug.e("cannot load background textures");
			e.printStackTrace();
		}
	}

	/**
	 * Null until loadProgressBar has succeeded.
	 */
	public static TiledTextureRegion getProgressBar() {
		return progressTexture;
	}

	public static void loadMenuElements() {
		loadMenuElements(ApplicationManager.screenSize.getSize());
	}

	public static void loadSelectorElements() {
		loadSelectorElements(ApplicationManager.screenSize.getSize());
	}
	
	public static void loadFlagButtons() {
		loadFlags(ApplicationManager.screenSize.getSize());
	}

	/**
	 * Sizes 85, 63 and 42 scale roughly like the progress bar widths 640, 480 and 320. If the size
	 * string matches none of the three, no font is loaded and getFont returns null.
	 */
	public static void loadFonts() {
		FontFactory.setAssetBasePath("fonts/");

		if (ApplicationManager.screenSize.getSize().equals(ScreenDescriptor.SCREEN_SIZE_LARGE)) {
			loadFonts(85);
		}

		if (ApplicationManager.screenSize.getSize().equals(ScreenDescriptor.SCREEN_SIZE_MEDIUM)) {
			loadFonts(63);
		}

		if (ApplicationManager.screenSize.getSize().equals(ScreenDescriptor.SCREEN_SIZE_SMALL)) {
			loadFonts(42);
		}
	}

	/**
	 * Loads the timeout sound, the spoken questions in the current user's language
	 * and the correct / wrong answer hint sounds.
	 * @throws Exception
	 */
	public static void loadSounds() throws Exception {
		// TIMEOUT SOUND
		loadSound("timeout", "timeout.mp3");
		
		// THE QUESTIONS SPOKEN
		String language = ApplicationManager.getPreferences().getCurrentUser().getSettings().getString("lang");
		// The user's language setting picks both the subfolder and the file suffix, e.g. "hu"
		// gives "hu/leftRight_hu.mp3".
		loadSound("leftRight", language+"/leftRight_"+language+".mp3");
		loadSound("sortByScale", language+"/sortByScale_"+language+".mp3");
		loadSound("numberFinder", language+"/numberFinder_"+language+".mp3");
		loadSound("numberGame", language+"/numberGame_"+language+".mp3");

		// CORRECT HINTS
		loadSound("correct_01", "correct_01.mp3");
		loadSound("correct_02", "correct_02.mp3");
		loadSound("correct_03", "correct_03.mp3");
		// Keys are appended on every call, so a second loadSounds call doubles each entry; the
		// random pick stays uniform because every key is added once per call.
		correctSounds.add("correct_01");
		correctSounds.add("correct_02");
		correctSounds.add("correct_03");
		
		// WRONG HINTS
		loadSound("wrong_01", "wrong_01.mp3");
		loadSound("wrong_02", "wrong_02.mp3");
		loadSound("wrong_03", "wrong_03.mp3");
		wrongSounds.add("wrong_01");
		wrongSounds.add("wrong_02");
		wrongSounds.add("wrong_03");
	}

	/**
	 * Loads one sound from the sounds asset folder and associates the string key with it.
	 * @param key A string name, which the sound will be associated with.
	 * @param fileName The asset file of the sound, relative to the sounds folder.
	 * @throws Exception 
	 */
	private static void loadSound(String key, String fileName) throws Exception {
		// Combined with the base path, a fileName of "wrong_01.mp3" resolves to
		// "sounds/wrong_01.mp3". Any exception from the factory propagates out of loadSounds and
		// stops the remaining loads.
		SoundFactory.setAssetBasePath("sounds/");
		Sound s = SoundFactory.createSoundFromAsset(ApplicationManager.getMainActivity().getSoundManager(), ApplicationManager.getMainActivity(), fileName);
		// Loading the same key again replaces the earlier Sound.
		sounds.put(key, s);
	}

	/**
	 * Both fonts use the same file and size and differ only in color.
	 */
	private static void loadFonts(int mainMenuFontSize) {
		loadFont(FONT_MAIN_MENU, "Risque-Regular.ttf", mainMenuFontSize, Color.BLACK);
		loadFont(FONT_SELECTOR_TEXT, "Risque-Regular.ttf", mainMenuFontSize, Color.parseColor("#CB0333"));
	}

	private static void loadFont(String key, String fontFile, float size, int color) {
		// Each font gets its own 256x256 atlas, which the glyphs are rendered onto; a large size
		// such as 85 must still fit its glyphs in that space.
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(SceneManager.getTM(), 256, 256, TextureOptions.BILINEAR);
		Font font = FontFactory.createFromAsset(SceneManager.getFM(), fontTexture, ApplicationManager.getAssets(), fontFile, size, true, color);
		// load() must be called before the font can be drawn.
		font.load();

		fontAtlases.put(key, fontTexture);
		fonts.put(key, font);
	}

	private static void loadBackgrounds(String size) {
		try {
			backgrounds = new TexturePackLoader(SceneManager.getTM(), "gfx/" + size + "/").loadFromAsset(ApplicationManager.getAssets(), "backgrounds.xml");
			backgrounds.loadTexture();
			backgroundsLibrary = backgrounds.getTexturePackTextureRegionLibrary();

			// The mapping depends on region order in backgrounds.xml: index 0 is the background,
			// index 1 the splash. If loading throws, these puts are skipped and the keys stay
			// absent or keep older regions.
			mainPool.put(TEXTURE_BACKGROUND, backgroundsLibrary.get(0));
			mainPool.put(TEXTURE_SPLASH, backgroundsLibrary.get(1));
		} catch (Exception e) {
			Debug.e("cannot load background textures");
			e.printStackTrace();
		}
	}

	private static void loadMenuElements(String size) {
		try {
			menuElements = new TexturePackLoader(SceneManager.getTM(), "gfx/" + size + "/").loadFromAsset(ApplicationManager.getAssets(), "menu_elements.xml");
			menuElements.loadTexture();
			menuElementsLibrary = menuElements.getTexturePackTextureRegionLibrary();

			// get(index, 1, 2) makes a tiled region of one column and two rows, i.e. two frames
			// such as normal and pressed; the sound and voice buttons use 1x4 for four frames.
			mainTiledPool.put(BUTTON_LANGUAGE, menuElementsLibrary.get(0, 1, 2));
			mainTiledPool.put(BUTTON_MAINMENU, menuElementsLibrary.get(1, 1, 2));
			mainPool.put(ICON_PLAY_MAIN, menuElementsLibrary.get(2));
			mainPool.put(ICON_PRIZE_MAIN, menuElementsLibrary.get(3));
			mainPool.put(TEXTURE_PROFESSOR_HEADING, menuElementsLibrary.get(4));
			mainTiledPool.put(BUTTON_SELECTOR, menuElementsLibrary.get(5, 1, 2));
			mainTiledPool.put(ANIMATION_MAIN_OWL, menuElementsLibrary.get(6, 1, 2));
			mainTiledPool.put(BUTTON_SOUND, menuElementsLibrary.get(7, 1, 4));
			mainTiledPool.put(BUTTON_VOICE, menuElementsLibrary.get(8, 1, 4));
		} catch (Exception e) {
			Debug.e("cannot load menu textures");
			e.printStackTrace();
		}
	}

	/**
	 * Public, unlike the other size-specific loaders, so a caller can pass a size string directly.
	 */
	public static void loadSelectorElements(String size) {
		try {
			selectorElements = new TexturePackLoader(SceneManager.getTM(), "gfx/" + size + "/").loadFromAsset(ApplicationManager.getAssets(), "selectors.xml");
			selectorElements.loadTexture();
			selectorElementsLibrary = selectorElements.getTexturePackTextureRegionLibrary();

			// Indices 0 to 14 must follow the region order in selectors.xml; the icons below
			// continue at 15.
			mainTiledPool.put(GAME_BWSHAPEFINDER, selectorElementsLibrary.get(0, 1, 2));
			mainTiledPool.put(GAME_FRELATION, selectorElementsLibrary.get(1, 1, 2));
			mainTiledPool.put(GAME_LEFTRIGHT, selectorElementsLibrary.get(2, 1, 2));
			mainTiledPool.put(GAME_MEMORYGAME, selectorElementsLibrary.get(3, 1, 2));
			mainTiledPool.put(GAME_NUMBERFINDER, selectorElementsLibrary.get(4, 1, 2));
			mainTiledPool.put(GAME_NUMBERGAME, selectorElementsLibrary.get(5, 1, 2));
			mainTiledPool.put(GAME_OUTLINEFINDER, selectorElementsLibrary.get(6, 1, 2));
			mainTiledPool.put(GAME_SHAPEFINDER, selectorElementsLibrary.get(7, 1, 2));
			mainTiledPool.put(GAME_BUTTON_SKILL_ADVANCED, selectorElementsLibrary.get(8, 1, 2));
			mainTiledPool.put(GAME_BUTTON_SKILL_BEGINNER, selectorElementsLibrary.get(9, 1, 2));
			mainTiledPool.put(GAME_BUTTON_SKILL_PROFESSOR, selectorElementsLibrary.get(10, 1, 2));
			mainTiledPool.put(GAME_SORT_BY_RELATION, selectorElementsLibrary.get(11, 1, 2));
			mainTiledPool.put(GAME_SORT_BY_SCALE, selectorElementsLibrary.get(12, 1, 2));
			mainTiledPool.put(GAME_SORT_BY_SIZE, selectorElementsLibrary.get(13, 1, 2));
			mainTiledPool.put(GAME_SORT_BY_VALUE, selectorElementsLibrary.get(14, 1, 2));

			mainPool.put(ICON_LOCKED, selectorElementsLibrary.get(ICON_LOCKED_ID));
			mainPool.put(ICON_0STARS, selectorElementsLibrary.get(ICON_0STARS_ID));
			mainPool.put(ICON_1STARS, selectorElementsLibrary.get(ICON_1STARS_ID));
			mainPool.put(ICON_2STARS, selectorElementsLibrary.get(ICON_2STARS_ID));
			mainPool.put(ICON_3STARS, selectorElementsLibrary.get(ICON_3STARS_ID));

		} catch (Exception e) {
			Debug.e("cannot load menu textures");
			e.printStackTrace();
		}
	}

	private static void loadFlags(String size) {
		try {
			flags = new TexturePackLoader(SceneManager.getTM(), "gfx/" + size + "/").loadFromAsset(ApplicationManager.getAssets(), "flags.xml");
			flags.loadTexture();
			flagsLibrary = flags.getTexturePackTextureRegionLibrary();

			// flags order is important!!!
			mainTiledPool.put(BUTTON_FLAG_DE, flagsLibrary.get(0, 1, 2));
			// Indices 0, 1 and 2 must match the region order in flags.xml.
			mainTiledPool.put(BUTTON_FLAG_EN, flagsLibrary.get(1, 1, 2));
			mainTiledPool.put(BUTTON_FLAG_HU, flagsLibrary.get(2, 1, 2));
		} catch (Exception e) {
			Debug.e("cannot load flag textures");
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for an unknown key or one whose loader has not run or failed.
	 */
	public static ITextureRegion getTexture(String key) {
		return mainPool.get(key);
	}

	public static ITiledTextureRegion getTiledTexture(String key) {
		return mainTiledPool.get(key);
	}

	public static Font getFont(String key) {
		return fonts.get(key);
	}

	/**
	 * Plays one sound, which is associated with the string key.
	 */
	public static void playSound(String key){
		try {
			// A missing key makes get return null, and the resulting exception is caught and
			// logged, so playSound never throws to its caller.
			sounds.get(key).play();
		} catch (Exception e) {
			Debug.e("cannot play sound: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Plays a random "good job" sound.
	 */
	public static void playCorrectAnswerSound() {
		try {
			// With three keys loaded, nextInt(3) gives 0, 1 or 2; with an empty list nextInt(0)
			// throws, which is caught and logged below.
			int i = ApplicationManager.random.nextInt(correctSounds.size());
			String soundName = correctSounds.get(i);
			sounds.get(soundName).play();
		} catch (Exception e) {
			Debug.e("cannot play sound: " + e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Plays a random "wrong" sound.
	 */
	public static void playWrongAnswerSound() {
		try {
			// Same selection as for correct sounds, drawing from wrongSounds instead.
			int i = ApplicationManager.random.nextInt(wrongSounds.size());
			String soundName = wrongSounds.get(i);
			sounds.get(soundName).play();
		} catch (Exception e) {
			Debug.e("cannot play sound: " + e.getMessage());
			e.printStackTrace();
		}
	}
}
