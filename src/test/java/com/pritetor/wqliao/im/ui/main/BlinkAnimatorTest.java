package com.pritetor.wqliao.im.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;

import com.pritetor.wqliao.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BlinkAnimatorTest {

    /** The view fades while blinking; stop and reset restore full alpha and clear blinking. */
    @Test
    public void pulsesAndStops() {
        // Frames run only as the clock advances (in steps, see pulse), so the pulse can be seen half way.
        ShadowChoreographer.setPaused(true);
        View view = new View(RuntimeEnvironment.getApplication());
        BlinkAnimator blink = new BlinkAnimator(view);
        // Robolectric caps an infinite repeat at one; the app's animator repeats forever.
        ReflectionHelpers.setField(ReflectionHelpers.getField(blink, "animator"), "mRepeatCount", ValueAnimator.INFINITE);
        blink.start();
        pulse(1000);
        assertTrue(blink.getBlinking());
        assertTrue(String.valueOf(view.getAlpha()), view.getAlpha() > 0.3f && view.getAlpha() < 0.9f);
        blink.stop();
        assertFalse(blink.getBlinking());
        assertEquals(1f, view.getAlpha(), 0f);

        blink.start();
        pulse(1000);
        blink.reset();
        assertFalse(blink.getBlinking());
        assertEquals(1f, view.getAlpha(), 0f);
    }

    /** Advances the clock in frame-sized steps: a paused choreographer runs one frame a step. */
    private static void pulse(long millis) {
        for (long t = 0; t < millis; t += 50) {
            TestSupport.idleFor(50);
        }
    }
}
