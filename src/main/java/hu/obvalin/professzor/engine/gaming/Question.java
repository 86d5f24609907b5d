package hu.obvalin.professzor.engine.gaming;

import org.json.JSONObject;

/**
 * abstract root class for concrete questions
 * 
 * provides a base set of functions to be used, including the common
 * parts of answer checking, and point-tries computing
 * 
 * can be initialized with a JSONObject configuration that dictates overridden, optional
 * procedures inside the subclass
 * */
public class Question {

	protected JSONObject config = null;
	/**
	 * Subclasses must put "points" and "tries" here, or getPoints and getTries throw.
	 */
	protected JSONObject details = new JSONObject();
	protected Randomizer randomizer = null;
	protected Object otherData = null;
	

	public Question(JSONObject qConfig,Randomizer myRandomizer) throws Exception {
		config = qConfig;
		randomizer = myRandomizer;		
	}
	
	
	public void setOtherData(Object object) {
		otherData = object;
		
	}
	
	public Object getOtherData() {
		return otherData;
	}
	

	public JSONObject check(JSONObject answer) throws Exception {
		// Subclasses must override this. QuestEngine reads "isCorrect" from the returned object.
		throw new Exception("Question.onCheck() must be implemented!");
	}


	public JSONObject getDetails() { return details; }
	
	
	public void setIndex(long index) throws Exception {
		details.put("qIndex",index);
	}	
	
	
	public long getPoints() throws Exception {
		return details.getLong("points");
	}	

	
	public long getTries() throws Exception {
		return details.getLong("tries");
	}	
}
