/*
 * Shows the result of a finished game as a three-row table of caption, value and star, and then
 * animates the values and stars into place. onData must deliver the results object before onShow,
 * because onShow reads it to seed a PointsCounter and a SecondsCounter and to print the points.
 * The table widgets are built on the first show only and are reset on every later show. While
 * doAnimation is set, onManagedUpdate calls animationStep about every 0.2 seconds. Each step
 * advances both counters, updates the texts, may start star fades and sets the flag again until
 * both counters return null.
 */
package hu.obvalin.professzor.ovi.scenes;

import hu.obvalin.professzor.engine.common.elements.Animator;
import hu.obvalin.professzor.engine.common.elements.PointsCounter;
import hu.obvalin.professzor.engine.common.elements.SecondsCounter;
import hu.obvalin.professzor.engine.common.elements.TextElement;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneDescriptor;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi_demo_2.R;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class CurrentResultChildScene extends ProfScene {

    private Text answerText;
    private Text pointsText;
    private Text timeText;
    
    /**
     * The value texts are right-aligned against cursor snapshots, so each text change is followed
     * by a reposition that uses the new width.
     */
    private Text answerValue;
    private Text pointsValue;
    private Text timeValue;
    
    /**
     * Each empty star shares its position with the filled stars that replace it; they are switched
     * by visibility and fades, never moved.
     */
    private Sprite answerStar;
    private Sprite answerStarFull;
    private Sprite timeStar;
    private Sprite timeStar1;    
    private Sprite timeStar2;
    
    private JSONObject results;
    /**
     * Seconds added up since the last animation step; set back to zero each time a step fires.
     */
    private float elapsedCounter = 0.0f;
    /**
     * Gates the frame timer: it is cleared before each step and set again by the step only while a
     * counter still yields values, which spaces the steps and stops them at the end.
     */
    private boolean doAnimation = false;
    
    private PointsCounter points = null;
    private SecondsCounter seconds = null;
            
    
    /**
     * Lets onShow build the widgets once, so later shows reuse them instead of adding a second set
     * to the scene.
     */
    private boolean displayElementsExist = false;
    /**
     * Per-show guards so each star fade starts once; onShow clears them.
     */
    private boolean timeStar1Animated = false;
    private boolean timeStar2Animated = false;
    private boolean pointStarAnimated = false;
    
	public CurrentResultChildScene(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) throws Exception {
		super(sSettings, gSettings, otherBundle);
	}

	@Override
	public void onCreate() throws Exception {
		super.onCreate();
		
		////////////////////
		// Background
		////////////////////
		cursor.xLeft().yTop();
		showImage(bundle.get(GameResourceBundle.BASE_BACKGROUND), new JSONObject(), cursor, false, 0);
		
		////////////////////
		// header
		////////////////////
		cursor.xCenter().yToPercent(15);
		// The header text is the string resource whose id is the scene setting titleId, centred at
		// 15 percent of screen height.
		new TextElement(
				this,
				bundle.getFont(),
				ApplicationManager.getString(sceneSettings.getInt("titleId")),
				cursor,
				new JSONObject("{'align':'center'}")
		);
		
		
	
		
	}
	
	@Override
	public void onShow(SceneDescriptor previousScene) throws Exception {
		super.onShow(previousScene);
		
		// display
		if (! displayElementsExist) {
			doDisplayResults();

		}
		
		// counters
		doCounters();
		
		// reset visible components
        answerValue.setText("");
        // Puts the empty answer star back to opaque and visible and hides the full one, undoing
        // what fades on an earlier show left behind.
        answerStar.setAlpha(1.0f);
        answerStar.setVisible(true);
        answerStarFull.setVisible(false);
        answerStarFull.setAlpha(1.0f);
        
        cursor.recall("points");
        // Points are not counted up: the final value is shown at once, right-aligned at the
        // snapshot taken while building the table.
        pointsValue.setText("" + results.getInt("points"));
        pointsValue.setPosition(cursor.getX() - pointsValue.getWidth(), cursor.getY());
        
        timeValue.setText("");
        timeStar.setAlpha(1.0f);
        timeStar.setVisible(true);
        timeStar1.setVisible(false);
        timeStar1.setAlpha(1.0f);
        timeStar2.setVisible(false);
        timeStar2.setAlpha(1.0f);
        
        
        // Clearing the guards lets the star fades run again on this show.
        pointStarAnimated = false;
        timeStar1Animated = false;
        timeStar2Animated = false;
        
        
		
        // animation delay
		doAnimation = true;
		
	}
	
	@Override
	public void onData(Object data) {
		// Results must arrive here before onShow; the cast throws if data is not a JSONObject.
		results = (JSONObject)data;
	}
	
	/**
	 * Both counters get a 3-second span at 5 steps per second. JSON times are milliseconds and
	 * integer division truncates, so 65400 ms becomes 65 seconds. Each show makes fresh counters.
	 */
	private void doCounters() throws Exception {

		int animationSeconds = 3;
		int animationStepsPerSecond = 5;
		
		
		points = null;
		points = new PointsCounter(
				results.getInt("answered"), 
				results.getJSONObject("_settings").getInt("questions"),
				animationSeconds,
				animationStepsPerSecond
		);
		
		seconds = null;
		seconds = new SecondsCounter(
				results.getInt("time") / 1000,
				results.getJSONObject("_settings").getInt("maxTime") / 1000,
				animationSeconds,
				animationStepsPerSecond
		);
		
	}
	
	
	/**
	 * Captions are right-aligned at a shared basePoint. Values are right-aligned a 5-percent gap
	 * plus the widest value further right, and stars sit a further 5 percent right. The
	 * placeholder texts fix the value column width before real values exist.
	 */
	private void doDisplayResults() throws Exception {
		
        String aText = ApplicationManager.getString(R.string.game_results_correct);
        String pText = ApplicationManager.getString(R.string.game_results_points);
        String tText = ApplicationManager.getString(R.string.game_results_time);

		ITextureRegion star = bundle.get(GameResourceBundle.BASE_STAR1_EMPTY);
        ITextureRegion doubleStar = bundle.get(GameResourceBundle.BASE_STAR2_EMPTY);

        
        // create text elements
        answerText = showText(bundle.getFont(), aText, new TextOptions(), new JSONObject(), cursor, false);
        pointsText = showText(bundle.getFont(), pText, new TextOptions(), new JSONObject(), cursor, false);
        timeText = showText(bundle.getFont(), tText, new TextOptions(), new JSONObject(), cursor, false);
        answerValue = showText(bundle.getFont(), "00 / 00", new TextOptions(), new JSONObject(), cursor, false);
        pointsValue = showText(bundle.getFont(), "000", new TextOptions(), new JSONObject(), cursor, false);
        timeValue = showText(bundle.getFont(), "00:00 (000 %)", new TextOptions(), new JSONObject(), cursor, false);
        
        // align values right
        
        float maxCaptionWidth = cursor.max(answerText.getWidth(), pointsText.getWidth(), timeText.getWidth());
        float maxDataWidth = cursor.max(answerValue.getWidth(), pointsValue.getWidth(), timeValue.getWidth());
        float tableWidth = maxCaptionWidth + maxDataWidth;
        tableWidth += ApplicationManager.screenSize.getWPercent() * 10;
        tableWidth += doubleStar.getWidth();
        // basePoint is the right edge of the captions when the whole table is centred. With camera
        // width 800, captions 200, values 150, the percent gap 80 and the star 70, tableWidth is
        // 500 and basePoint is (800 - 500) / 2 + 200 = 350.
        float basePoint = (ApplicationManager.screenSize.getCameraWidth() - tableWidth) / 2.0f + maxCaptionWidth;
        
        // position answer
        cursor.yToPercent(30).xTo(basePoint);
        answerText.setPosition(cursor.getX() - answerText.getWidth(), cursor.getY());
        cursor.xMovePercent(5).xMove(maxDataWidth);
        // Snapshots record the right edge of each value column; they are recalled later to
        // re-align the values as their text changes.
        cursor.snapshot("answer");
        answerValue.setPosition(cursor.getX() - answerValue.getWidth(), cursor.getY());
        cursor.xMovePercent(5);
        // Offset that centres a star vertically on the value text: text 40 high and a star 30 high
        // give 5. The same offset is reused for the time row.
        float correction = (answerValue.getHeight() - star.getHeight()) / 2.0f;
        answerStar = showImage(star, new JSONObject(), cursor, false, 0);
        answerStar.setPosition(cursor.getX(), cursor.getY() + correction);
        answerStarFull = showImage(bundle.get(GameResourceBundle.BASE_STAR1_FULL), new JSONObject(), cursor, false, 0);
        answerStarFull.setVisible(false);
        answerStarFull.setPosition(cursor.getX(), cursor.getY() + correction);
		
        // position points
        cursor.yMove(answerText.getHeight()).yMovePercent(1).xTo(basePoint);
        pointsText.setPosition(cursor.getX() - pointsText.getWidth(), cursor.getY());
        cursor.xMovePercent(5).xMove(maxDataWidth);
        cursor.snapshot("points");
        pointsValue.setPosition(cursor.getX() - pointsValue.getWidth(), cursor.getY());
        
        // position time
        cursor.yMove(pointsText.getHeight()).yMovePercent(1).xTo(basePoint);
        timeText.setPosition(cursor.getX() - timeText.getWidth(), cursor.getY());
        cursor.xMovePercent(5).xMove(maxDataWidth);
        cursor.snapshot("time");
        timeValue.setPosition(cursor.getX() - timeValue.getWidth(), cursor.getY());
        cursor.xMovePercent(5);
        timeStar = showImage(doubleStar, new JSONObject(), cursor, false, 0);
        timeStar.setPosition(cursor.getX(), cursor.getY() + correction);
        
        // other stars
        timeStar1 = showImage(bundle.get(GameResourceBundle.BASE_STAR2_HALF), new JSONObject(), cursor, false, 0);
        timeStar1.setVisible(false);
        timeStar1.setPosition(cursor.getX(), cursor.getY() + correction);

		timeStar2 = showImage(bundle.get(GameResourceBundle.BASE_STAR2_FULL), new JSONObject(), cursor, false, 0);
		timeStar2.setVisible(false);
		timeStar2.setPosition(cursor.getX(), cursor.getY() + correction);

        
        displayElementsExist = true;
    }
    
    @Override
    public void onManagedUpdate(float pSecondsElapsed) {
    	super.onManagedUpdate(pSecondsElapsed);
    	
    	if (doAnimation) {

    		elapsedCounter += pSecondsElapsed;
    		// Once more than 0.2 seconds have gathered, the flag is cleared before animationStep
    		// so that only one step runs; the step decides whether to set it again.
    		if (elapsedCounter > 0.2f) {
    			
    			doAnimation = false;
    			elapsedCounter = 0f;
    			animationStep();
    		}
    	}
    }
    
    
    
    /**
     * A null from getNext marks a finished counter. Once both are null only the point star is
     * settled, in case the time counter ended first, and no further step is scheduled.
     */
    private void animationStep() {

    	
    	
    	// decide next frame
    	
    	String nextPointValue = points.getNext();
    	// Both counters advance on every step, so one may finish while the other still runs.
    	String nextTimeValue = seconds.getNext();
    	String nextPercentValue = seconds.getPercent();
       	
        // if counters not finished;
        if (nextPointValue != null || nextTimeValue != null) {
        	
        	// update point animation
        	
        	if (nextPointValue != null) {
        		cursor.recall("answer");
        		answerValue.setText(nextPointValue);
                answerValue.setPosition(cursor.getX() - answerValue.getWidth(), cursor.getY());
        		
        	} else {
        		// The point counter has ended while time still counts; the guard in
        		// doPointStarAnimation stops repeated calls from restarting the fade.
        		doPointStarAnimation();
        	}
        	
        	
        	// update time animation
        	
        	if (nextTimeValue != null) {
        		cursor.recall("time");
        		// The time row shows the counter text followed by its percent, so a percent of 54
        		// ends the text in " (54 %)"; it is then re-aligned to its snapshot.
        		timeValue.setText(nextTimeValue + " (" + nextPercentValue + " %)");
        		timeValue.setPosition(cursor.getX() - timeValue.getWidth(), cursor.getY());
        		
        		// time star(s)
        		doTimeStarAnimation(nextPercentValue);
        	}
        	
    		// delay next animation
    		doAnimation = true;

        	} else {
        		// Both counters are done: doAnimation stays false, so no further step runs.
        		doPointStarAnimation();
        	}
        }

    
    /**
     * Fades the time star from empty to half at 66 percent or below when timeStar is at least 1,
     * and from half to full at 50 percent or below when timeStar is at least 2. Because of the
     * else-if, at most one change starts per step, so the full star follows on a later step; a
     * percent of 40 on the first qualifying step starts only the half star.
     */
    private void doTimeStarAnimation(String percent)  {
    	
    	try {
	    	// A percent that is not an integer string, or a missing timeStar key, ends in the
	    	// catch and is only logged.
	    	int pct = Integer.valueOf(percent);
	    	int timeStars = results.getInt("timeStar");
	
	    	if (pct <= 66 && timeStars > 0 && ! timeStar1Animated) {
	        	
	        	timeStar1Animated = true;
	        	
	        	Animator.fadeOut(
	        			timeStar, 
	        			0.5f, 
	        			0,
	        			Animator.DELAY_BEFORE,
	        			null);
	
	        	Animator.fadeIn(
	        			timeStar1,
	        			0.5f, 
	        			null
	        	);
	        	
	
	    	} else if (pct <= 50 && timeStars > 1 && ! timeStar2Animated) {
	    		
	    		timeStar2Animated = true;
	    		
	    		Animator.fadeOut(
	        			timeStar1, 
	        			0.5f, 
	        			0,
	        			Animator.DELAY_BEFORE,
	        			null);
	
	        	Animator.fadeIn(
	        			timeStar2,
	        			0.5f, 
	        			null
	        	);
	    		
	    	}
    	}
    	catch(Exception e) {
    		Debug.w("cannot animate time stars: " + e.getMessage());
    		e.printStackTrace();
    	}
    }
   
    
    /**
     * Swaps the empty answer star for the full one only when pointStar is 1. The guard is set
     * before the JSON read, so a failed read is not retried.
     */
    private void doPointStarAnimation() {
    	
    	if (! pointStarAnimated) {
    		
    		pointStarAnimated = true;
    		
	    	try {
	        	if (results.getInt("pointStar") == 1) {	
	        		
	        		Animator.fadeOut(
	            			answerStar, 
	            			0.5f, 
	            			0,
	            			Animator.DELAY_BEFORE,
	            			null);
	            	
	            	Animator.fadeIn(
	            			answerStarFull, 
	            			0.5f, 
	            			null);
	        		
	        	}
	    	}
	    	catch(Exception e) {
	    		Debug.w("cannot animate points star: " + e.getMessage());
	    		e.printStackTrace();
	    	}

    	}
    	
    	
    }
    
    
}
