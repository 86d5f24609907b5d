package hu.obvalin.professzor.engine.gaming;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.preferences.DefaultUser;
import hu.obvalin.professzor.engine.common.preferences.Score;
import hu.obvalin.professzor.engine.common.scenes.GameScene;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

/**
 * main game driver class
 * can be triggered to check answers
 * increments score, and tracks elapsed time with a simple timer
 * 
 * can be easily paused and resumed
 * can be iniialized by a JSONObject with a config given
 * 
 * in addition to exclusively used questions, it was also needed to have questions
 * which do not use or create tries at all, handled by a counter named specAnswered
 * */
public class QuestEngine {

	public static int EVT_QUEST_STARTED = 0;
	public static int EVT_QUEST_STOPPED = 1;
	public static int EVT_QUEST_PAUSED = 2;
	public static int EVT_QUEST_RESUMED = 3;
	public static int EVT_QUEST_TIMEOUT = 4;
	public static int EVT_QUESTION_STARTED = 10;
	public static int EVT_QUESTION_SUCCESS = 11;
	public static int EVT_QUESTION_FAIL = 12;
	public static int EVT_QUESTION_PASS = 13;
	public static int EVT_QUESTION_IDLE = 14;
	public static int EVT_QUESTION_TIMEOUT = 15;
	
	

	protected JSONObject config = null;
	protected QuestionFactory questionFactory = null;
	protected GameScene parent = null;

	
	//overall status vars
	protected boolean running = false;
	protected long qIndex = 0;
	protected long failed = 0;
	protected long answered = 0;	
	protected long passed = 0;
	protected long points = 0;
	protected long elapsed = 0;
	protected long qElapsed = 0;
	protected boolean toRefresh = false;
	protected long specAnswered = 0;
		
	//question spec flags
	protected boolean paused = false;
	protected boolean suspended = false;
	protected boolean toFired = false; //time for game is up
	protected boolean qtoFired = false; //time for question is up
	protected Question question = null;
	protected long idleSeconds = 10;
	protected long maxTime = 0;
	protected long maxQuestionTime = 0;

	
	
	public QuestEngine(JSONObject qeConfig,QuestionFactory qFactory,GameScene parent) throws Exception {
		this.config = qeConfig;
		this.questionFactory = qFactory;
		this.parent = parent;
	}

	
	public void event(int eventType,Object data) throws Exception {
		parent.gameEvent(eventType, data);
	}
	
	
	public void next() throws Exception {
		// The first call resets the run state, fires QUEST_STARTED, and serves the first question
		// in the same call.
		if(!running) {			
			running = true;		
			qIndex = 0;
			failed = 0;
			answered = 0;
			passed = 0;
			points = 0;
			elapsed = 0;
			toRefresh = false;
			specAnswered = 0;		
			paused = false;
			suspended = false;
			toFired = false;
			qtoFired = false;
			qElapsed = 0;
			maxQuestionTime = config.getLong("maxQuestionTime");
			maxTime = config.getLong("maxTime");
						
			event(EVT_QUEST_STARTED,null);	
		}
		
		// "questions" is read on every call. After the last question is served, the next call
		// stops the quest.
		if(qIndex<config.getLong("questions")) {
			qIndex++;
			question = questionFactory.getQuestion();
			question.setIndex(qIndex);
			qElapsed = 0;
			qtoFired = false;
			paused = false;
			suspended = false;
			
			event(EVT_QUESTION_STARTED,question);	
			
		} else if(running) {
			stop();		
		}		
	}
	
	
	public void stop() throws Exception {		
		running = false;
		event(EVT_QUEST_STOPPED,null);
	}


