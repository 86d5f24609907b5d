package hu.obvalin.professzor.engine.common.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;

import hu.obvalin.professzor.engine.common.managers.screen.ScreenDescriptor;
import hu.obvalin.professzor.engine.common.preferences.GamePreferences;
import hu.obvalin.professzor.ovi.PreMainActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Random;

import org.andengine.ui.activity.BaseGameActivity;

/**
 * ApplicationManager keeps the application level references
 * (like a simple Application object and a simple Context)
 */
public class ApplicationManager {

    // a general application level random generator
    public static Random random = new Random(System.currentTimeMillis());

    // holds all the local preferences
    private static GamePreferences preferences = null;

    // Android level MainActivity
    // keep a reference to the main activity which contains this application component
    private static BaseGameActivity mainActivity = null;

    // Android level PreMainActivity
    // keep a reference to the preMainActivity which is being replaced by the main activity
    public static PreMainActivity preMainActivity = null;

    // language support:
    // currently supported ISO 639 language codes separated with ','
    private static String supportedLanguages = ",hu,en,de,mk,";

    // currently default language
    private static String defaultLanguage = "en";

    // timestamp format
    @SuppressLint("SimpleDateFormat")
    public static DateFormat timeStampFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    // game levels:
    public static int GAME_LEVEL_BEGINNER = 0;
    public static int GAME_LEVEL_ADVANCED = 1;
    public static int GAME_LEVEL_PROFESSZOR = 2;
    public static int GAME_LEVEL_CUSTOM = 3;

    // detected screen size
    public static ScreenDescriptor screenSize = null;


    // get the current Application preferences
    public static GamePreferences getPreferences() {

        return preferences;
    }

    // set the main activity owning this application
    // any application settings are extracted too
    public static void setMainActivity( BaseGameActivity mainActivity ) throws Exception {

        if( mainActivity == null )
            throw new Exception( "Cannot set MainActivity to null" );

        ApplicationManager.mainActivity = mainActivity;

        // Each call replaces the preferences with a fresh GamePreferences. Before the first call,
        // getPreferences returns null.
        preferences = new GamePreferences();
    }

    // get the current main activity
    public static BaseGameActivity getMainActivity() {

        return mainActivity;
    }

    // get the string from the current resources
    public static String getString( int id ) {

        // mainActivity stays null until setMainActivity succeeds, so this and the other activity
        // accessors throw NullPointerException if called earlier.
        return mainActivity.getResources().getString( id );
    }

    // get the current asset manager
    public static  AssetManager getAssets() {

        return mainActivity.getAssets();
    }

    // get the current application context
    public static Context getContext() {

        return mainActivity.getBaseContext();
    }

    // get the current 2 letter ISO 639 language code
    public static String getCurrentDeviceLanguage() {

        String language = getContext().getResources().getConfiguration().locale.getLanguage();

        // The commas on both sides make only whole codes match. For example, "de" finds ",de," in
        // the list, while a partial code such as "e" finds nothing. Any code not in the list falls
        // back to "en".
        if( supportedLanguages.contains( "," + language + ",") )
            return language;
        else
            return defaultLanguage;

    }
}
