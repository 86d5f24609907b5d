/*
 * Holds the sort-by-scale settings. On creation the level comes from the current user's
 * "difficulty"; if that fails, the error is only logged. setLevel writes the same timing, scoring
 * and layout values for every level.
 */
package hu.obvalin.professzor.ovi.games.sortbyscale;

import android.util.Log;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.preferences.GamePreference;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;

public final class SortByScaleSettings extends GamePreference{

	public SortByScaleSettings() throws Exception{
	}

	@Override
	public void onCreateInstance() {
		try {
			setLevel(ApplicationManager.getPreferences().getCurrentUser().getSettings().getInt("difficulty"));
		} catch (Exception e) {
			Log.e("SortByScalePreferences.onCreateInstance", "cannot set preferences level to user level");
			e.printStackTrace();
		}
	}
	@Override
	public void setDefaults() throws Exception{
		setLevel(ApplicationManager.GAME_LEVEL_BEGINNER);
		this.put("gameId",GameResourceBundle.GAME_SORTBYSCALE);
		this.put("gameKey","sortByScale");
	}
	
	
	
	@Override
	public void setLevel(int level) throws Exception{
		super.setLevel(level);
		this.put("name","sortByScale");

		// the same values are used for every level
		this.put("maxTries",1);
		this.put("points",1);
		this.put("penalty",1);
		// The times are in milliseconds: 120 000 ms (2 minutes) for the whole game and 40 000 ms
		// per question.
		this.put("maxTime", 1000 * 120);
		this.put("maxQuestionTime", 1000 * 40);
		this.put("questions", 3);
		// "pictures" must equal rows × columns (here 1 × 5). showQuestion places one picture per
		// grid point, and onElementReleased reads an element from every cell.
		this.put("pictures", 5);
		this.put("rows", 1);
		this.put("columns", 5);
		this.put("maxHGap", 10);
	}

}
