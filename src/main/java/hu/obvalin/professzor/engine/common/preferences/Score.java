/*
 * A score record as a JSON object. It also holds a static helper that raises one digit of a star
 * string, such as the stars_ settings of DefaultUser.
 */
package hu.obvalin.professzor.engine.common.preferences;

import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONObject;

public final class Score extends JSONObject{

	/**
	 * The diff column comes from the level key inside the nested data object, and the timestamp is
	 * taken at call time.
	 */
	public void saveToDatabase(SQLiteOpenHelper db) throws Exception{
		ContentValues obj = new ContentValues();
		obj.put("uid", this.getString("uid"));
		obj.put("tstamp", System.currentTimeMillis());
		obj.put("game", this.getLong("game"));
		obj.put("diff", ((JSONObject) this.get("data")).getLong("level"));
		obj.put("data", ((JSONObject) this.get("data")).toString());
	}

 /**
  * An index outside the string returns it unchanged. An X slot counts as -1, and a lower new value
  * keeps the old digit. Example: for 000000000000 with index 2 and value 3, the result is
  * 003000000000. Any other non-digit slot makes Integer.valueOf throw.
  */
 public static String changeStarCount(String data, int index, int newValue){
		if (index >= 0 && index < data.length()) {
            String oldData = data.substring(index, index + 1);
            int oldValue = -1;

            if (!oldData.equals("X")) {
            	oldValue = Integer.valueOf(oldData);
            }

            if (oldValue <= newValue) {
                String newData;

                if (index == 0) {
                	newData = newValue + data.substring(1);
                } else {
                	newData = data.substring(0, index) + newValue + data.substring(index + 1);
                }

                data = newData;
            }
        }
		return data;
	}
}
