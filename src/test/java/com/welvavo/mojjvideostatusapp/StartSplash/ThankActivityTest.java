package com.welvavo.mojjvideostatusapp.StartSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;

import com.airbnb.lottie.LottieAnimationView;
import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Waits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThankActivityTest {

    private static ThankActivity launch() {
        return Robolectric.buildActivity(ThankActivity.class).setup().get();
    }

    @Test
    public void yesAndBackLeaveTheApp() {
        ThankActivity thank = launch();
        thank.findViewById(R.id.ll_yes).performClick();
        assertTrue(thank.isFinishing());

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
        // Robolectric's animator scale is 0 (animations off); a device has them on.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f);
        LottieAnimationView animation = launch().findViewById(R.id.animation_view);
        Waits.until(() -> animation.getComposition() != null);
        animation.cancelAnimation();
        assertFalse(animation.isAnimating());
        animation.performClick();
        assertTrue(animation.isAnimating());
        assertEquals(0f, animation.getProgress(), 0.01f);
    }
}
