/*
 * Builds one number finder question from the level config and grades the player's pick against it.
 * The constructor copies tries, points and penalty into details and draws a random answer index.
 * check then compares the picked index with that answer and spends a try on each miss.
 */
package hu.obvalin.professzor.ovi.games.numberfinder;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.Randomizer;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public class NumberFinderQuestion extends Question {

	public NumberFinderQuestion(JSONObject qConfig, Randomizer myRandomizer) throws Exception {
		super(qConfig, myRandomizer);
		// setup the question details: Tries, points, penalty + the pictures + right answer
		details.put("tries", config.getInt("maxTries"));
		details.put("points", config.getInt("points"));
		details.put("penalty", config.getInt("penalty"));

		int pictures = config.getInt("pictures");
		// nextInt gives 0 to pictures-1, so with the default 6 pictures the answer is one of the
		// six slots 0 to 5 mapped below.
		int answer = ApplicationManager.random.nextInt(pictures);

		details.put("_picture_0", "0");
		details.put("_picture_1", "1");
		details.put("_picture_2", "2");
		details.put("_picture_3", "3");
		details.put("_picture_4", "4");
		details.put("_picture_5", "5");
		details.put("_answer", answer);
		Debug.e("NMBF Question: " + details.toString());
	}

	// ///////////////////////////////////////////
	// check the answers
	// ///////////////////////////////////////////
	@Override
	public JSONObject check(JSONObject answer) throws Exception {
		JSONObject result = new JSONObject();

		if (answer == null) {
			result.put("isPassed", true);
		}
		else {
			details.put("_lastTry", answer.getInt("data"));

			if (details.getInt("_answer") == answer.getInt("data")) {
				result.put("isCorrect", true);
			}
			else {
				// With maxTries 1, a single miss leaves tries at 0. A null answer skips this
				// branch and only sets isPassed.
				details.put("tries", details.getInt("tries") - 1);
				result.put("isCorrect", false);
			}
		}
		return result;
	}
}
