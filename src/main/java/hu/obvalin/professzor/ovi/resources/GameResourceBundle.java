/*
 * Supplies the game's shared constants and helpers: a ResourceBundle subclass rooted directly at
 * the per-size graphics folder, scale ladders, font settings, consecutive image indices for the
 * base texture pack, and a two-way table of game keys and numeric ids. The static randomizer
 * factories fill a Randomizer with string entries (colors as decimal ARGB ints, serial numbers as
 * indices) and call reset before handing it out. getGameIdFromKey turns a key string into the id
 * declared beside it.
 */
package hu.obvalin.professzor.ovi.resources;

import android.graphics.Color;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.gaming.Randomizer;

public final class GameResourceBundle extends ResourceBundle {
	
	/**
	 * Scale ladders that all end at 1.4: five values in steps of 0.2, six in steps of 0.15 and
	 * seven in steps of 0.1, so more items means finer size differences.
	 */
	public static final float SCALES_5[] = new float[]{0.6f, 0.8f, 1.0f, 1.2f, 1.4f};
	public static final float SCALES_6[] = new float[]{0.65f, 0.8f, 0.95f, 1.1f, 1.25f, 1.4f};
	public static final float SCALES_7[] = new float[]{0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.4f};
	
	public GameResourceBundle(String defFileName) throws Exception {
		// A null bundle name makes the base path gfx/<size>/ with no subfolder, and the definition
		// file is loaded at once as texture pack 0.
		super(null, defFileName);
	}
	

	public static Randomizer getColorRandomizer() {
		// Each color is stored as the decimal string of its ARGB int, and with full alpha that int
		// is negative, e.g. Color.rgb(0,128,128) is 0xFF008080, stored as "-16744320", so readers
		// parse it back with Integer.parseInt.
		Randomizer retVal = new Randomizer(ApplicationManager.random);
		retVal.add(Color.rgb(120, 68, 33) + "");	
		retVal.add(Color.rgb(0,128,128) + "");	
		retVal.add(Color.rgb(0,128,0) + "");
		retVal.add(Color.rgb(0,255,255) + "");
		retVal.add(Color.rgb(0,0,128) + "");
		retVal.add(Color.rgb(128,0,128) + "");
		retVal.add(Color.rgb(128,0,0) + "");
		// white	
		retVal.add(0xFFFFFFFF + "");
		
		// Raw hex literals give the same form as Color.rgb, so 0xFFFF0000 becomes "-65536".
		retVal.add(0xFFFF0000 + "");
		retVal.add(0xFF0000FF + "");
		retVal.add(0xFFFFFF00 + "");
		retVal.add(0xFF00FFFF + "");
		retVal.add(0xFF444444 + "");
		retVal.add(Color.GRAY + "");
		retVal.add(Color.GREEN + "");
		retVal.add(Color.LTGRAY + "");
		retVal.add(Color.MAGENTA + "");	// magenta is ARGB 0xFFFF00FF
		retVal.reset();
		return retVal;
	}
	
	
	/**
	 * Entries run from "0" to numberOfItems-1, e.g. 3 gives "0", "1" and "2"; a zero or negative
	 * count leaves the randomizer empty.
	 */
	public static Randomizer getSerialRandomizer(int numberOfItems) {
		Randomizer retVal = new Randomizer(ApplicationManager.random);
		for(int i=0;i<numberOfItems;i++) {
			retVal.add(i + "");
		}
		retVal.reset();
		return retVal;
	}
	
	
	// ----------------------------------------------------------------------------------
	// GameResourceBundle Keys
	// ----------------------------------------------------------------------------------
	
	
	public static final String   GAME_FONTNAME             = "Risque-Regular.ttf";
	/**
	 * Base sizes, which loadFont scales by 0.75 for medium and 0.5 for small assets, so 60 becomes
	 * 45 or 30.
	 */
	public static final float    GAME_FONTSIZE             = 60;
	public static final int      GAME_FONTCOLOR            = 0xFF000000;
	public static final String   GAME_SECONDARY_FONTNAME   = "Risque-Regular.ttf"; 
	public static final float    GAME_SECONDARY_FONTSIZE   = 45;
	public static final int      GAME_SECONDARY_FONTCOLOR  = 0xFF000000;
	
	

