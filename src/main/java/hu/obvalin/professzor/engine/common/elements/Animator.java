/*
 * Static helpers that start AndEngine entity modifiers on sprites, texts and game elements. Each
 * helper first sets the state its effect needs, such as alpha or visibility, then builds a
 * modifier, wrapped in a sequence with delays where asked, and registers it on the entity. The
 * call returns at once while the engine plays the effect over later frames. A caller learns of
 * completion through an IEventListener, which is invoked with null. The DELAY_ constants choose
 * where fadeOut and stampToPlace put their delay.
 */
package hu.obvalin.professzor.engine.common.elements;

import hu.obvalin.professzor.engine.common.managers.ApplicationManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseCubicIn;
import org.andengine.util.modifier.ease.EaseCubicOut;

/**
 * This class contains reusable static animation methods.
 */
public final class Animator
{
    /**
     * Passed as whenDelay: DELAY_BEFORE waits before the effect, DELAY_AFTER after it, and
     * DELAY_BOTH waits the same delay on both sides.
     */
    public static int DELAY_BEFORE = 1;
    public static int DELAY_AFTER  = 2;
    public static int DELAY_BOTH   = 3;

    // -----------------------------------------------------------------------
    // advanced animations
    // -----------------------------------------------------------------------
    public static void  jumpTo( final Sprite   target
                              , final float    x
                              , final float    y
                              , final float    w
                              , final float    h
                              )
    {
        // Size and position change at once, with no modifier and no callback.
        target.setSize(w, h);
        target.setPosition(x, y);
    }

    public static void fadeIn( final Sprite                    target
                             , final float                     duration
                             , final IEventListener            onFinished
                             )
    {
        // Alpha is forced to 0 first, so the fade always starts fully transparent even if the
        // sprite was partly shown.
        target.setAlpha(0);
        final FadeInModifier alfa = new FadeInModifier(duration);
        if (onFinished != null)
        {
            final IEntityModifier.IEntityModifierListener onFinishedListener = new IEntityModifier.IEntityModifierListener() {
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    onFinished.event(null);
                }
            };
            alfa.addModifierListener(onFinishedListener);
        }    
        // Visibility is switched on because a hidden sprite stays undrawn whatever its alpha.
        target.setVisible(true);
        target.registerEntityModifier(alfa);
    }

    public static void fadeOut( final Sprite                    target
                              , final float                     duration
                              , final float                     delay
                              , final int                       whenDelay
                              , final IEventListener            onFinished
                              )
    {
        target.setAlpha(1);
        // Fades from fully opaque to transparent; alpha is set to 1 just before so the first frame
        // matches the modifier's start value.
        final AlphaModifier alfa = new AlphaModifier(duration, 1f, 0f);
        final IEntityModifier.IEntityModifierListener onFinishedListener = new IEntityModifier.IEntityModifierListener() {
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
            {
                onFinished.event(null);
            }
        };
        SequenceEntityModifier modifier = null;
        // The listener goes on the whole sequence, so onFinished fires after any trailing delay
        // too: with duration 1 and delay 0.5, DELAY_BOTH calls it 2 seconds after the start.
        if (whenDelay == DELAY_BEFORE)
        {
            modifier = new SequenceEntityModifier(new DelayModifier(delay), alfa);
        }
        else if (whenDelay == DELAY_AFTER)
        {
            modifier = new SequenceEntityModifier(alfa, new DelayModifier(delay));
        }
        else if (whenDelay == DELAY_BOTH)
        {
            modifier = new SequenceEntityModifier(new DelayModifier(delay), alfa, new DelayModifier(delay));
        }
        if (onFinished != null) modifier.addModifierListener(onFinishedListener);
        target.setVisible(true);
        target.registerEntityModifier(modifier);
    }

    public static void setFallingModifier( final IEntity entity )
    {
        // A one-second drop with cubic ease-in from the current y to the game height plus 10,
        // keeping x, so the entity comes to rest past the bottom edge.
        MoveModifier modifier = new MoveModifier(1, entity.getX(), entity.getX(), entity.getY(), ApplicationManager.screenSize.getGameHeight() + 10, EaseCubicIn.getInstance());
        entity.registerEntityModifier(modifier);
    }	
    
    public static void stampToPlace( final Sprite                    target
            					   , final float                     duration
            					   , final float                     delay
            					   , final int                       whenDelay
            					   , final IEventListener            onFinished
            					   )
    {
        target.setAlpha(0);
        final FadeInModifier alfa = new FadeInModifier(duration/2f);
        // Scale falls from 3 to 1 with a bouncing ease over the full duration while the fade-in
        // takes only half of it, so the sprite is opaque before it settles; the parallel modifier
        // runs both together.
        final ScaleModifier scale = new ScaleModifier(duration,3, 1, EaseBounceOut.getInstance());
        final IEntityModifier.IEntityModifierListener onFinishedListener = new IEntityModifier.IEntityModifierListener() {
            public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
            public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
            {
                onFinished.event(null);
            }
        };        
        SequenceEntityModifier modifier = null;
        // Delay placement follows the same rules as in fadeOut, with the listener likewise on the
        // whole sequence.
        Debug.d("whendelay is: " + whenDelay);
        if (whenDelay == DELAY_BEFORE)
        {
            modifier = new SequenceEntityModifier(new DelayModifier(delay), new ParallelEntityModifier(alfa, scale));
        }
        else if (whenDelay == DELAY_AFTER)
        {
            modifier = new SequenceEntityModifier(new ParallelEntityModifier(alfa, scale), new DelayModifier(delay));
        }
        else if (whenDelay == DELAY_BOTH)
        {
            modifier = new SequenceEntityModifier(new DelayModifier(delay), new ParallelEntityModifier(alfa, scale), new DelayModifier(delay));
        }
        if (onFinished != null) modifier.addModifierListener(onFinishedListener); 
        target.setVisible(true);
        target.registerEntityModifier(modifier);
    }    

    public static void blanchOver(final GameElement entity)
    {
        // Fades from opaque to a quarter alpha in half a second and leaves the entity there.
        entity.registerEntityModifier(new AlphaModifier(0.5f, 1.0f, 0.25f, EaseCubicIn.getInstance()));
    }

    public static void enlarge(final GameElement entity, final float duration, final float size)
    {
    	// Scaling always starts from 1, so repeated calls restart from normal size rather than
    	// growing further.
    	entity.registerEntityModifier(new ScaleModifier(duration, 1.0f, size, EaseCubicOut.getInstance()));
    }

	public static void revealText(final Text text, final float duration)
	{
		text.setAlpha(0);
		text.setVisible(true);
		text.registerEntityModifier( new FadeInModifier(duration) );
	}	

	public static void slideTo(final GameElement entity, final float x, final float y, final float duration)
	{
		// Starts from the position read at call time, so a move already running is not taken into
		// account.
		entity.registerEntityModifier(new MoveModifier(duration, entity.getX(), x, entity.getY(), y));
	}	


}
