/*
 * Builds a fresh LeftRightQuestion on each call from the factory config, randomizer and otherData.
 * Every question therefore draws its own answer index and facing.
 */
package hu.obvalin.professzor.ovi.games.leftright;

import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.QuestionFactory;
import hu.obvalin.professzor.engine.gaming.Randomizer;

import org.json.JSONObject;

public class LeftRightQuestionFactory extends QuestionFactory {

	public LeftRightQuestionFactory(JSONObject qfConfig, Randomizer myRandomizer) {
		super(qfConfig, myRandomizer);
	}

	@Override
	public Question getQuestion() throws Exception {
		return new LeftRightQuestion(config, randomizer, otherData);
	}

}
