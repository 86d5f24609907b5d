package hu.obvalin.professzor.ovi.games.numberfinder;

import android.util.Log;

import hu.obvalin.professzor.engine.common.elements.Animator;
import hu.obvalin.professzor.engine.common.elements.BasicGrid;
import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.scenes.GameScene;
import hu.obvalin.professzor.engine.gaming.QuestEngine;
import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.Randomizer;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class NumberFinderGame extends GameScene {

	protected BasicGrid grid;
	private ResourceBundle numbers;
	private ResourceBundle dominos;

	public NumberFinderGame(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) throws Exception {
		super(sSettings, gSettings, otherBundle);
	}

	@Override
	public void onCreate() throws Exception {
		super.onCreate();
	}

	@Override
	protected void loadGameResources() throws Exception {
		// load graphics elements
		numbers = new ResourceBundle("numbers", "numbers_00.xml");
		// Two sheets are used: numbers for the answer shown in the HUD, dominos for the cards on
		// the grid.
		dominos = new ResourceBundle("dominos", "dominos_00.xml");

		// get a sample image to define grid
		ITextureRegion firstElement = numbers.get(0);

		// create the grid
		grid = new BasicGrid(this, 10, 21, 0, 0, true); // hLine, vLine, col, row, border

		grid.setSize(gameSettings.getInt("rows"), gameSettings.getInt("columns"));
		// Cell size comes from the first number image, even though the grid cells hold domino
		// images.
		grid.setElementSize(firstElement.getWidth(), firstElement.getHeight());
		grid.setMaxHorizontalGap(gameSettings.getInt("maxHGap"), true); // true=percent
		// Must run after the size and gap setters, since the points are built from those values.
		grid.createPoints();
	}

	@Override
	public void startGame() {
		try {
			Debug.d(descriptor.getKey() + " startGame running");
			// create the game components
			randomizer = new Randomizer(ApplicationManager.random);
			// Fills the randomizer with the strings "0" to "9".
			for (int i = 0; i < 10; i++) {
				randomizer.add(i + "");
			}
			questionFactory = new NumberFinderQuestionFactory(gameSettings, randomizer);
			questEngine = new QuestEngine(gameSettings, questionFactory, this); // game is the listener!
			// Starts the first question. Any failure here is only logged, and the game does not
			// start.
			questEngine.next();
		}
		catch (Exception e) {
			Debug.e("cannot start the game!!!!!");
			e.printStackTrace();
		}
	}

	@Override
	public void gameEvent(int eventType, Object data) throws Exception {
		Debug.e("NMBF event: " + eventType);

		// The timer runs only between QUEST_STARTED or QUESTION_STARTED and the next event that
		// ends play.
		if (eventType == QuestEngine.EVT_QUEST_STARTED) {
			Debug.e("quest started");
			SceneManager.getHUD().showBaseAnimation();
			timerEnabled = true; // enable timer
		}
		// player wants to stop the quests (sign of disinterest), so we stop and show the results
		if (eventType == QuestEngine.EVT_QUEST_STOPPED) {
			Debug.e("quest stopped");
			timerEnabled = false; // disable timer
			JSONObject currentScores = questEngine.getScoresForGame(gameSettings);
			ApplicationManager.getPreferences().storeScores(currentScores); // store this score
			showCurrentResultPage(currentScores);
		}
		// quest paused: the game need to show the quest paused page
		else if (eventType == QuestEngine.EVT_QUEST_PAUSED) {
			Debug.e("quest paused");
			timerEnabled = false; // disable timer
			showGamePausedPage((JSONObject) data);
		}
		// quest resumed
		else if (eventType == QuestEngine.EVT_QUEST_RESUMED) {
			Debug.e("quest resumed");

			// nothing to do here

			timerEnabled = true; // enable timer
		}

		// quest timeout: we play the timeout sound and stop the quest
		else if (eventType == QuestEngine.EVT_QUEST_TIMEOUT) {
			Debug.e("quest timeout");

			if (soundOn) {
				ResourceManager.playSound("timeout");
			}

			timerEnabled = false; // disable timer
			questEngine.stop();
		}
		// question started, create a new game card
		else if (eventType == QuestEngine.EVT_QUESTION_STARTED) {
			Debug.e("question started");
			timerEnabled = true; // enable timer
			gameLoop((Question) data);
		}
		// player succeeded in trial, show the correct page and pass the question
		else if (eventType == QuestEngine.EVT_QUESTION_SUCCESS) {
			Debug.e("question success");
			timerEnabled = false; // disable timer
			// Elements are disabled before the effect starts, so nothing can be clicked while the
			// animation plays.
			disableGameElements();
			// lastClicked must be set before a SUCCESS or FAIL event arrives; the marker effects
			// also read it.
			AnimateFallDownGameElements(lastClicked); // special effect.
			updateHUD(true); // silently update HUD
			successEffect((Question) data); // this will ask the engine to pass the question, so no need to advance here
		}
		// player failed the trial, probably not enough tries left, so we pass the question and display the correct answer
		else if (eventType == QuestEngine.EVT_QUESTION_FAIL) {
			Debug.e("question failed");
			timerEnabled = false; // disable timer
			disableGameElements();
			AnimateFallDownGameElements(lastClicked); // special effect.
			updateHUD(true); // silently update HUD
			failEffect((Question) data); // this will ask the engine to pass the question, so no need to advance here
		}
		// question is to be passed, just do it
		else if (eventType == QuestEngine.EVT_QUESTION_PASS) {
			Debug.e("question passed");

			// don't enable timer, as start will be received shortly

			// proceed to the next question
			questEngine.next();

		}
		// user stopped the process, clears the card, does not pass the question, just displays the "idle" message
		else if (eventType == QuestEngine.EVT_QUESTION_IDLE) {
			Debug.e("question idle");
			idleEffect((Question) data);
		}
		else if (eventType == QuestEngine.EVT_QUESTION_TIMEOUT) {
			Debug.e("question timeout");
			timerEnabled = false; // disable timer
			questionTimeoutEffect((Question) data);
		}
	} // end of gameEvent(...) method

	@Override
	protected void failEffect(Question question) {
		super.failEffect(question);

		SceneManager.getHUD().showFailedAnimation(null);

		// Keeps the engine that is running now, so the callback advances that engine even if the
		// field changes later.
		final QuestEngine qEngine = this.questEngine;

		if (badMarker != null) {
			Log.e("x", "MUST SHOW ANIMATION");
			// Puts the marker over the last clicked piece before the stamp animation.
			Animator.jumpTo(badMarker, lastClicked.getX(), lastClicked.getY(), lastClicked.getWidth(), lastClicked.getHeight());
			Animator.stampToPlace(badMarker, 1f, 1f, Animator.DELAY_AFTER, new IEventListener() {
				@Override
				public void event(Object data) {
					try {
						// The next question is requested only after the stamp animation ends.
						qEngine.next();
					}
					catch (Exception e) {
						Debug.e("cannot advance in GameScene.failEffect: " + e.getMessage());
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	protected void successEffect(Question question) {
		super.successEffect(question);

		SceneManager.getHUD().showCorrectAnimation(null);

		final QuestEngine qEngine = this.questEngine;

		// Mirrors failEffect, using goodMarker and the correct-answer HUD animation.
		if (goodMarker != null) {
			Log.e("x", "MUST SHOW ANIMATION");
			Animator.jumpTo(goodMarker, lastClicked.getX(), lastClicked.getY(), lastClicked.getWidth(), lastClicked.getHeight());
			Animator.stampToPlace(goodMarker, 1f, 1f, Animator.DELAY_AFTER, new IEventListener() {
				@Override
				public void event(Object data) {
					try {
						qEngine.next();
					}
					catch (Exception e) {
						Debug.e("cannot advance in GameScene.failEffect: " + e.getMessage());
						e.printStackTrace();
					}
				}
			});
		}
	}

	@Override
	protected void showRightAnswer(Question question) throws Exception {
		// create a NumberFinderElement to hold the _correct answer
		// get the index of the correct answer
		int index = question.getDetails().getInt("_answer");
		// get child id of the correct answer
		int picIndex = Integer.valueOf(question.getDetails().getString("_picture_" + index));

		// get it from resources
		ITextureRegion rightElementSprite = numbers.get(picIndex);
		// position it to the proper place
		cursor.xToPercent(SceneManager.getHUD().getRightAnswerPosition()).yBottom().yMove(0 - rightElementSprite.getHeight());
		// build the game element
		NumberFinderElement rightElement = new NumberFinderElement(cursor, rightElementSprite, SceneManager.getVBO());
		// fix it so it is not clickable (clicked)
		rightElement.fixIt();
		// register the game element
		registerElement(rightElement, false, "rightAnswer");
	}

	// ///////////////////////////////////////////
	// Set up the card for the given question.
	// ///////////////////////////////////////////
	@Override
	protected void showQuestion(Question question) throws Exception {
		Log.e("BWS", "question showed");

		// Markers left over from the last question are hidden before the new card is built.
		if (goodMarker != null)
			goodMarker.setVisible(false);
		if (badMarker != null)
			badMarker.setVisible(false);

		// get the correct answer
		int correctAnswerIndex = question.getDetails().getInt("_answer");

		// put all the characters
		grid.rewind();

		// Each picture takes one grid point, so the rows times columns setting must be at least
		// "pictures" (2 x 3 = 6).
		for (int i = 0; i < gameSettings.getInt("pictures"); i++) {
			// get it from resources
			int picIndex = Integer.valueOf(question.getDetails().getString("_picture_" + i));
			// add the answer to the grid
			cursor.to(grid.getNextPoint());
			NumberFinderElement tempElement = new NumberFinderElement(cursor.getX(), cursor.getY(), grid.getElementWidth(), grid.getElementHeight(), dominos.get(picIndex),
					SceneManager.getVBO());
			if (i == correctAnswerIndex) {
				tempElement.fixIt();
			}
			registerElement(tempElement, true, "" + i);
		}
		// Re-sorts children after all new elements are registered.
		sortChildren(true);
	}

}
