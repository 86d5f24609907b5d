/*
 * Holds the left-right game settings. setDefaults sets the beginner level and the game
 * identifiers. setLevel writes the same fixed values whatever level it is given, and
 * onCreateInstance applies the current user's "difficulty" through setLevel.
 */
package hu.obvalin.professzor.ovi.games.leftright;

import android.util.Log;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.preferences.GamePreference;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;

public final class LeftRightSettings extends GamePreference {

	public LeftRightSettings() throws Exception {
		super();
	}

	@Override
	public void setDefaults() throws Exception {
		setLevel(ApplicationManager.GAME_LEVEL_BEGINNER);
		put("gameId", GameResourceBundle.GAME_LEFTRIGHT);
		put("gameKey", "leftRight");
	}

	@Override
	public void setLevel(int level) throws Exception {
		// The level argument reaches only the superclass; every value below is the same at every
		// level.
		super.setLevel(level);
		put("name", "leftRight");
		put("maxTries", 1);
		put("points", 1);
		put("penalty", 1);
		// The 3 questions at the 15000 per-question limit add up exactly to maxTime.
		put("maxTime", 45000);
		put("maxQuestionTime", 15000);
		put("questions", 3);		
		// Six pictures fill the 2 by 3 grid exactly, and maxHGap caps the horizontal gap between
		// cells.
		put("pictures", 6);
		put("rows", 2);
		put("columns", 3);
		put("maxHGap", 6);
	}

	@Override
	public void onCreateInstance() {
		try {
			setLevel(ApplicationManager.getPreferences().getCurrentUser()
					.getSettings().getInt("difficulty"));
		} catch (Exception e) {
			Log.e("LeftRightPreferences.onCreateInstance",
					"cannot set preferences level to user level");
			e.printStackTrace();
		}

	}
}
