/*
 * Creates each SortByScaleQuestion from the factory's config, randomizer and other data.
 * SortByScaleGame sets the other data to its tile bundle.
 */
package hu.obvalin.professzor.ovi.games.sortbyscale;

import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.QuestionFactory;
import hu.obvalin.professzor.engine.gaming.Randomizer;

import org.json.JSONObject;

public class SortByScaleQuestionFactory extends QuestionFactory {

	public SortByScaleQuestionFactory(JSONObject qfConfig, Randomizer myRandomizer) {
		super(qfConfig, myRandomizer);
		
		
		
	}
	
	@Override
	public Question getQuestion() throws Exception{
		return new SortByScaleQuestion(config, randomizer, otherData);
	}

}