	/**
	 * Consecutive indices 0 to 21 with no gaps; passed to get(int), they are looked up in texture
	 * pack 0.
	 */
	public static final int BASE_ANIMATION_BASE         =  0;
	public static final int BASE_ANIMATION_CORRECT      =  1;
	public static final int BASE_ANIMATION_FAILED       =  2;
	public static final int BASE_ANIMATION_IDLE         =  3;
	public static final int BASE_BACKGROUND             =  4;
	public static final int BASE_HOURGLASS              =  5;
	public static final int BASE_JOVALASZ               =  6;
	public static final int BASE_KERDOJEL               =  7;
	public static final int BASE_MARKER_CORRECT         =  8;
	public static final int BASE_MARKER_FAILED          =  9;
	public static final int BASE_NAPTAR                 = 10;
	public static final int BASE_ORA                    = 11;
	public static final int BASE_PAUSE_BUTTON           = 12;
	public static final int BASE_RESULTS_BUTTON         = 13;
	public static final int BASE_ROSSZVALASZ            = 14;
	public static final int BASE_SETTINGS_BUTTON        = 15;
	public static final int BASE_HELP_BUTTON            = 16;
	public static final int BASE_STAR1_FULL          = 17;
	public static final int BASE_STAR1_EMPTY          = 18;
	public static final int BASE_STAR2_FULL          = 19;
	public static final int BASE_STAR2_HALF           = 20;
	public static final int BASE_STAR2_EMPTY           = 21;
	
	
	/**
	 * Each key string is followed by its numeric id, from 0 to 11, so adding a game needs both
	 * constants and a new branch in getGameIdFromKey.
	 */
	public static final String GAME_BWSHAPEFINDER_KEY = "bwShapeFinder";
		public static final int GAME_BWSHAPEFINDER = 0;
	public static final String GAME_SHAPEFINDER_KEY   = "shapeFinder";
		public static final int GAME_SHAPEFINDER = 1;
	public static final String GAME_OUTLINEFINDER_KEY = "outlineFinder";
		public static final int GAME_OUTLINEFINDER = 2;
	public static final String GAME_MEMORYGAME_KEY    = "memoryGame";
		public static final int GAME_MEMORYGAME = 3;
	public static final String GAME_LEFTRIGHT_KEY     = "leftRight";
		public static final int GAME_LEFTRIGHT = 4;
	public static final String GAME_SORTBYSCALE_KEY     = "sortByScale";
		public static final int GAME_SORTBYSCALE = 5;
	public static final String GAME_NUMBERFINDER_KEY   = "numberFinder";
		public static final int GAME_NUMBERFINDER = 6;
	public static final String GAME_NUMBERGAME_KEY   = "numberGame";
		public static final int GAME_NUMBERGAME = 7;		
	public static final String GAME_SORTBYVALUE_KEY   = "sortByValue";
		public static final int GAME_SORTBYVALUE = 8;			
	public static final String GAME_SORTBYSIZE_KEY   = "sortBySize";	
		public static final int GAME_SORTBYSIZE = 9;			
	public static final String GAME_FRELATION_KEY   = "fRelation";
		public static final int GAME_FRELATION = 10;			
	public static final String GAME_SORTBYRELATION_KEY   = "sortByRelation";
		public static final int GAME_SORTBYRELATION = 11;			
	
	/**
	 * Compares case-sensitively in declaration order, e.g. "memoryGame" returns 3; an unknown key
	 * returns -1 and a null key throws NullPointerException.
	 */
	public static int getGameIdFromKey(String key) {
		if      (key.equals(GAME_BWSHAPEFINDER_KEY)) return GAME_BWSHAPEFINDER;
		else if (key.equals(GAME_SHAPEFINDER_KEY)) return GAME_SHAPEFINDER;
		else if (key.equals(GAME_OUTLINEFINDER_KEY)) return GAME_OUTLINEFINDER;
		else if (key.equals(GAME_MEMORYGAME_KEY)) return GAME_MEMORYGAME;
		else if (key.equals(GAME_LEFTRIGHT_KEY)) return GAME_LEFTRIGHT;
		else if (key.equals(GAME_SORTBYSCALE_KEY)) return GAME_SORTBYSCALE;
		else if (key.equals(GAME_NUMBERFINDER_KEY)) return GAME_NUMBERFINDER;
		else if (key.equals(GAME_NUMBERGAME_KEY)) return GAME_NUMBERGAME;
		else if (key.equals(GAME_SORTBYVALUE_KEY)) return GAME_SORTBYVALUE;
		else if (key.equals(GAME_SORTBYSIZE_KEY)) return GAME_SORTBYSIZE;
		else if (key.equals(GAME_FRELATION_KEY)) return GAME_FRELATION;
		else if (key.equals(GAME_SORTBYRELATION_KEY)) return GAME_SORTBYRELATION;
		else return -1;
	}
}
