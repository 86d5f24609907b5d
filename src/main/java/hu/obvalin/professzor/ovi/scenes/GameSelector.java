/*
 * Menu scene that lays out twelve game buttons in a 3 by 4 grid and turns a touch on one into a
 * scene change. onCreate draws the background, the header and a bottom button, and sizes the grid
 * from the gBw texture. It then shows the game buttons only when the scene setting type is games,
 * and otherwise shows two notice lines under the header. event takes the touched entity's MenuItem
 * from its user data. For the games type it opens the scene named by the item's key; for the
 * results type it opens gameResults with that key as third argument.
 */
package hu.obvalin.professzor.ovi.scenes;

import hu.obvalin.professzor.engine.common.elements.AnimatedButton;
import hu.obvalin.professzor.engine.common.elements.BasicGrid;
import hu.obvalin.professzor.engine.common.elements.MenuItem;
import hu.obvalin.professzor.engine.common.elements.TextElement;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneDescriptor;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;
import hu.obvalin.professzor.ovi_demo_2.R;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class GameSelector extends ProfScene {

	private BasicGrid grid;
    
    /**
     * Kept so displayButtons can release earlier items before adding new ones; capacity 12 matches
     * the 3 by 4 grid.
     */
    private ArrayList<MenuItem> menuButtons;
	public AnimatedButton beginner;
	public AnimatedButton advanced;
	public AnimatedButton professor;

	
	public GameSelector(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) throws Exception {
		
		super(sSettings, gSettings, otherBundle);
		
		Debug.e("GameSelector constructor running");
		
	}

    @Override
    public void onCreate() throws Exception
    {
    	super.onCreate();

    	menuButtons = new ArrayList<>(12);
    	
    	Debug.e("GameSelector setup running");
    	
		////////////////////
		// Background
		////////////////////
    	showImage(ResourceManager.getTexture("bck"), new JSONObject(), cursor, false, 0);
    	
		////////////////////
		// header
		////////////////////
    	
    	cursor.xCenter();
    	TextElement header = new TextElement(
    			this,
    			ResourceManager.getFont("fntSt"),
    			ApplicationManager.getString(sceneSettings.getInt("titleId")),
    			cursor,
    			new JSONObject("{'align':'center'}")
    	);
    	
    	cursor
    		.yMove(header.getHeight())
    		.yMove(3);
    	
    	// Marks the spot just below the header, recalled for the notice lines when the type is not
    	// games.
    	cursor.snapshot("underHeader");
    	    	
		////////////////////
		// lower Button
		////////////////////
    	
    	float buttonWidth, buttonHeight;
    	
    	ApplicationManager.getPreferences().getCurrentUser();
    	
    	
    	buttonWidth = ResourceManager.getTiledTexture("gbSb").getWidth();
    	buttonHeight = ResourceManager.getTiledTexture("gbSb").getHeight();
    	// From bottom-centre the cursor moves up by the button height and left by half its width,
    	// so a button drawn from that corner sits centred on the bottom edge.
    	cursor.yBottom().xCenter().yMove(0 - buttonHeight).xMove(0 - buttonWidth / 2);
    	
    	
    	beginner = new AnimatedButton(
    			this,
    			"beginner",
    			ResourceManager.getTiledTexture("gbSb"),
    			cursor, 
    			new long[] { 2000, 100 },
    			true
    	);
    	
    	
    	////////////////////
    	// next section
    	////////////////////
    	
    	buttonWidth = ResourceManager.getTiledTexture("gBw").getWidth();
        buttonHeight = ResourceManager.getTiledTexture("gBw").getHeight();
        

        grid = new BasicGrid(this, 8, 27, 0, 0, true);
        grid.setDoubleHorizontalMargins();
        grid.setDoubleVerticalMargins();
        // All cells take the gBw tile size, and every game texture is placed on that same cell
        // size.
        grid.setElementSize(buttonWidth, buttonHeight);
        // 3 by 4 yields the 12 points that displayButtons takes one by one with getNextPoint.
        grid.setSize(3, 4);
        grid.createPoints();
        
        
    	// Only the games type gets buttons; any other type gets the two notice texts instead.
    	if (sceneSettings.getString("type").equals("games")) {

    		displayButtons();
    		
    	} else {
    		
    		cursor.recall("underHeader");
    		cursor.xCenter();
        	TextElement warning = new TextElement(
        			this,
        			ResourceManager.getFont("fntMn"),
        			ApplicationManager.getString(R.string.notindemo1),
        			cursor,
        			new JSONObject("{'align':'center'}")
        	);
        	
        	cursor
    			.yMove(warning.getHeight())
    			.xCenter();
			new TextElement(
	    			this,
	    			ResourceManager.getFont("fntMn"),
	    			ApplicationManager.getString(R.string.notindemo2),
	    			cursor,
	    			new JSONObject("{'align':'center'}")
	    	);
        	
			
    	}
        
    }
    
    
    /**
     * Left empty: the layout built in onCreate is kept unchanged each time the scene is shown.
     */
    @Override
    public void onShow(SceneDescriptor scene) throws Exception {
    	    	
    }
    
    private void displayButtons() throws Exception {
    	// display buttons
    	
    	for (MenuItem item : menuButtons) {
    		// Items are released before the list is cleared, so items from an earlier call do not
    		// stay in the scene.
    		item.release();
    	}
    	menuButtons.clear();
    	
    	
    	
    	String codes = "XXXX1111XXXX";
    	
    	// rewind restarts the point sequence, so the first item takes the first cell.
    	grid.rewind();
    	// Each item gets a texture, the key that event uses, its index 0 to 11, and either the
    	// codes string (items 0 to 3 and 8 to 11) or null (items 4 to 7).
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gBw"), null, null, cursor.to(grid.getNextPoint()), "bwShapeFinder", null, 0, codes));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gSf"), null, null, cursor.to(grid.getNextPoint()), "shapeFinder", null, 1, codes));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gOf"), null, null, cursor.to(grid.getNextPoint()), "outlineFinder", null, 2, codes));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gMg"), null, null, cursor.to(grid.getNextPoint()), "memoryGame", null, 3, codes));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gLr"), null, null, cursor.to(grid.getNextPoint()), "leftRight", null, 4, null));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gSbc"), null, null, cursor.to(grid.getNextPoint()), "sortByScale", null, 5, null));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gNf"), null, null, cursor.to(grid.getNextPoint()), "numberFinder", null, 6, null));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gNg"), null, null, cursor.to(grid.getNextPoint()), "numberGame", null, 7, null));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gSbv"), null, null, cursor.to(grid.getNextPoint()), "sortByValue", null, 8, codes));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gSbs"), null, null, cursor.to(grid.getNextPoint()), "sortBySize", null, 9, codes));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gFr"), null, null, cursor.to(grid.getNextPoint()), "fRelation", null, 10, codes));
    	menuButtons.add(new MenuItem(this, ResourceManager.getTiledTexture("gSbr"), null, null, cursor.to(grid.getNextPoint()), "sortByRelation", null, 11, codes));

    	
    }

	@Override
	public void event(IEntity source, JSONObject eventData) {
		
		Debug.e("event running");
		
		try {
			
			// Only touch events act; any other type falls through with no effect.
			if ("touch".equals(eventData.getString("type"))) {
				
				// The touched entity must carry its MenuItem as user data; otherwise the cast or
				// getKey throws and the catch logs it.
				MenuItem menuItem = (MenuItem)source.getUserData();
				String button = menuItem.getKey();
				
				// Locked items are logged and ignored, so no scene opens.
				if (menuItem.isLocked()) {
					Debug.e("button locked");
					return;
				}

				
				if (sceneSettings.getString("type").equals("games")) {
					
					SceneManager.showScene(
							button,
							null,
							null
					);

					
				} else if (sceneSettings.getString("type").equals("results")) {
					
					// For the results type the key is not a scene name; it is handed to the
					// gameResults scene.
					SceneManager.showScene(
							"gameResults",
							null,
							button
					);

				}
				
				
				
			}
			
		}
		catch (Exception e) {
			Debug.e("cannot handle event in GameSelector: " + e.getMessage());
			e.printStackTrace();
		}
	
	}
	
}
