/*
 * Runs a quiz round on top of ProfScene. onCreate loads the game fonts, background, optional
 * markers and game resources, then installs a GameHUD on the camera. While timerEnabled is set,
 * onManagedUpdate turns frame time into fixed 200 ms ticks that advance the QuestEngine and
 * refresh the HUD text. Touches on game elements become answers for the engine, and HUD buttons
 * come back through onHUDButtonPressed, which pauses, resumes or starts the game and opens
 * overlays. The questEngine field is never assigned here, and hooks such as loadGameResources,
 * startGame, showQuestion and showRightAnswer do nothing here beyond logging.
 */
package hu.obvalin.professzor.engine.common.scenes;

import android.util.Log;

import hu.obvalin.professzor.engine.common.elements.Animator;
import hu.obvalin.professzor.engine.common.elements.GameElement;
import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneDescriptor;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.preferences.GamePreferences;
import hu.obvalin.professzor.engine.gaming.QuestEngine;
import hu.obvalin.professzor.engine.gaming.Question;
import hu.obvalin.professzor.engine.gaming.QuestionFactory;
import hu.obvalin.professzor.engine.gaming.Randomizer;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceManager;

import org.andengine.util.debug.Debug;
import org.json.JSONObject;

public class GameScene extends ProfScene {
    /**
     * Built in onCreate; the methods below reach the HUD through SceneManager.getHUD() instead of
     * this field.
     */
    protected GameHUD HUD = null;
    protected Randomizer randomizer = null;
    protected QuestionFactory questionFactory = null;
    /**
     * The timer, HUD, answer and button paths all use it, but this class never assigns it. It must
     * be set before the timer is enabled or a button is pressed.
     */
    protected QuestEngine questEngine = null;
    // keeps reference of the last clicked entity
    protected GameElement lastClicked = null;
    /**
     * Set on the first timer tick with voice on, so the scene's help sound plays by itself only
     * once.
     */
    protected boolean helpVoicePlayed = false;

    /** time accumulated since the last timer update **/
    private float secondsElapsed = 0;

    public GameScene(JSONObject sSettings, JSONObject gSettings,
                     ResourceBundle otherBundle) throws Exception {
        super(sSettings, gSettings, otherBundle);
    }

    @Override
    public void onCreate() throws Exception {
        super.onCreate();

        /* set game specific dialog states */
        ApplicationManager.getPreferences().getCurrentUser();

        // Both flags are read once, when the scene is created.
        this.voiceOn = GamePreferences.voice;
        this.soundOn = GamePreferences.sound;
        // A fresh bundle replaces the one given to the constructor. Its fonts load before the
        // GameHUD is built, because the HUD's text fields take bundle.getFont().
        this.bundle = new ResourceBundle(null, "gamebase.xml");

        bundle.loadFont(GameResourceBundle.GAME_FONTNAME, GameResourceBundle.GAME_FONTSIZE, GameResourceBundle.GAME_FONTCOLOR);
        bundle.loadFont(GameResourceBundle.GAME_SECONDARY_FONTNAME, GameResourceBundle.GAME_SECONDARY_FONTSIZE, GameResourceBundle.GAME_SECONDARY_FONTCOLOR);

        /* add the background */
        showImage(bundle.get(GameResourceBundle.BASE_BACKGROUND), new JSONObject(), cursor, false, 0);

        /* load game specific resources */
        loadGameResources();

        /* load aux markers */
        if (sceneSettings.has("showMarkers")) {
            // Markers exist only when the settings contain a showMarkers key, whatever its value.
            // They start hidden at z-index 1000, above the background placed at 0.
            goodMarker = showImage(bundle.get(GameResourceBundle.BASE_MARKER_CORRECT), new JSONObject(), cursor,
                    false, 1000);
            badMarker = showImage(bundle.get(GameResourceBundle.BASE_MARKER_FAILED), new JSONObject(), cursor,
                    false, 1000);
            goodMarker.setVisible(false);
            badMarker.setVisible(false);
        }

        // Built last, after the fonts and resources it reads, then handed to the camera; onHide
        // detaches it again.
        HUD = new GameHUD(this, bundle);
        SceneManager.getEngine().getCamera().setHUD(HUD);
    }

