/*
 * Holds one round of the matching game and judges picks two at a time, keeping the first pick
 * until the second one arrives.
 */
package hu.obvalin.professzor.ovi.games.numbergame;

import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.Randomizer;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public class NumberGameQuestion extends Question {

	/**
	 * Pair index of the pending first pick, or null when the next pick starts a new attempt.
	 */
	private String firstAnswer;
	
	
	public NumberGameQuestion(JSONObject qConfig, Randomizer myRandomizer)
			throws Exception {
		super(qConfig, myRandomizer);

		firstAnswer = null;
			
		int i;
		randomizer.reset();
		// With 8 pictures this gives 4 pairs, numbered 0 to 3, and pair i links number i with
		// domino i.
		int num = config.getInt("pictures")/2;
		for (i = 0; i < num; i++) {

			details.put("_number_" + i, ""+i);				

			details.put("_domino_" + i, ""+i);				

		}

		details.put("points", 1);
			
		details.put("_pairsToFind", num);
		details.put("_pairsFound", 0);
		
		Debug.e("NG Question: "+ details.toString());
	}

	
	
	@Override
	public JSONObject check(JSONObject answer) throws Exception {
		String index = answer.getString("data");
		
		JSONObject result = new JSONObject();
		result.put("isCorrect", false);

		// Every second call compares the pick, then clears firstAnswer and reports hideTiles even
		// on a match; for example, picks 2 then 2 are correct, while 2 then 3 are not.
		if(firstAnswer == null) {
			
			firstAnswer = index;
			
			result.put("isFirst", true);
			
		} else {

			if(index.equals(firstAnswer)) {
				
				result.put("isCorrect", true);
				
				details.put("_pairsFound", details.getInt("_pairsFound") + 1);
				
				// isFinished is set once pairsFound reaches pairsToFind, for example on the 4th
				// match of 4.
				if(details.getInt("_pairsFound") == details.getInt("_pairsToFind")) {
					result.put("isFinished", true);
				}
				
			} 
			
			result.put("hideTiles", true);
			
			firstAnswer = null;
		}
			
		return result;
	}

}
