/*
 * Supplies questions to whoever holds it; each one is a new NumberFinderQuestion built from this
 * factory's config and randomizer.
 */
package hu.obvalin.professzor.ovi.games.numberfinder;

import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.QuestionFactory;
import hu.obvalin.professzor.engine.gaming.Randomizer;

import org.json.JSONObject;

public class NumberFinderQuestionFactory extends QuestionFactory {

	public NumberFinderQuestionFactory(JSONObject qfConfig, Randomizer myRandomizer) {
		super(qfConfig, myRandomizer);
	}

	@Override
	public Question getQuestion() throws Exception {
		// A fresh object per call, so every question draws its own answer.
		return new NumberFinderQuestion(config, randomizer);
	}

}
