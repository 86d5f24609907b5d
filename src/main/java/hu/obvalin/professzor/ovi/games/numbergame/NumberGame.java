/*
 * Runs a pair-matching memory game. Covered tiles hide number and domino pictures, and the player
 * uncovers two at a time to find the number and the domino that share an index. loadGameResources
 * sizes a grid from the settings, and startGame builds the question factory and the quest engine.
 * The engine's events arrive in gameEvent, which drives the timer, scoring and result pages.
 * showQuestion lays a picture and a cover tile on each grid point, and onElementClicked checks
 * each pick against the current question, with firstClicked carrying the first pick across clicks
 * and animation callbacks.
 */
package hu.obvalin.professzor.ovi.games.numbergame;

import android.util.Log;

import hu.obvalin.professzor.engine.common.elements.BasicGrid;
import hu.obvalin.professzor.engine.common.elements.GameElement;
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

public final class NumberGame extends GameScene {

	/**
	 * Both bundles are indexed by pair number; dominos also supplies index 10, the texture used
	 * for every cover tile.
	 */
	private ResourceBundle dominos;
	private ResourceBundle numbers;
	
	protected BasicGrid grid;

	/**
	 * Cover of the first tile of the current attempt; it is null while no tile is uncovered and is
	 * set only after that cover's fade-out finishes.
	 */
	protected NumberGameElement firstClicked = null;

	
	public NumberGame(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle)
			throws Exception {
		super(sSettings, gSettings, otherBundle);
	}

	@Override
	public void onCreate() throws Exception {
		super.onCreate();
	}
	
	@Override
	protected void loadGameResources() throws Exception {
		
		numbers = new ResourceBundle("numbers", "numbers_00.xml");
		dominos = new ResourceBundle("dominos", "dominos_00.xml");
		
		// The grid cell size is taken from the first number texture, and every tile, number or
		// domino, is drawn at that size.
		ITextureRegion firstElement = numbers.get(0);
		
		grid = new BasicGrid(this, 10, 21, 0, 0, true);
		// With the default settings this is 2 rows by 4 columns, which gives the 8 points that the
		// 8 pictures need.
		grid.setSize(gameSettings.getInt("rows"),gameSettings.getInt("columns"));
		grid.setElementSize(firstElement.getWidth(), firstElement.getHeight());
		grid.createPoints();

		
	}

	@Override
	public void startGame() {
		try {
			
			Debug.d(descriptor.getKey() + " startGame running");
			
			// The digits 0 to 9 go to the factory's randomizer, but NumberGameQuestion assigns
			// pair indices itself, from 0 up to half of "pictures".
			randomizer = new Randomizer(ApplicationManager.random);
			for (int i = 0; i < 10; i++) {
				randomizer.add("" + i);
			}
			questionFactory = new NumberGameQuestionFactory(
					gameSettings, randomizer);
			questEngine = new QuestEngine(
					gameSettings, questionFactory, this);
			questEngine.next();
		} catch (Exception e) {
			Debug.e("cannot start the game!!!!!");
			e.printStackTrace();
		}
	}

	@Override
	public void gameEvent(int eventType, Object data) throws Exception {
		
		Debug.e("BWS event: " + eventType);
			
		if (eventType == QuestEngine.EVT_QUEST_STARTED) {
			Debug.e("quest started");
			SceneManager.getHUD().showBaseAnimation();
			SceneManager.getHUD().setQTimerVisible(false);
			timerEnabled = true;
		}
		
		if (eventType == QuestEngine.EVT_QUEST_STOPPED) {

			Debug.e("quest stopped");
			
			timerEnabled = false;
			
			// Scores are stored in the preferences before the result page shows them.
			JSONObject currentScores = questEngine.getScoresForGame(gameSettings);
			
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

			// The timer is switched off and the engine is stopped after the timeout sound.
			questEngine.stop();
			
		} else if (eventType == QuestEngine.EVT_QUESTION_STARTED) {

			Debug.e("question started");
			
			timerEnabled = true;
			
			gameLoop((Question) data);

		} else if (eventType == QuestEngine.EVT_QUESTION_SUCCESS) {
			
			// A solved question moves straight on to the next one; fail, pass, idle and
			// question-timeout events are ignored.
			questEngine.next();
			
		} else if (eventType == QuestEngine.EVT_QUESTION_FAIL
				|| eventType == QuestEngine.EVT_QUESTION_PASS
				|| eventType == QuestEngine.EVT_QUESTION_IDLE
				|| eventType == QuestEngine.EVT_QUESTION_TIMEOUT) {
			
		}
	}


	@Override
	protected void showRightAnswer(Question question) throws Exception {

		
	}


