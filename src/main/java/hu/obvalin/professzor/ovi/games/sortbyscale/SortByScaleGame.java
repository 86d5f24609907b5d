/*
 * Runs a game in which the player drags pictures of different sizes along one grid row until they
 * stand in the required size order. loadGameResources builds the grid from the settings, and
 * startGame gives the tile bundle to a question factory and starts a QuestEngine. The engine
 * reports back through gameEvent, which switches the timer and calls the matching effect. During a
 * question, dragging moves an element horizontally and swaps it with the element in the target
 * cell. Releasing it builds a string from the cell order and compares it with the question's
 * "_answer".
 */
package hu.obvalin.professzor.ovi.games.sortbyscale;

import hu.obvalin.professzor.engine.common.elements.BasicGrid;
import hu.obvalin.professzor.engine.common.elements.GameElement;
import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.scenes.GameScene;
import hu.obvalin.professzor.engine.gaming.QuestEngine;
import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class SortByScaleGame extends GameScene {

	protected BasicGrid grid;
	/**
	 * Set by onCellIndexAboutToChange and read by onCellIndexChanged, so those two callbacks must
	 * run in that order for each cell change.
	 */
	private GameElement newCellElement=null;
	private ResourceBundle arrowHolder;
	private ResourceBundle tiles;
	
	
	
	public SortByScaleGame(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) throws Exception {
		super(sSettings, gSettings, otherBundle);
		
	}

	@Override
	public void onCreate() throws Exception{
		super.onCreate();
	}
	
	@Override
	protected void loadGameResources() throws Exception {
		// resources
		arrowHolder = new ResourceBundle("frelation", "frelation_00.xml");
		// Holds the picture tiles that showQuestion draws from; startGame passes the same bundle
		// to the question factory.
		tiles = new ResourceBundle("sortbyscale", "sortbyscale_00.xml");
		float scale = 1.4f;
		ITextureRegion firstElement = tiles.get(0);
		// The grid must exist and have its points created before showQuestion calls rewind and
		// getNextPoint on it.
		grid = new BasicGrid(this,10,21,0,0 , true);
		
		
		// grid size comes from the "rows" and "columns" settings
		grid.setSize(gameSettings.getInt("rows"), gameSettings.getInt("columns"));
		// the first image's size is used as the element size
		grid.setElementSize(firstElement.getWidth() * scale, firstElement.getHeight() * scale);
		grid.setMaxHorizontalGap(gameSettings.getInt("maxHGap"), true);
		// Runs last, so the points use the size, element size and gap set on the lines above.
		grid.createPoints();
		
	}
	
	@Override
	public void startGame() {	
		try {
			Debug.d(descriptor.getKey()+" startGame running");
			
			// The factory gets a null randomizer; each question draws its scales itself.
			questionFactory = new SortByScaleQuestionFactory(gameSettings, null);
			questionFactory.setOtherData(tiles);
			
			questEngine = new QuestEngine(gameSettings, questionFactory, this);
			questEngine.next();
		} catch (Exception e) {
			Debug.e("cannot start the game!!!!!");
			e.printStackTrace();
		}
		
	}

	@Override
	public void gameEvent(int eventType, final Object data) throws Exception {
		Debug.e("SHPF event: "+eventType);
		// This check is a separate if, not part of the else-if chain below, so a QUEST_STARTED
		// event also falls through the later comparisons, though none of them match it.
		if (eventType == QuestEngine.EVT_QUEST_STARTED) {
			Debug.e("quest started");
			SceneManager.getHUD().showBaseAnimation();

			timerEnabled = true;
		}
		if (eventType == QuestEngine.EVT_QUEST_STOPPED) {

			Debug.e("quest stopped");
			timerEnabled = false;
			// The scores are stored before the result page is shown, so they are saved even if
			// that page is left at once.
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
			if (soundOn) { ResourceManager.playSound("timeout"); }
			
			timerEnabled = false;

			questEngine.stop();
		} else if (eventType == QuestEngine.EVT_QUESTION_STARTED) {
			Debug.e("question started");

			timerEnabled = true;

			gameLoop((Question) data);
		} else if (eventType == QuestEngine.EVT_QUESTION_SUCCESS) {
			Debug.e("question success");

			timerEnabled = false;
			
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
	protected void successEffect(Question question) {
		super.successEffect(question);

		// The engine is copied into a final local so the anonymous listener can reach it. It moves
		// to the next question only when the HUD's correct animation ends.
		final QuestEngine qEngine = questEngine;
		
		SceneManager.getHUD().showCorrectAnimation(new IEventListener() {
			@Override
			public void event(Object data) {
				try {
					qEngine.next();
				}catch(Exception e){
					Debug.e("cannot advance in SortByScaleGame.successEffect: "+e.getMessage());
					e.printStackTrace();
				}		
			}
		});
	}

	
	@Override
	protected void showRightAnswer(Question question) throws Exception{
		// "_left" is the question's random direction: when it is true, the arrow image is mirrored
		// horizontally.
		boolean left = question.getDetails().getBoolean("_left");
		ITextureRegion rightImage = arrowHolder.get(3);

		// Places the arrow at the HUD's right-answer x position on the bottom edge, then lifts it
		// by its own height so it sits fully on screen.
		cursor.xToPercent(SceneManager.getHUD().getRightAnswerPosition()).yBottom()
		.yMove(- rightImage.getHeight());

		SortByScaleElement rightElement = new SortByScaleElement(cursor, rightImage, SceneManager.getVBO());
		rightElement.setFlippedHorizontal(left);
		rightElement.fixIt();
		
		registerElement(rightElement, false, "rightAnswer");
	}
	
	@Override
	protected void showQuestion(Question question) throws Exception {
		Debug.d(descriptor.getKey()+" question showing");
		
		if (goodMarker != null) goodMarker.setVisible(false);
		if (badMarker != null) badMarker.setVisible(false);
		
		// All pictures in one question use the same tile, picked at random from tiles 0 and 1.
		float[] scales = GameResourceBundle.SCALES_5;
		ITextureRegion picture = tiles.get( ApplicationManager.random.nextInt(2) );
		
		grid.rewind();
		
		for (int i=0; i < gameSettings.getInt("pictures"); i++){
			cursor.to( grid.getNextPoint() );
			int scaleIndex = question.getDetails().getInt("_scale_"+i);

			float maxScale = scales[scales.length-1];
			// Dividing by the largest scale makes the biggest picture exactly fill a grid cell.
			// For example, if a scale is 60% of the largest, then in a 100×100 cell the element is
			// 60×60.
			float scale = scales[scaleIndex] / maxScale; 
			SortByScaleElement element = new SortByScaleElement(cursor.getX(), cursor.getY(),grid.getElementWidth() * scale, grid.getElementHeight() * scale, picture, SceneManager.getVBO());
			
			// Centres the element horizontally in its cell and aligns its bottom with the cell
			// bottom. For the 60×60 example this gives xOffset 20 and yOffset 40.
			float xOffset = (grid.getElementWidth() - element.getWidth() )/2;
			float yOffset = grid.getElementHeight() - element.getHeight();
			
			element.saveOffset(xOffset,yOffset,true);
			// The scale index is the label registered for the element, and onElementReleased
			// builds its answer string from the elements' user data.
			registerElement(element, true, ""+scaleIndex);
			// A z-index of 100 is the resting layer; a dragged element is raised to 1000 so it
			// draws over the others.
			element.setZIndex(100);
			element.setTouchable(ApplicationManager.screenSize.getHPercent()*2);
			element.setCell(grid.getIndex());
		}
		
		sortChildren(true);
	}
	
	@Override
	public void onElementMove(GameElement element, TouchEvent event, float touchAreaLocalX, float touchAreaLocalY) throws Exception {
		// Raises the element only on the first move of a drag, so the children are re-sorted once
		// per drag and not on every event.
		if (element.getZIndex() < 1000) {
			element.setZIndex(1000);
			sortChildren(true);
		}
		
		float xPos = event.getX() - element.getWidth()/2f;
		// Only x follows the finger, because all cells are in one row.
		float yPos = element.getY();
		
		float difference = (element.getX() - xPos);
		// Moves shorter than 5 pixels (squared distance under 25) are ignored, which keeps small
		// finger shake from changing cells.
		if ( ( difference * difference) < 25f) {
			return;
		}
		
		boolean toLeft = (xPos <= element.getX());
		
		element.setPosition( xPos, yPos);
		
		// The new cell is chosen from the element's corner and its drag direction. When the index
		// changes, the two callbacks at the end of this class move the element that held that
		// cell.
		element.setCell( grid.getCellByCorner(xPos, yPos, toLeft, true, 10));
	}

	@Override
	public void onElementReleased(GameElement element, TouchEvent event, float touchAreaLocalX, float touchAreaLocalY) throws Exception{
		Debug.e("RELEASED!");
		float[] pos = grid.getPoint(element.getCellIndex());
		// Snaps the released element onto the exact point of the cell it ended in.
		element.toPosition(pos, true);

		
		String data = "";
		// Walks the cells in order 0 to cellCount−1 and concatenates each element's user data. It
		// also drops every element back to z-index 100.
		for (int i= 0; i < grid.getCellCount(); i++){
			GameElement elem = getElementByCellIndex(i);
			elem.setZIndex(100);
			data += elem.getUserData();
		}
		
		sortChildren(true);
		
		String answer = questEngine.getCurrentQuestion().getDetails().getString("_answer");
		
		final QuestEngine engine = questEngine;
		
		// A wrong order does nothing, so the player can keep dragging until the order matches or
		// time runs out. A match is reported on the update thread.
		if (data.equals(answer)){				
			ApplicationManager.getMainActivity().runOnUpdateThread(new Runnable(){
				@Override
				public void run() {
					engine.skipAsCorrectAnswer();
				}
			});	
		}
	}

	@Override
	public void onCellIndexAboutToChange(GameElement element, int oldIndex, int newIndex) {
		Debug.e("cellIndexAboutToChange: "+oldIndex+" -> " +newIndex);
		// Remembers the element that currently sits in the target cell, before the dragged element
		// takes that index.
		newCellElement = getElementByCellIndex(newIndex);
	}

	@Override
	public void onCellIndexChanged(GameElement element, int oldIndex, int newIndex) {
		if (newCellElement == null) {
			Debug.e("ERROR!!!! no element to replace!");
		}
		else {
			// Completes the swap: the displaced element moves to the point and index that the
			// dragged element left.
			float[] newPos = grid.getPoint(oldIndex);
			newCellElement.toPosition(newPos, true);
			newCellElement.changeCellIndex(oldIndex);
		}
	}
	

}
