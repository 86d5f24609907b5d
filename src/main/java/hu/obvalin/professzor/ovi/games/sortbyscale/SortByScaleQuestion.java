/*
 * Builds one sort-by-scale question: it copies scoring values from the config and randomly chooses
 * a direction flag, "_left". For each picture i it stores a scale index under "_scale_i" and
 * builds the expected order string "_answer". check is not used, because SortByScaleGame compares
 * the order itself when an element is released.
 */
package hu.obvalin.professzor.ovi.games.sortbyscale;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.Randomizer;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public class SortByScaleQuestion extends Question {

	public SortByScaleQuestion(JSONObject qConfig, Randomizer myRandomizer, Object data) throws Exception {
		super(qConfig, myRandomizer);
		otherData = data;
		
		details.put("tries",config.getInt("maxTries"));
		details.put("points",config.getInt("points"));
		details.put("penalty",config.getInt("penalty"));
		details.put("_left",false);
		// An even draw from 0–99 sets "_left", so each direction comes up about half the time.
		if (ApplicationManager.random.nextInt(100) %2 == 0){
			details.put("_left", true);
		}
		
		
		int pictures = config.getInt("pictures");
		Randomizer scales = GameResourceBundle.getSerialRandomizer(pictures);
		
		
		String result = "";
		// from smallest to largest
		for (int i=0; i<pictures; i++){
			details.put("_scale_"+i, scales.get() );
			// For five pictures the answer is "01234"; when "_left" is true it is reversed to
			// "43210".
			result = result + i;
		}
		if (details.getBoolean("_left") ){
			result = new StringBuffer(result).reverse().toString();
		}

		details.put("_answer", result);
		
		Debug.e("SortByScale Question: "+ details.toString());
	}


	@Override
	public JSONObject check(JSONObject answer) throws Exception{
		// not used
		
		return null;
	}




}