	@Override
	protected void showQuestion(Question question) throws Exception {
		
		Log.e("NG", "question showed");
		
		Randomizer questions = new Randomizer(ApplicationManager.random);
		
		int pairsToFind = question.getDetails().getInt("_pairsToFind");
		
		// Each pair adds two names, so pair 2 adds "number_2" and "domino_2", and 4 pairs fill 8
		// slots.
		for (int i = 0; i < pairsToFind; i++) {
			
			questions.add("number_" + question.getDetails().getString("_number_" + i));
			questions.add("domino_" + question.getDetails().getString("_domino_" + i));
			
		}

		questions.reset();
		questions.blockWhenDepleted();
		
		// Rewinding makes getNextPoint start again from the first grid point, so each tile takes
		// the next point in order.
		grid.rewind();
		for (int i = 0; i < gameSettings.getInt("pictures"); i++) {

			String tileName = questions.get();
			// The name splits into kind and index; for example, "domino_3" gives ["domino", "3"]
			// and selects domino texture 3.
			String[] tileData = tileName.split("_");

			cursor.to(grid.getNextPoint());

			ITextureRegion region;
			
			if(tileData[0].equals("number")) {
				region = numbers.get(Integer.valueOf(tileData[1]));
			} else {
				region = dominos.get(Integer.valueOf(tileData[1]));
			}
			
			NumberGameElement backgroundElement = new NumberGameElement(cursor.getX(), cursor.getY(), grid.getElementWidth(), grid.getElementHeight(), region, SceneManager.getVBO());
			backgroundElement.setZIndex(50);			
			attachChild(backgroundElement);


			// The cover is the clickable element. It carries the pair index as user data and owns
			// its picture, so removing the cover also removes the picture.
			NumberGameElement coverElement = new NumberGameElement(cursor.getX(), cursor.getY(), grid.getElementWidth(), grid.getElementHeight(), dominos.get(10), SceneManager.getVBO());
			coverElement.setZIndex(150);
			coverElement.setUserData(""+tileData[1]);			
			coverElement.setBackgroundElement(backgroundElement);

			registerElement(coverElement, true, null);
			
		}

		// Sorting applies the z-indexes, so covers (150) are drawn above pictures (50).
		sortChildren(true);
	}

	@Override
	public void onElementClicked(final GameElement element) throws Exception {

		// The tile uncovered as the first pick cannot be its own pair.
		if (element == firstClicked) return;

		// Input stays off until the cover animation callback turns it back on, so a further tile
		// cannot be uncovered during a check.
		disableGameElements();
				
		lastClicked = element;
		
		JSONObject answer = new JSONObject();
		// A number and its domino carry the same index, which is what makes check treat them as a
		// match.
		answer.put("data", Integer.parseInt((""+element.getUserData())));

		final JSONObject result = questEngine.getCurrentQuestion().check(answer);

		Debug.d("result is: "+result);
			
		// After a first pick the cover waits 0.1 s; after a match or a miss it waits 1 s so that
		// both tiles stay visible.
		float delayAfterHide = 0.1f;

		if(result.getBoolean("isCorrect")) {

			successEffect(null);
			
			delayAfterHide = 1f;
			
		}
		
		if(result.has("hideTiles") && !result.getBoolean("isCorrect")) {

			failEffect(null);
	
			delayAfterHide = 1f;
			
		}

		final NumberGame game = this;
		
		((NumberGameElement)element).hideCover(delayAfterHide, new IEventListener() {
			
			@Override
			public void event(Object data) {

				try {
					
					// On a first pick, this cover is remembered and the game waits for the second
					// pick.
					if(result.has("isFirst")) {
						
						game.firstClicked = (NumberGameElement) element;				
						
						game.enableGameElements();
						return;
						
					} else if(result.getBoolean("isCorrect")) {
						
						// Removal is posted to the engine's update thread, so both covers and
						// their pictures leave the scene between frames.
						ApplicationManager.getMainActivity().runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								
								game.unregisterElement(game.firstClicked);
								game.firstClicked.remove();
								game.firstClicked = null;
								
								game.unregisterElement(element);
								element.remove();
								

								// After the last pair has been found, the whole question is
								// counted as answered correctly.
								if(result.has("isFinished")) {
									Debug.e("Test finished");
									
									game.getCurrentQuestEngine().skipAsCorrectAnswer();
								}
								
							}

						});			
						
						game.enableGameElements();
						return;
						
					} else if(result.has("hideTiles")) {
	
						// A miss fades both covers back in and starts a new attempt. This branch
						// is reached only when isCorrect is false, because check also sets
						// hideTiles on a match.
						game.firstClicked.showCover();
						game.firstClicked = null;

						((NumberGameElement)element).showCover();
						
					}
													
				} catch(Exception e) {
					Debug.e("tile animation error: " + e.getMessage());
				}
					
				// This line is reached after a miss or a caught exception, so every path turns
				// input back on.
				game.enableGameElements();
			
			}
		
		});

		
	}

}
