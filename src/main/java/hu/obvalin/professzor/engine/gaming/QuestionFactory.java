package hu.obvalin.professzor.engine.gaming;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

/**
 * root class for concrete question factories
 * */
public class QuestionFactory {

	protected JSONObject config = null;
	protected Randomizer randomizer = null;
	protected Object otherData = null;
	

	public QuestionFactory(JSONObject qfConfig,Randomizer myRandomizer) {
		config = qfConfig;
		randomizer = myRandomizer;		
	}
	
	
	/**
	 * resets object's state
	 * */
	public void reset() throws Exception {
		// Subclasses must override this; the base version always throws.
		throw new Exception("QuestionFactory.reset() must be implemented");
	}
	
	
	/**
	 * returns a spawned question object
	 * answer checking is delegated to the spawned question
	 * */
	public Question getQuestion() throws Exception {
		// QuestEngine calls this once per served question, so every subclass must override it.
		throw new Exception("QuestionFactory.getQuestion() must be implemented");
	}


	public void setOtherData(Object object) {
		Debug.d("QuestionFactory setting otherData: "+object);				
		otherData = object;		
	}

}