	public void checkAnswer(JSONObject answer) throws Exception {		
		if(running) {
			// A null answer counts as a pass, not a failure.
			if(answer==null) {
				passed++;
				event(EVT_QUESTION_PASS,question);
				
			} else {				
				// The question's check result must contain "isCorrect", or getBoolean throws.
				if(question.check(answer).getBoolean("isCorrect")) {
					answered++;
					points = points + question.getPoints();				
					event(EVT_QUESTION_SUCCESS,question);
					
				} else {
					// A wrong answer counts as failed only once tries drop below 1. Earlier wrong
					// answers just fire FAIL.
					if(question.getTries()<1)
						failed++;
					
					event(EVT_QUESTION_FAIL,question);
				}				
			}			
		} // not running check
	}

	
	public void pause(JSONObject data) throws Exception {
		paused = true;
		event(EVT_QUEST_PAUSED,data);
	}
	
	
	public void resume() throws Exception {
		paused = false;
		suspended = false;
		event(EVT_QUEST_RESUMED,null);
	}
	
	public void togglePause(JSONObject data) throws Exception {
		paused = !paused;
		
		if(paused)
			event(EVT_QUEST_PAUSED,data);
		else
			event(EVT_QUEST_RESUMED,null);
	}


	public void clockTick(long timeMillisecs) throws Exception {
		long oldSeconds = 0;
		long newSeconds = 0;		

		// Ticks are ignored while paused or suspended, and after a quest timeout, so elapsed stops
		// growing from then on.
		if(!running || paused || suspended || toFired) return;

		elapsed = elapsed + timeMillisecs;
	
		// Whole seconds are compared before and after the tick to detect a second boundary.
		// Example: qElapsed 950 plus a 100 ms tick goes from 0 to 1, so the HUD is refreshed.
		oldSeconds = qElapsed/1000;
		qElapsed = qElapsed + timeMillisecs;
		newSeconds = qElapsed/1000;
		
		toRefresh = false;
		
		if(oldSeconds!=newSeconds) {	
			toRefresh = true;
			
			//check if idle check is needed
			if(newSeconds%idleSeconds==0) {
				event(EVT_QUESTION_IDLE,question);				
			}
		}
		
		//check if question time is not unlimited, and running out
		if(config.getLong("maxQuestionTime")>0) {
			if(config.getLong("maxQuestionTime")-qElapsed<1) if(!qtoFired) {
				
				qtoFired = true;
				event(EVT_QUESTION_TIMEOUT,question);
			}
		}

		// A maxTime of 0 fires the quest timeout on the first tick.
		if(getRemainingTime()<1) {
			if(!toFired) {
				toFired = true;
				event(EVT_QUEST_TIMEOUT,null);
			}
		}		
	}
	
	
	public long getRemainingTime() throws Exception {		
		return config.getLong("maxTime")-elapsed;
	}
	
	
	/**
	 * helper for creating result config when quest. is over
	 * 
	 * defaults:
	 * * a point star when all questions are answered
	 * * a time star for each time limit kept (66%, 50% of the max time)
	 * */
	public JSONObject getScoresForGame(JSONObject gameSettings) throws Exception {
		JSONObject scores = new JSONObject();
		
		scores.put("game",gameSettings.getInt("gameId"));
		scores.put("questions",answered+failed+passed);
		scores.put("answered",answered);
		scores.put("failed",failed);
		scores.put("passed",passed);
		scores.put("points",points);		
		scores.put("time",elapsed);
		scores.put("level",config.getInt("level"));
		scores.put("_settings",config);
		
		// When special answers were counted, they replace answered, and failed is forced to 0.
		if(specAnswered>0) {
			Debug.d("special scoring applies");
			scores.put("questions",specAnswered+passed);
			scores.put("answered",specAnswered);
			scores.put("failed",0);
		}


		//stars awarded
		int pointStar = 0;
		// A point star needs answered to equal the configured question count exactly.
		if(scores.getJSONObject("_settings").getInt("questions")==scores.getInt("answered")) pointStar = 1;
		int timeStar = 0;
		
		if(pointStar>0) {
			// Example: maxTime 60000 gives onePercent 600. Elapsed 27000 is 45%, so two time
			// stars; 35000 is about 58%, so one.
			float onePercent = config.getInt("maxTime")*1f/100f;
			
			if( elapsed/onePercent < 66) timeStar++;
			if( elapsed/onePercent < 50) timeStar++;
		}
		
		scores.put("pointStar",pointStar);
		scores.put("timeStar",timeStar);
		
		//storing stars into Preferences
		int stars = pointStar+timeStar;
		if(stars>0) {
			DefaultUser user = ApplicationManager.getPreferences().getCurrentUser();
			// Stars are stored per difficulty under "stars_<difficulty>". getString throws if that
			// key is missing.
			String codes = user.getSettings().getString("stars_"+user.getSettings().getInt("difficulty"));
			codes = Score.changeStarCount(codes,gameSettings.getInt("gameId"),stars);
			user.getSettings().put("stars_"+user.getSettings().getInt("difficulty"),codes);
		}
		
		scores.put("stars",stars);
		
		return scores;
	}

	
	//returns quest time in mm:ss format
	public String getHUDQuestTime(boolean reversed) {
		String timeString;
		long s = elapsed / 1000;
		
        if(reversed) s = (maxTime - elapsed) / 1000;
        long m = s / 60;
        s = s % 60;
        timeString = (m < 10 ? "0" + m : m+"") + ":" + (s < 10 ? "0" + s : s+"");
        
        return timeString;
	}

