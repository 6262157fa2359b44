/*
 * Robolectric checks of ThankActivity: the yes button and a back press each finish it, the no
 * button starts Start_Activity while it stays open, and a tap on the Lottie view restarts the
 * animation from its beginning. Every case builds its own resumed activity through launch().
 */
package com.welvavo.mojjvideostatusapp.StartSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.airbnb.lottie.LottieAnimationView;
import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThankActivityTest {

    /**
     * setup() runs create, start and resume, so the layout's views exist and their click handlers
     * are attached before a test touches them.
     */
    private static ThankActivity launch() {
        return Robolectric.buildActivity(ThankActivity.class).setup().get();
    }

    @Test
    public void yesAndBackLeaveTheApp() {
        ThankActivity thank = launch();
        thank.findViewById(R.id.ll_yes).performClick();
        assertTrue(thank.isFinishing());

        // A second instance is needed because the first one is already finishing after the yes
        // click.
        thank = launch();
        thank.onBackPressed();
        assertTrue(thank.isFinishing());
    }

    @Test
    public void noOpensStartScreen() {
        ThankActivity thank = launch();
        thank.findViewById(R.id.ll_no).performClick();
        assertEquals(Start_Activity.class.getName(), shadowOf(thank).getNextStartedActivity().getComponent().getClassName());
        assertFalse(thank.isFinishing());
    }

    @Test
    public void tapReplaysAnimation() {
        LottieAnimationView animation = launch().findViewById(R.id.animation_view);
        // The composition loads off the main thread, so the wait keeps pumping the main looper
        // until it arrives.
        Waits.until(() -> animation.getComposition() != null);
        // Robolectric leaves the window GONE, so Lottie would only queue the play; show the drawable.
        animation.getDrawable().setVisible(true, false);
        animation.cancelAnimation();
        // Parking the stopped animation at half progress lets the later progress of 0 show that
        // the click restarted it rather than resumed it.
        animation.setProgress(0.5f);
        assertFalse(animation.isAnimating());
        animation.performClick();
        assertTrue(animation.isAnimating());
        assertEquals(0f, animation.getProgress(), 0.01f);
    }
}
