/*
 * Runs the game in which the player picks the one picture that faces the other way from the rest.
 * loadGameResources loads the tile and arrow bundles and lays out the grid, so it must run before
 * startGame and showQuestion, which read grid, tiles and arrowHolder. startGame wires a
 * LeftRightQuestionFactory and a QuestEngine, and the engine reports back through gameEvent.
 * gameEvent switches the timer flag and sends each event to its effect. The success and fail
 * effects stamp a marker over the last clicked element and advance the engine when that animation
 * ends.
 */
package hu.obvalin.professzor.ovi.games.leftright;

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
import hu.obvalin.professzor.ovi.resources.ImageResource;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class LeftRightGame extends GameScene {

	protected BasicGrid grid;
	private ResourceBundle arrowHolder;
	private ResourceBundle tiles;

	public LeftRightGame(JSONObject sSettings, JSONObject gSettings,
			ResourceBundle otherBundle) throws Exception {
		super(sSettings, gSettings, otherBundle);
	}

	@Override
	public void onCreate() throws Exception {
		super.onCreate();
	}

	@Override
	protected void loadGameResources() throws Exception {

		// Fills the scene randomizer with the four keys "00" to "03". startGame gives the question
		// factory null instead of this randomizer.
		randomizer = new Randomizer(ApplicationManager.random);
		for (int i = 0; i < 4; i++) {
			randomizer.add("0" + i);
		}
		arrowHolder= new ResourceBundle("frelation", "frelation_00.xml");

		tiles = new ResourceBundle("leftright", "leftright_00.xml");
		// The first random texture only sizes the grid cells, so every tile is laid out at that
		// texture's source size.
		tiles.resetRandomizer();

		ImageResource firstElement = tiles.getRandomTexture();
		grid = new BasicGrid(this, 10, 21, 0, 0, true);
		// showQuestion takes one grid point per picture. With the default settings, 2 rows by 3
		// columns give exactly the 6 points that "pictures" asks for.
		grid.setSize(gameSettings.getInt("rows"),
				gameSettings.getInt("columns"));
		grid.setElementSize(firstElement.getSourceWidth(),
				firstElement.getSourceHeight());
		grid.setMaxHorizontalGap(gameSettings.getInt("maxHGap"), true);
		grid.createPoints();
	}

	@Override
	public void startGame() {
		try {
			Debug.d(descriptor.getKey() + " startGame running");
			// The factory gets the game settings as its config. The tile bundle goes in through
			// setOtherData and is handed to every question it builds.
			questionFactory = new LeftRightQuestionFactory(gameSettings, null);
			questionFactory.setOtherData(tiles);
			questEngine = new QuestEngine(gameSettings, questionFactory, this);
			// Starts the first question. Any failure here is only logged, so the scene stays up
			// without a running engine.
			questEngine.next();
		} catch (Exception e) {
			Debug.e("cannot start the game!!!!!");
			e.printStackTrace();
		}

	}

	@Override
	public void gameEvent(int eventType, Object data) throws Exception {
		Debug.e("SHPF event: " + eventType);
		// This test stands apart from the else-if chain below. QUEST_STARTED is checked first, and
		// the event still falls through the remaining comparisons.
		if (eventType == QuestEngine.EVT_QUEST_STARTED) {
			Debug.e("quest started");
			SceneManager.getHUD().showBaseAnimation();
			timerEnabled = true;
		}
		if (eventType == QuestEngine.EVT_QUEST_STOPPED) {
			Debug.e("quest stopped");
			timerEnabled = false;
			JSONObject currentScores = questEngine
					.getScoresForGame(gameSettings);
			ApplicationManager.getPreferences().storeScores(currentScores);
			showCurrentResultPage(currentScores);
		} else if (eventType == QuestEngine.EVT_QUEST_PAUSED) {
			Debug.e("quest paused");
			timerEnabled = false;
			showGamePausedPage((JSONObject) data);
		} else if (eventType == QuestEngine.EVT_QUEST_RESUMED) {
			Debug.e("quest resumed");
			timerEnabled = true;
		} else if (eventType == QuestEngine.EVT_QUEST_TIMEOUT) {
			Debug.e("quest timeout");
			if (soundOn) {
				ResourceManager.playSound("timeout");
			}
			timerEnabled = false;
			// A quest timeout stops the whole engine instead of just moving on to the next
			// question.
			questEngine.stop();
		} else if (eventType == QuestEngine.EVT_QUESTION_STARTED) {
			Debug.e("question started");
			timerEnabled = true;
			gameLoop((Question) data);
		} else if (eventType == QuestEngine.EVT_QUESTION_SUCCESS) {
			Debug.e("question success");
			timerEnabled = false;
			// Success and fail follow the same order: stop the timer, disable input, drop the
			// elements, update the HUD, then run the effect that advances the engine.
			disableGameElements();
			AnimateFallDownGameElements(lastClicked);
			updateHUD(true);
			successEffect((Question) data);
		} else if (eventType == QuestEngine.EVT_QUESTION_FAIL) {
			Debug.e("question failed");
			timerEnabled = false;
			disableGameElements();
			AnimateFallDownGameElements(lastClicked);
			updateHUD(true);
			failEffect((Question) data);
		} else if (eventType == QuestEngine.EVT_QUESTION_PASS) {
			Debug.e("question passed");
			// A pass moves straight to the next question, with no effect and no HUD update.
			questEngine.next();
		} else if (eventType == QuestEngine.EVT_QUESTION_IDLE) {
			Debug.e("question idle");
			idleEffect((Question) data);
		} else if (eventType == QuestEngine.EVT_QUESTION_TIMEOUT) {
			Debug.e("question timeout");
			timerEnabled = false;
			questionTimeoutEffect((Question) data);
		}
		
	}

	@Override
	protected void failEffect(Question question) {
		// These are the general effects
		super.failEffect(question);
		SceneManager.getHUD().showFailedAnimation(null);
		// This is the specific effect
		final QuestEngine qEngine = this.questEngine;
		// The engine advances only inside this marker callback, so the next question depends on
		// badMarker being present.
		if (badMarker != null) {
			Log.e("x", "MUST SHOW ANIMATION");
			// Moves the marker onto the bounds of the element the player clicked before stamping
			// it in place.
			Animator.jumpTo(badMarker, lastClicked.getX(), lastClicked.getY(), lastClicked.getWidth(), lastClicked.getHeight());
			Animator.stampToPlace(badMarker, 1f, 1f, Animator.DELAY_AFTER, new IEventListener() {
				@Override
				public void event(Object data) {
					try {
						qEngine.next();
					} catch (Exception e) {
						Debug.e("cannot advance in GameScene.failEffect: "
								+ e.getMessage());
						e.printStackTrace();
					}					
				}
			});
		}
	}
	
	@Override
	protected void successEffect(Question question) {
		// These are the general effects
		super.successEffect(question);
		SceneManager.getHUD().showCorrectAnimation(null);
		// This is the specific effect
		final QuestEngine qEngine = this.questEngine;
		// The same pattern as failEffect, with goodMarker and the correct-answer HUD animation.
		if (goodMarker != null) {
			Log.e("x", "MUST SHOW ANIMATION");
			Animator.jumpTo(goodMarker, lastClicked.getX(), lastClicked.getY(), lastClicked.getWidth(), lastClicked.getHeight());
			Animator.stampToPlace(goodMarker, 1f, 1f, Animator.DELAY_AFTER, new IEventListener() {
				@Override
				public void event(Object data) {
					try {
						qEngine.next();
					} catch (Exception e) {
						Debug.e("cannot advance in GameScene.failEffect: "
								+ e.getMessage());
						e.printStackTrace();
					}					
				}
			});
		}
	}

	@Override
	protected void showRightAnswer(Question question) throws Exception {
		// The arrow points the same way as the correct tile, which is flipped exactly when "_left"
		// is true.
		boolean left = question.getDetails().getBoolean("_left");
		ITextureRegion rightImage = arrowHolder.get(3);
		// Sets x at the HUD's right-answer percentage and y at the bottom edge, then moves up by
		// the arrow's height so the whole image stays on screen.
		cursor.xToPercent(SceneManager.getHUD().getRightAnswerPosition())
				.yBottom().yMove(-rightImage.getHeight());
		
		final LeftRightElement rightElement = new LeftRightElement(cursor,
				rightImage, SceneManager.getVBO());
		rightElement.setFlippedHorizontal(left);
		rightElement.fixIt();
		// Registered under the fixed key "rightAnswer", while the tiles are keyed by their index.
		registerElement(rightElement, false, "rightAnswer");
	}

	@Override
	protected void showQuestion(Question question) throws Exception {
		Debug.d(descriptor.getKey() + " question showing");

		// Hides markers left over from the previous answer before the new tiles appear.
		if (goodMarker != null) goodMarker.setVisible(false);
		if (badMarker != null) badMarker.setVisible(false);
		
		int correctAnswerIndex = question.getDetails().getInt("_answer");
		boolean left = question.getDetails().getBoolean("_left");			
		// Rewinding makes each question place its tiles from the first grid point again.
		grid.rewind();
		for (int i = 0; i < gameSettings.getInt("pictures"); i++) {
			cursor.to(grid.getNextPoint());
			LeftRightElement tempElement = new LeftRightElement(cursor.getX(), cursor.getY(),
					grid.getElementWidth(), grid.getElementHeight(),
					tiles.get(i), SceneManager.getVBO());			
			
			if (i == correctAnswerIndex)
				tempElement.fixIt();
			// the correct picture always faces the opposite way to the others
			if (left) {
				if (i == correctAnswerIndex)
					tempElement.setFlippedHorizontal(true);
			} else {
				if (i != correctAnswerIndex)
					tempElement.setFlippedHorizontal(true);
			}
			registerElement(tempElement, true, "" + i);
		}
		sortChildren(true);
	}

}