	//returns questionTime in (ss) format
	public String getHUDQuestionTime(boolean reversed) {
		String timeString;
		long s = qElapsed / 1000;

        if(reversed) {
        	s = (maxQuestionTime - qElapsed) / 1000;
        }
        // The question timer is shown whenever the key exists, even with a value of 0.
        if (config.has("maxQuestionTime") == true)
        {
            timeString = "(" + (s < 10 ? "0" + s : s+"") + ")";
        }
        else 
        {
            timeString = "";
        }
        return timeString;
	}
	
	
	public boolean isPaused() {
		return paused;
	}

	
	/**
	 * signals caller if timers should be refreshed anew on HUD
	 * * is set true once in every second
	 * */
	public boolean needsHUDRefresh() {
		return toRefresh;
	}
	
	
	public String getHUDQuestions() {
		try {
			long qs = config.getLong("questions");		
			// Both numbers are zero-padded to two digits, e.g. "03 / 10".
			return (qIndex<10?"0"+qIndex:""+qIndex)+" / "+(qs<10?"0"+qs:""+qs);		
		} catch(Exception ex) {
			ex.printStackTrace();

			return "EE / "+"EE";
		}
	}

	public String getCorrectAnswers() {			
		return (answered<10?"0"+answered:""+answered);
	}

	public String getFailedAnswers() {			
		return (failed<10?"0"+failed:""+failed);
	}
	
	public boolean isRunning() {
		return running;
	}

	
	/**
	 * returns the current question
	 * */
	public Question getCurrentQuestion() {
		return question;
	}
	
	/**
	 * instantly awards the prepared number of points for the question in progress
	 * just updates correctly/answered counters
	 * */
	public void skipAsCorrectAnswer() {
		// This does not check running. With no current question, the NullPointerException is
		// caught and logged.
		try {
			answered++;
			points = points + question.getPoints();	
				
			event(EVT_QUESTION_SUCCESS,question);
			
		} catch(Exception ex) {
			Debug.e("cannot skip as correct answer "+ex.getMessage());
			ex.printStackTrace();
		}		
	}
	
	
	/**
	 * instantly finishes the test, to be evaluated
	 * * counts the current question as answered
	 * * triggers Stop event to outside world
	 * */
	public void finishSpecialTest() {
		try {
			answered++;
			points = points + question.getPoints();	
		
			// STOPPED is fired but running stays true.
			event(EVT_QUEST_STOPPED,null);
			
		} catch(Exception ex) {
			Debug.e("cannot finish special test"+ex.getMessage());
		}
	}	
}
