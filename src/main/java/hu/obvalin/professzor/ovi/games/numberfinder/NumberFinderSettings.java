/*
 * Holds the number finder's settings: its game id and key, plus values for tries, scoring, time
 * limits, question count and grid layout. onCreateInstance applies the current user's difficulty
 * through setLevel.
 */
package hu.obvalin.professzor.ovi.games.numberfinder;

import android.util.Log;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.preferences.GamePreference;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;

public final class NumberFinderSettings extends GamePreference {

	public NumberFinderSettings() throws Exception {
		super();
	}

	@Override
	public void setDefaults() throws Exception {
		this.setLevel(ApplicationManager.GAME_LEVEL_BEGINNER);

		this.put("gameId", GameResourceBundle.GAME_NUMBERFINDER);
		this.put("gameKey", "numberFinder");

	}

	@Override
	public void setLevel(int level) throws Exception {
		// Every value below is written the same whatever level is passed.
		super.setLevel(level);

		this.put("name", "numberFinder");
		this.put("maxTries", 1); // 1, 2 or more
		this.put("points", 1);
		this.put("penalty", 1);
		this.put("maxTime", 45000);
		this.put("maxQuestionTime", 15000);
		this.put("questions", 3);

		// Six pictures exactly fill the 2 by 3 grid set below.
		this.put("pictures", 6);

		this.put("rows", 2);
		this.put("columns", 3);
		this.put("maxHGap", 6); // compared to sprite size
	}

	@Override
	public void onCreateInstance() {
		try {
			this.setLevel(ApplicationManager.getPreferences().getCurrentUser().getSettings().getInt("difficulty"));
		}
		catch (Exception e) {
			Log.e("BwShapeFinderPreferences.onCreateInstance", "cannot set preferences level to user level");
			e.printStackTrace();
		}
	}
}
