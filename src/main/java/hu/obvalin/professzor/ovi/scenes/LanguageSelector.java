/*
 * Shows a language choice screen: background, header, two notice lines, and three flag items (hu,
 * en, de) in a 1 by 3 grid sized from the fHU flag. event has an empty body, so touching a flag
 * does nothing here, and the items are not kept in any field.
 */
package hu.obvalin.professzor.ovi.scenes;

import hu.obvalin.professzor.engine.common.elements.BasicGrid;
import hu.obvalin.professzor.engine.common.elements.MenuItem;
import hu.obvalin.professzor.engine.common.elements.TextElement;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.scenes.ProfScene;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;
import hu.obvalin.professzor.ovi_demo_2.R;

import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.json.JSONObject;

public final class LanguageSelector extends ProfScene {

	
	public LanguageSelector(JSONObject sSettings, JSONObject gSettings, ResourceBundle otherBundle) throws Exception {
		super(sSettings, gSettings, otherBundle);
	}

    @Override
    public void onCreate() throws Exception
    {
    	super.onCreate();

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
    	
    	// The notices stack below the header with a 3 percent gap; each line moves the cursor down
    	// by its own height.
    	cursor
    		.yMove(header.getHeight())
    		.yMovePercent(3);
    	
        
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
    	
    	ITiledTextureRegion flag = ResourceManager.getTiledTexture("fHU");
    	
    	BasicGrid grid = new BasicGrid(this, 22, 8, 0, 0, true);
    	grid.setDoubleHorizontalMargins();
    	grid.setElementSize(flag.getWidth(), flag.getHeight());
    	// One row of three points, created before the three getNextPoint calls below use them in
    	// order.
    	grid.setSize(1, 3);
    	grid.createPoints();
    	
    	// All three items use index 0 and no codes string; they differ only in texture and key.
    	new MenuItem(this, ResourceManager.getTiledTexture("fHU"), null, null, cursor.to(grid.getNextPoint()), "hu", null, 0, null);
    	new MenuItem(this, ResourceManager.getTiledTexture("fEN"), null, null, cursor.to(grid.getNextPoint()), "en", null, 0, null);
    	new MenuItem(this, ResourceManager.getTiledTexture("fDE"), null, null, cursor.to(grid.getNextPoint()), "de", null, 0, null);
    	
	
    	
    }
    
    
	/**
	 * Empty handler: touch events reach the scene but cause no action.
	 */
	@Override
	public void event(IEntity source, JSONObject eventData) {
		
	
	}
	
}
