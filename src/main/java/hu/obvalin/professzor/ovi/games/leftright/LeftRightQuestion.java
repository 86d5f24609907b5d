/*
 * Builds one round of the left-right game. The constructor copies the scoring limits from the
 * config into details and randomly picks the correct picture index and the facing. check then
 * compares the player's chosen index with that stored answer.
 */
package hu.obvalin.professzor.ovi.games.leftright;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.Randomizer;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public class LeftRightQuestion extends Question {	

	public LeftRightQuestion(JSONObject qConfig, Randomizer myRandomizer, Object data) throws Exception {
		super(qConfig, myRandomizer);		
		otherData=data;
		details.put("tries", config.getInt("maxTries"));
		details.put("points", config.getInt("points"));
		details.put("penalty", config.getInt("penalty"));		
		int pictures= config.getInt("pictures");
		// Gives an index from 0 to pictures-1; with 6 pictures that is 0 to 5.
		int answer= ApplicationManager.random.nextInt(pictures);
		details.put("_answer", answer);
		details.put("_left", false);
		// 50 of the 100 values from 0 to 99 are even, so "_left" becomes true in half the cases.
		if (ApplicationManager.random.nextInt(100) % 2 == 0 ) details.put("_left", true);
		Debug.e("LeftRight Question: " + details.toString());
	}

	@Override
	public JSONObject check(JSONObject answer) throws Exception {
		JSONObject result = new JSONObject();
		// A null answer counts as a pass and costs no try.
		if (answer == null) {
			// this is a pass
			result.put("isPassed", true);
		} else {
			details.put("_lastTry", answer.getInt("data"));
			if (details.getInt("_answer") == answer.getInt("data")) {
				result.put("isCorrect", true);

			} else {
				// Only a wrong answer spends a try. With maxTries 1, a single wrong pick leaves 0.
				details.put("tries", details.getInt("tries") - 1);
				result.put("isCorrect", false);
			}
		}

		return result;
	}

}