    protected void onTimerUpdate() {
        try {
            // Advances the engine by a fixed 200 ms, matching the 0.2 s that onManagedUpdate
            // takes off per tick.
            questEngine.clockTick(200);
            updateHUD(false /* don't force */);
            if (voiceOn && !helpVoicePlayed) {
                helpVoicePlayed = true;
                ResourceManager.playSound(descriptor.getKey());
            }
        } catch (Exception e) {
            // A failed tick is logged and swallowed so the update loop keeps running; the next
            // tick tries again.
            Debug.e("cannot update timer, " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void gameEvent(int EventType, Object data) throws Exception {}

    @Override
    public void onManagedUpdate(float pSecondsElapsed) {
        super.onManagedUpdate(pSecondsElapsed);
        // While timerEnabled is false no time accumulates, so nothing is caught up once it turns
        // on.
        if (!timerEnabled) {
            return;
        }
        secondsElapsed += pSecondsElapsed;
        // At most one tick fires per frame. With 0.15 s frames the sum goes 0.15, then 0.30 (tick,
        // 0.10 left), then 0.25 (tick, 0.05 left); a single 0.5 s frame leaves 0.3, which ticks
        // again on the next frame.
        if (secondsElapsed > 0.2f) {
            // The time past 0.2 s is carried into the next tick.
            secondsElapsed -= 0.2f;
            onTimerUpdate();
        }
    }

    protected void loadGameResources() throws Exception {
        /* should be overridden */
    }

    public void startGame() {
        /* to be overridden */
    }

    public void stopGame() throws Exception {
        questEngine.stop();
    }

    /* can be used to show different pages from different doer */
    protected void showCurrentResultPage(JSONObject result) throws Exception {
        // Switches the pause button to its finished frame before the result overlay appears.
        SceneManager.getHUD().setHUDState(GameHUD.HUD_STATE_FINISHED);
        SceneManager.showOverlay("currentResultChildScene", result);
    }

    protected void showGamePausedPage(JSONObject data) throws Exception {
        // getString throws a JSONException when data has no source key, and that reaches the
        // caller.
        String source = data.getString("source");
        Log.d("GameScene", "game pause source: " + source);
        SceneDescriptor currentOverlay = SceneManager.getCurrentOverlayScene();
        // Each source opens its own overlay unless it is already current, so repeated presses do
        // not stack copies. Pause gets null data, results and settings get gameSettings, and an
        // unknown source shows nothing.
        if ("pause".equals(source)) {
            if (currentOverlay != null && currentOverlay.getKey()
                    .equals("pauseChildScene")) {
                return;
            } else {
                SceneManager.showOverlay("pauseChildScene", null);
            }
        }
        if ("results".equals(source)) {
            if (currentOverlay != null && currentOverlay.getKey()
                    .equals("resultsChildScene")) {
                return;
            } else {
                SceneManager.showOverlay("resultsChildScene", gameSettings);
            }
        }
        if ("settings".equals(source)) {
            if (currentOverlay != null && currentOverlay.getKey()
                    .equals("settingsChildScene")) {
                return;
            } else {
                SceneManager.showOverlay("settingsChildScene", gameSettings);
            }
        }
    }

    protected void questionTimeoutEffect(Question question) {
        try {
            if (this.soundOn) {
                ResourceManager.playSound("timeout");
            }
            // The engine advances even with sound off; an exception from either call is only
            // logged.
            questEngine.next();
        } catch (Exception e) {
            Debug.e("cannot advance to next in " + "questionTimeout: "
                    + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void idleEffect(Question question) {
        /* show the usual idle animation */
        SceneManager.getHUD().showIdleAnimation();
    }
    protected void failEffect(Question question) {
        if (this.soundOn) {
            ResourceManager.playWrongAnswerSound();
        }
    }
    protected void successEffect(Question question) {
        if (this.soundOn) {
            ResourceManager.playCorrectAnswerSound();
        }
    }

    protected void updateHUD(boolean force) {
        // force skips both the pause check and the engine's refresh flag and writes all five
        // fields.
        if (force || (!questEngine.isPaused()
                && questEngine.needsHUDRefresh()) ) {
            GameHUD tempHUD = SceneManager.getHUD();
            tempHUD.setTimer(questEngine.getHUDQuestTime(true));
            tempHUD.setQTimer(questEngine.getHUDQuestionTime(true));
            tempHUD.setQuestions(questEngine.getHUDQuestions());
            tempHUD.setCorrectAnswers(questEngine.getCorrectAnswers());
            tempHUD.setFailedAnswers(questEngine.getFailedAnswers());
        }
    }

    /* game engine event handler */
    @Override public void onElementClicked(GameElement element)
            throws Exception {
        lastClicked = element;
        JSONObject answer = new JSONObject();
        // The user data is turned into text and parsed, so null or non-numeric data throws
        // NumberFormatException before checkAnswer runs; user data 3 gives the answer {"data":3}.
        answer.put("data", Integer.parseInt("" + element.getUserData()));
        questEngine.checkAnswer(answer);
    }

    public void disableGameElements() {
        // Without touch areas, these elements no longer reach onElementClicked; enableGameElements
        // registers them again.
        for (GameElement element : elements) {
            unregisterTouchArea(element);
        }
    }

    public void enableGameElements() {
        for (GameElement element : elements) {
            registerTouchArea(element);
        }
    }

    protected void AnimateFallDownGameElements(GameElement exclude) {
        for (GameElement element : elements) {
            // The excluded element and any fixed element stay put; every other one gets the
            // falling modifier.
            if (exclude == element || element.isFixed()) { continue; }
            Animator.setFallingModifier(element);
        }
    }

    protected void removeGameElements(final IEventListener onFinished) {
        try {
            final GameScene gameScene = this;
            // Removal is queued on the engine's update thread, so this call returns at once;
            // onFinished runs later and gets this scene as its data.
            ApplicationManager.getMainActivity().runOnUpdateThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            for(GameElement element : gameScene.elements) {
                                element.remove();
                            }
                            gameScene.elements.clear();
                            if (onFinished != null) {
                                onFinished.event(gameScene);
                            }
                        }
                    });
        } catch (Exception e) {
            // Only an exception raised while queuing is caught here; one thrown inside run is not.
            Debug.e("some error during removeElements: " + e.getMessage());
            e.printStackTrace();
        }
    }

    protected void showRightAnswer(Question question) throws Exception {
        Debug.e( "GameScene.showRightAnswer must be implemented!");
    }
    protected void showQuestion(Question question) throws Exception {
        Debug.e( "GameScene.showQuestion must be implemented!");
    }

    /***************************************************************/
    @Override public void onHide() {
        // The HUD is detached from the camera before cleanup, so it stops drawing once the scene
        // is hidden.
        SceneManager.getEngine().getCamera().setHUD(null);
        super.cleanUp();
    }

    protected void gameLoop(final Question question) throws Exception {
        // The board is cleared first; only after removal finishes on the update thread are the
        // answer, the next question and the HUD shown, in that order.
        removeGameElements(new IEventListener() {
            @Override
            public void event(Object data) {
                // The cast relies on removeGameElements passing the scene itself as data.
                final GameScene gameScene = (GameScene) data;
                try {
                    gameScene.showRightAnswer(question);
                    gameScene.showQuestion(question);
                    gameScene.updateHUD(false /* force */);
                } catch(Exception e) {
                    Debug.e("failed to start loop: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    public void onHUDButtonPressed(String source) {
        try {
            // Replays the same scene sound that the first timer tick plays.
            if ("help".equals(source)) {
                ResourceManager.playSound(descriptor.getKey());
            } else if (",settings,results,".contains(source)) {
                if (questEngine.isRunning()) {
                    SceneManager.getHUD().setHUDState(GameHUD.HUD_STATE_PAUSED);
                    // org.json accepts the single-quoted form, so the settings button yields
                    // {"source":"settings"}, the key that showGamePausedPage reads.
                    questEngine.pause(new JSONObject("{'source':'"+source+"'}"));
                }
            } else {
                /* pause and resume hit this button as well */
                if (questEngine.isRunning()) {
                    // A running, paused engine resumes and closes the overlay; a running, unpaused
                    // one pauses. Both return right away.
                    if (questEngine.isPaused()) {
                        SceneManager.getHUD().setHUDState(
                                GameHUD.HUD_STATE_RUNNING);
                        SceneManager.hideOverlay();
                        questEngine.resume();
                        return;
                    } else if(!questEngine.isPaused()) {
                        SceneManager.getHUD().setHUDState(
                                GameHUD.HUD_STATE_PAUSED);
                        questEngine.pause(
                                new JSONObject("{'source':'"+source+"'}"));
                        return;
                    }
                }
                // A stopped engine is started by the same button, after the HUD is set to running
                // and any overlay is closed.
                if (!questEngine.isRunning()) {
                    SceneManager.getHUD().setHUDState(
                            GameHUD.HUD_STATE_RUNNING);
                    SceneManager.hideOverlay();
                    startGame();
                }
                Log.e("GameScene.onHUDButtonPressed", "cannot process button: "
                        +source);
            }
        } catch (Exception e) {
            Log.e("GameScene.onHUDButtonPressed", e.getMessage());
            e.printStackTrace();
        }
    }

    public void onOverlayHidden() {
    }

    public boolean isRunning() {
        return questEngine.isRunning();
    }

    public void pauseGame() {
        /* onHUDButton handles the what to do state dependently */
        if (questEngine.isRunning() && !questEngine.isPaused()) {
            // Only a running engine that is not paused goes through the toggle, so an engine
            // that is already paused stays paused.
            onHUDButtonPressed("pause");
        }
    }

    public QuestEngine getCurrentQuestEngine() {
        return questEngine;
    }
}
