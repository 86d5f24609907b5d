/*
 * Reaches the default shared preferences of the main activity, which hold the current user id.
 * getCurrentUser builds a DefaultUser from that id. changeProgramLanguage uses that user's
 * settings to set the default Locale and the resource configuration. The static sound and voice
 * flags are shared by every instance.
 */
package hu.obvalin.professzor.engine.common.preferences;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;

import java.util.Locale;

import org.json.JSONObject;

public final class GamePreferences{

	public static boolean sound = true;
	public static boolean voice = true;
	
	private static String PREF_CURRENT_UID = "cUid";
	/**
	 * Commas on both sides let contains match whole codes only: de matches, while e or hu,en do
	 * not.
	 */
	public String supportedLanguages = ",hu,en,de,mk,";
	public String defaultLanguage = "en";
	
	private SharedPreferences prefs = null;

	public GamePreferences(){
		this.prefs = PreferenceManager.getDefaultSharedPreferences(ApplicationManager.getMainActivity());
	}
	
	/**
	 * Builds a user from the stored id, or -1 if none is stored, and writes the id back. It does
	 * not read the database, so the fields hold defaults, including a new random uuid on each
	 * call.
	 */
	public DefaultUser getCurrentUser() throws Exception{
		DefaultUser currentUser = new DefaultUser(this.prefs.getLong(PREF_CURRENT_UID, -1));
		SharedPreferences.Editor editor = this.prefs.edit();
		editor.putLong(PREF_CURRENT_UID, currentUser.getLong("id"));
		editor.commit();
		return currentUser;
	}

	public void storeScores(JSONObject currentScores) {
	}

	/**
	 * A null language reapplies the stored lang setting. An unsupported code changes nothing. A
	 * supported code is set in this call's user object and applied; nothing here writes it to the
	 * database.
	 */
	public void changeProgramLanguage(String language) throws Exception{
		DefaultUser user = this.getCurrentUser();
		Configuration config = ApplicationManager.getContext().getResources().getConfiguration();
		if(language == null){
			Locale newLocale = new Locale(user.getSettings().getString("lang"));
			Locale.setDefault(newLocale);
			config.locale = newLocale;
			ApplicationManager.getContext().getResources().updateConfiguration(config, ApplicationManager.getContext().getResources().getDisplayMetrics());
		}else{
			if(this.supportedLanguages.contains("," + language + ",")){
				user.getSettings().put("lang", language);
				Locale newLocale = new Locale(user.getSettings().getString("lang"));
				Locale.setDefault(newLocale);
				config.locale = newLocale;
				ApplicationManager.getContext().getResources().updateConfiguration(config, ApplicationManager.getContext().getResources().getDisplayMetrics());
			}
		}
	}

}
