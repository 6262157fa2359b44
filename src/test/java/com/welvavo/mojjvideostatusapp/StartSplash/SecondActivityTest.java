/*
 * Checks that Second_Activity's two buttons start ShortmodActivity and SerchatHomeGuideActivity.
 * The static ad flag is set to 0 before launch, because other tests leave it at 1.
 */
package com.welvavo.mojjvideostatusapp.StartSplash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.welvavo.mojjvideostatusapp.Activities.SerchatHomeGuideActivity;
import com.welvavo.mojjvideostatusapp.Activities.ShortmodActivity;
import com.welvavo.mojjvideostatusapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import ads.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {

    @Test
    public void buttonsOpenShortVideosAndGuide() {
        // Config answers in the splash tests set this static flag to 1, so it is cleared before
        // the activity is built.
        AdHelper.adsEnabled = 0;
        Second_Activity second = Robolectric.buildActivity(Second_Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(second);
        second.findViewById(R.id.shortvideo).performClick();
        // getNextStartedActivity removes the intent it returns, so the second call sees only the
        // intent from the second click.
        assertEquals(ShortmodActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        second.findViewById(R.id.startapp).performClick();
        assertEquals(SerchatHomeGuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
