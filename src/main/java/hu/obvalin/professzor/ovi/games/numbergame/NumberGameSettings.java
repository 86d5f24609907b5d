/*
 * Supplies the matching game's stored settings: fixed identifiers, the user's difficulty level,
 * and layout and timing values that are the same at every level.
 */
package hu.obvalin.professzor.ovi.games.numbergame;

import android.util.Log;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.preferences.GamePreference;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;

public final class NumberGameSettings extends GamePreference {

	public NumberGameSettings() throws Exception {
		super();
	}

	@Override
	public void setDefaults() throws Exception {
		// default to the beginner level
		setLevel(ApplicationManager.GAME_LEVEL_BEGINNER);
		put("gameId", GameResourceBundle.GAME_NUMBERGAME);
		put("gameKey", "numberGame");
	}

	@Override
	public void setLevel(int level) throws Exception {
		super.setLevel(level);

		put("name", "numberGame");
		put("maxTime", 180000);
		put("maxQuestionTime", -1);
		
		put("questions", 1);
		// 8 pictures equal 2 rows times 4 columns, so each grid point gets exactly one tile and
		// the round has 4 pairs.
		put("pictures", 8);

		put("rows", 2);
		put("columns", 4);
	}

	@Override
	public void onCreateInstance() {
		// If the user's difficulty cannot be read, the error is logged and the level is left
		// unchanged.
		try {
			this.setLevel(ApplicationManager.getPreferences().getCurrentUser()
					.getSettings().getInt("difficulty"));
		} catch (Exception e) {
			Log.e("NumberGameSettings.onCreateInstance",
					"cannot set preferences level to user level");
			e.printStackTrace();
		}
	}

}
