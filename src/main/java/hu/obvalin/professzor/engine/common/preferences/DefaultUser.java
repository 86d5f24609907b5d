/*
 * A user record kept as a JSON object: id, name, uuid, pwd and a nested settings object. The
 * constructor always fills defaults, so a record is complete before any database call.
 * saveToDatabase either inserts the record or updates it in the user table, storing settings as a
 * JSON string. loadFromDatabase reads the row back by id.
 */
package hu.obvalin.professzor.engine.common.preferences;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;

import java.util.UUID;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public final class DefaultUser extends JSONObject{

	/**
	 * An id below zero marks a user who has no row yet. saveToDatabase relies on that to choose
	 * between insert and update.
	 */
	public DefaultUser(long uId) throws Exception{
		super();
		put("id", uId);
		setDefaults();
	}
	
	public JSONObject getSettings() throws Exception{
		return (JSONObject) this.get("settings");
	}

	protected void setDefaults() throws Exception{
		put("name", "Player 1");
		put("uuid", UUID.randomUUID().toString());
		put("pwd", "1234");
		
		JSONObject settings = new JSONObject();
		settings.put("lang", ApplicationManager.getCurrentDeviceLanguage());
		settings.put("sound", true);
		settings.put("voice", true);
		settings.put("difficulty", ApplicationManager.GAME_LEVEL_ADVANCED);

		settings.put("userLevel", 0);
		// Each star string holds twelve single-character slots that Score.changeStarCount edits by
		// index.
		settings.put("stars_" + ApplicationManager.GAME_LEVEL_BEGINNER, "000000000000");
		settings.put("stars_" + ApplicationManager.GAME_LEVEL_ADVANCED, "000000000000");
		settings.put("stars_" + ApplicationManager.GAME_LEVEL_PROFESSZOR, "000000000000");
		
		put("settings", settings);
	}

	/**
	 * The insert path writes the generated row id back into id, so the next save updates that row.
	 * An update must affect exactly one row or this throws.
	 */
	public void saveToDatabase(SQLiteOpenHelper db) throws Exception{
		ContentValues obj = new ContentValues();
		obj.put("name", this.getString("name"));
		obj.put("uuid", this.getString("uuid"));
		obj.put("pwd", this.getString("pwd"));
		obj.put("sts", ((JSONObject) this.get("settings")).toString());
		
		if(this.getLong("id") < 0){
			long newUid = db.getWritableDatabase().insertOrThrow("user", null, obj);
			this.put("id", newUid);
			Log.d("DefaultUser.saveToDatabase", "new user created: " + newUid);
		}else{
			long upd = db.getWritableDatabase().update("user", obj, "id = ?", new String[]{this.getLong("id") + ""});
			if(upd != 1)throw new Exception("cannot update table USER, id: " + this.getLong("id"));
			Log.d("DefaultUser.saveToDatabase", "user updated: " + this.getLong("id"));
		}
		
		
	}

	/**
	 * Columns are read by position, so the select * column order must stay id, name, uuid, pwd,
	 * settings. If no row matches, the defaults are kept and only an error is logged.
	 */
	public void loadFromDatabase(SQLiteOpenHelper db) throws Exception{
		Cursor result = db.getReadableDatabase().rawQuery("select * from user where id=?", new String[]{this.getLong("id") + ""});
		if(result.moveToFirst()){
			//id -> 0
			this.put("name", result.getString(1));
			this.put("uuid", result.getString(2));
			this.put("pwd", result.getString(3));
			this.put("settings", new JSONObject(result.getString(4)));
		}else{
			Debug.e("cannot load user: " + this.getLong("id"));
		}
		result.close();
	}
}
