/*
 * Creates a new NumberGameQuestion on each request, passing it the factory's configuration and the
 * shared randomizer; NumberGame passes its game settings as that configuration.
 */
package hu.obvalin.professzor.ovi.games.numbergame;

import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.QuestionFactory;
import hu.obvalin.professzor.engine.gaming.Randomizer;

import org.json.JSONObject;

public class NumberGameQuestionFactory extends QuestionFactory {

	public NumberGameQuestionFactory(JSONObject qfConfig,
			Randomizer myRandomizer) {
		super(qfConfig, myRandomizer);
	}

	@Override
	public Question getQuestion() throws Exception {
		return new NumberGameQuestion(config, randomizer);
	}

}
