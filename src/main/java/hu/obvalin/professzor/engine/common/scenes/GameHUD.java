/*
 * Builds the in-game overlay attached to the camera: five text readouts in a top row, four stacked
 * professor animations at the bottom centre, and pause, help, results and settings buttons along
 * the bottom edge. The constructor lays everything out by walking one screen cursor from spot to
 * spot and reading its X and Y after each move, so the order of moves decides every position.
 * Button touches go back to the owning GameScene through onHUDButtonPressed with a source string.
 * The scene then drives the HUD through the text setters, the show*Animation methods, which keep
 * one professor animation visible at a time, and setHUDState, which picks the pause button's tile.
 */
package hu.obvalin.professzor.engine.common.scenes;

import hu.obvalin.professzor.engine.common.elements.IEventListener;
import hu.obvalin.professzor.engine.common.managers.ApplicationManager;
import hu.obvalin.professzor.engine.common.managers.SceneManager;
import hu.obvalin.professzor.engine.common.managers.screen.ScreenPointer;
import hu.obvalin.professzor.ovi.resources.GameResourceBundle;
import hu.obvalin.professzor.ovi.resources.ResourceBundle;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public final class GameHUD extends HUD {

    /**
     * Each state value doubles as the pause button's tile index (see setHUDState), so 0, 1 and 2
     * each pick a different frame of that button.
     */
    public static int HUD_STATE_RUNNING = 0;
    public static int HUD_STATE_PAUSED = 1;
    public static int HUD_STATE_FINISHED = 2;

    /* text fields */
    private Text timer= null;
    private Text qTimer= null;
    private Text questions= null;
    private Text cAnswers= null ;
    private Text fAnswers= null;

    /* animations */
    private AnimatedSprite correct= null;
    private AnimatedSprite failed= null;
    private AnimatedSprite idle= null;
    private AnimatedSprite base= null;
    /**
     * Receives every button press; the constructor copies it into a final local so the anonymous
     * touch handlers can reach it.
     */
    private GameScene parent= null;

    /* media controll button */
    private TiledSprite pauseButton = null;
    /**
     * Supplies fonts and textures; its font must already be loaded, because every readout is built
     * from bundle.getFont().
     */
    private ResourceBundle bundle;

    /**
     * Layout is a chain of cursor moves, and later elements build on earlier ones: for example,
     * help is placed by moving right of pause by pause's width plus 1 percent. Changing one step
     * therefore shifts everything placed after it.
     */
    public GameHUD(final GameScene parentScene, ResourceBundle otherBundle)
            throws Exception {
        super();
        parent = parentScene;
        bundle = otherBundle;

        /* set the HUD structure */
        VertexBufferObjectManager vbo = SceneManager.getVBO();
        ScreenPointer cursor = ApplicationManager.screenSize.getPointer();
        // All five readouts share the row set here.
        cursor.yToPercent(5);

        /* add the clock */
        cursor.xToPercent( 6.57f /* %x */);
        // Each readout is built with room for 10 characters, so strings passed to the setters must
        // stay within that length.
        timer = new Text(cursor.getX(), cursor.getY(), bundle.getFont(),
                "00:00", 10, new TextOptions(), vbo);
        // Moving up by half the clock's height centres it on the 5 percent line. The later
        // readouts keep this shifted Y, so the whole row sits on the same Y.
        cursor.yMove(0 - timer.getHeight() / 2f);
        timer.setPosition(cursor.getX(), cursor.getY());

        /* add the questionTimer */
        cursor.xToPercent(20.58f /* %x */);
        qTimer = new Text(cursor.getX(), cursor.getY(), bundle.getFont(),
                "(00)", 10, new TextOptions(), vbo);

        /* add the total question info */
        cursor.xToPercent(47 /* %x */);
        questions = new Text(cursor.getX(), cursor.getY(), bundle.getFont(),
                "00 / 00", 10, new TextOptions(), vbo);

        /* add correct answers info */
        cursor.xToPercent(85 /* %x */);
        cAnswers = new Text(cursor.getX(), cursor.getY(), bundle.getFont(),
                "00", 10, new TextOptions(), vbo);

        /* add wrong answers info */
        cursor.xToPercent(98 /* %x */);
        fAnswers = new Text(cursor.getX(), cursor.getY(), bundle.getFont(),
                "00", 10, new TextOptions(), vbo);

        /* attach the text fields to the HUD */
        attachChild(timer);
        attachChild(qTimer);
        attachChild(questions);
        attachChild(cAnswers);
        attachChild(fAnswers);

        /* set the prof image */
        cursor.xCenter().yBottom();

        // From the bottom centre, the cursor moves up 2.5 percent plus the base frame's height and
        // right 3 percent. All four professor animations are then placed at this one point, so
        // they overlap exactly.
        ITiledTextureRegion baseAnimation= bundle.get(GameResourceBundle.BASE_ANIMATION_BASE, 1, 6);
        cursor.yMovePercent(-2.5f).yMove(0 - baseAnimation.getHeight());
        cursor.xMovePercent(3);

        base= new AnimatedSprite(cursor.getX(), cursor.getY(),
                baseAnimation.getWidth(), baseAnimation.getHeight(),
                baseAnimation, SceneManager.getVBO());
        base.setVisible(false);
        // Six frame durations, one per frame, give a 3800 ms loop (2000+200+1000+100+400+100); it
        // loops from construction on, even while hidden.
        base.animate(new long[] { 2000, 200, 1000, 100, 400, 100 }, true);
        attachChild(base);

        ITiledTextureRegion idleAnimation= bundle.get(GameResourceBundle.BASE_ANIMATION_IDLE, 1, 6);
        idle= new AnimatedSprite(cursor.getX(), cursor.getY(),
                idleAnimation.getWidth(), idleAnimation.getHeight(),
                idleAnimation, SceneManager.getVBO());
        idle.setVisible(false);
        // This looping start is replaced by the single 1700 ms run that showIdleAnimation starts.
        idle.animate(new long[]{500, 50, 50, 1000, 50, 50}, true);
        attachChild(idle);

        /* add the correctAnswerAnimation */
        ITiledTextureRegion correctAnimation = bundle.get(GameResourceBundle.BASE_ANIMATION_CORRECT, 1, 6);
        correct = new AnimatedSprite(cursor.getX(), cursor.getY(),
                correctAnimation.getWidth(), correctAnimation.getHeight(),
                correctAnimation, SceneManager.getVBO());
        // Not animated until showCorrectAnimation starts it from tile 0.
        correct.setVisible(false);
        attachChild(correct);

        /* add the wrongAnswerAnimation */
        ITiledTextureRegion failedAnimation= bundle.get(GameResourceBundle.BASE_ANIMATION_FAILED, 1, 8);
        failed= new AnimatedSprite(cursor.getX(), cursor.getY(),
                failedAnimation.getWidth(), failedAnimation.getHeight(),
                failedAnimation, SceneManager.getVBO());
        // Like correct, it only animates once showFailedAnimation starts it; that method passes
        // eight durations, one for each frame of this eight-frame region.
        failed.setVisible(false);
        attachChild(failed);

        final GameScene currentParent = parent;
        /* add the pause button */
        cursor.xLeft().yBottom();

        ITiledTextureRegion pauseButtonSprite = bundle.get(GameResourceBundle.BASE_PAUSE_BUTTON, 1, 3);

        // The button goes 1 percent in from the left edge, and 1 percent plus its own height up
        // from the bottom; help, results and settings reuse this Y.
        cursor.xMovePercent(1).yMovePercent(-1)
                .yMove(0 - pauseButtonSprite.getHeight());

        pauseButton = new TiledSprite(cursor.getX(), cursor.getY(),
                pauseButtonSprite.getWidth(), pauseButtonSprite.getHeight(),
                pauseButtonSprite, SceneManager.getVBO()) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                // Only the down action reaches the scene, so one tap gives one press even though
                // move and up events reach this handler too.
                if (pSceneTouchEvent.isActionDown()) {
                    currentParent.onHUDButtonPressed("pause");
                }
                // The touch counts as handled only while the button is visible; the other three
                // buttons always report it handled.
                return this.isVisible();
            }
        };
        // Runs before attaching so the button starts on the running frame; it needs pauseButton
        // already assigned above.
        setHUDState(HUD_STATE_RUNNING);
        attachChild(pauseButton);
        registerTouchArea(pauseButton);

        // Help sits right of pause with a 1 percent gap.
        cursor.xMove(pauseButtonSprite.getWidth()).xMovePercent(1);

        ITextureRegion helpButtonSprite= bundle.get(GameResourceBundle.BASE_HELP_BUTTON);
        Sprite helpButton= new Sprite(cursor.getX(), cursor.getY(),
                helpButtonSprite.getWidth(), helpButtonSprite.getHeight(),
                helpButtonSprite, SceneManager.getVBO()) {
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    currentParent.onHUDButtonPressed("help");
                }
                return true;
            }
        };
        attachChild(helpButton);
        registerTouchArea(helpButton);

        ITextureRegion resultsSprite = bundle.get(GameResourceBundle.BASE_RESULTS_BUTTON);
        // Right edge, minus 1 percent, minus the button's width puts its right side 1 percent from
        // the edge.
        cursor.xRight().xMovePercent(-1)
                .xMove(0 - resultsSprite.getWidth());

        Sprite resultsButton = new Sprite(cursor.getX(), cursor.getY(),
                resultsSprite.getWidth(), resultsSprite.getHeight(),
                resultsSprite, SceneManager.getVBO()) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    currentParent.onHUDButtonPressed("results");
                }
                return true;
            }
        };

        attachChild(resultsButton);
        registerTouchArea(resultsButton);

        /* add the settings button */
        ITextureRegion settingsSprite = bundle.get(GameResourceBundle.BASE_SETTINGS_BUTTON);
        // Settings goes left of results with another 1 percent gap, on the same row.
        cursor.xMovePercent(-1).xMove(0 - settingsSprite.getWidth());

        Sprite settingsButton = new Sprite(cursor.getX(), cursor.getY(),
                settingsSprite.getWidth(), settingsSprite.getHeight(),
                settingsSprite, SceneManager.getVBO()) {

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX,
                                         final float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    currentParent.onHUDButtonPressed("settings");
                }
                return true;
            }
        };

        attachChild(settingsButton);
        registerTouchArea(settingsButton);
    }

    /** following methods just some proxies **/
    public void setTimer(String text) {
        // Updates are dropped while the field is hidden.
        if (timer.isVisible()) {
            timer.setText(text);
        }
    }

    /**
     * While setQTimerVisible(false) hides this field, setQTimer changes nothing, so once shown
     * again it keeps its last visible value until the next update.
     */
    public void setQTimer(String text) {
        if (qTimer.isVisible()) {
            qTimer.setText(text);
        }
    }

    public void setQuestions(String text) {
        if (questions.isVisible()) {
            questions.setText(text);
        }
    }

    public void setCorrectAnswers(String text) {
        if (cAnswers.isVisible()) {
            cAnswers.setText(text);
        }
    }

    public void setFailedAnswers(String text) {
        if (fAnswers.isVisible()) {
            fAnswers.setText(text);
        }
    }

    /**
     * Hides the other three animations and shows the looping base. A z-index of 1000 with an
     * immediate sort draws it above children left at the default z-index.
     */
    public final void showBaseAnimation() {
        idle.setVisible(false);
        correct.setVisible(false);
        failed.setVisible(false);
        base.setVisible(true);
        base.setZIndex(1000);
        sortChildren(true);
    }

    public void showIdleAnimation() {
        base.setVisible(false);
        correct.setVisible(false);
        failed.setVisible(false);
        // Restarting at tile 0 makes every call play the whole idle sequence.
        idle.setCurrentTileIndex(0);
        idle.setVisible(true);
        // Plays the 1700 ms sequence once instead of looping; the listener then hands back to
        // base.
        idle.animate(new long[] { 500, 50, 50, 1000, 50, 50 },
                false, new AnimatedSprite.IAnimationListener(){

                    @Override
                    public void onAnimationFinished(AnimatedSprite spr) {
                        // The visibility check keeps a finished idle run from hiding an animation
                        // that a later show call made visible.
                        if (spr.isVisible()) showBaseAnimation();
                    }

                    /** Unused methods **/
                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                        int pRemainingLoopCount, int pInitialLoopCount) {
                    }
                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                                   int pInitialLoopCount) {
                    }
                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                        int pOldFrameIndex, int pNewFrameIndex) {
                    }
                });
    }

    /**
     * onFinished may be null. It is called with null as data when the 1000 ms run ends
     * (400+50+50+300+100+100), even if a later animation replaced this one meanwhile.
     */
    public void showCorrectAnimation(final IEventListener onFinished) {
        base.setVisible(false);
        idle.setVisible(false);
        failed.setVisible(false);
        correct.setCurrentTileIndex(0);
        correct.setVisible(true);
        correct.animate(new long[] { 400, 50, 50, 300, 100, 100 }, false,
                new AnimatedSprite.IAnimationListener(){

                    @Override
                    public void onAnimationFinished(AnimatedSprite spr) {
                        // Base is shown before the callback runs, so the callback finds the base
                        // animation already visible. A hidden one was replaced by a later animation
                        // and leaves the professor to it.
                        if (spr.isVisible()) showBaseAnimation();
                        if (onFinished != null) {
                            onFinished.event(null);
                        }
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                        int pRemainingLoopCount, int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                                   int pInitialLoopCount) {
                    }
                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                        int pOldFrameIndex, int pNewFrameIndex) {
                    }
                });
    }

    public void showFailedAnimation(final IEventListener onFinished) {
        base.setVisible(false);
        idle.setVisible(false);
        correct.setVisible(false);
        failed.setCurrentTileIndex(0);
        failed.setVisible(true);
        // Eight frames of 100 ms each give an 800 ms run.
        failed.animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100 },
                false, new AnimatedSprite.IAnimationListener(){

                    @Override
                    public void onAnimationFinished(AnimatedSprite spr) {
                        if (spr.isVisible()) showBaseAnimation();
                        if (onFinished != null) {
                            // Runs even when another animation has hidden this one, so the caller
                            // always learns the run ended.
                            onFinished.event(null);
                        }
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
                    }
                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
                    }
                });
    }

    /**
     * Returns a fixed 36, independent of screen size or layout.
     */
    public float getRightAnswerPosition() {
        return 36;
    }

    public void setHUDState(int state) {
        // The state is used directly as the tile index, so only the HUD_STATE_* values select the
        // button's frames.
        pauseButton.setCurrentTileIndex(state);
    }

    public void setQTimerVisible(boolean visible) {
        qTimer.setVisible(visible);
    }
}
