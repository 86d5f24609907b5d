/*
 * Base class for a preference record built on JSONObject. Its constructor runs the setDefaults and
 * onCreateInstance hooks in that order for subclasses to override. setLevel stores the level both
 * in a field and under the level key.
 */
package hu.obvalin.professzor.engine.common.preferences;

import java.util.Iterator;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public class GamePreference extends JSONObject{
	
	protected int level = 0;
	
	/**
	 * Both hooks run from this constructor, before any subclass field initialisers, so overrides
	 * must not depend on subclass fields.
	 */
	public GamePreference() throws Exception{
		super();
		this.setDefaults();
		this.onCreateInstance();
	}
	
	protected void setDefaults() throws Exception{
		
	}

	public void setLevel(int level) throws Exception{
		this.level = level;
		this.put("level", level);
	}
	
	
	/**
	 * Logs only String, Boolean, Long and Integer values, so nested objects, arrays and doubles
	 * are left out.
	 */
	public void dump(){
		Debug.d("dumping object: " + this.getClass().getCanonicalName());
		Iterator<?> elements = this.keys();
		while(elements.hasNext()){
			String key = (String) elements.next();
			Object value = this.opt(key);
			if(value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Integer){
				Debug.d(key + ": " + value);
			}
		}
	}

	public void onCreateInstance(){
		//implemented by subclasses
	}
	
}
