/*
 * Tests Start_Activity's controls on a fresh activity with ads off, built before each test. Start
 * opens Second_Activity, and share sends plain text with the app name and store link. The rate
 * dialog closes on "later" without starting anything, and on "ok" opens the market URI or shows a
 * toast when no store app resolves it. Back shows an exit dialog: "no" keeps the activity, while
 * "yes" starts ThankActivity and finishes.
 */
package com.welvavo.mojjvideostatusapp.StartSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.welvavo.mojjvideostatusapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.AdHelper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private Start_Activity start;

    @Before
    public void launch() {
        // The ad flag is static and other tests set it to 1, so it is cleared before each launch.
        AdHelper.adsEnabled = 0;
        start = Robolectric.buildActivity(Start_Activity.class).setup().get();
    }

    /**
     * Returns null when nothing has been started, and removes the intent it returns.
     */
    private Intent next() {
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void startOpensChooser() {
        start.findViewById(R.id.iv_start).performClick();
        assertEquals(Second_Activity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void shareSendsAppNameText() {
        start.findViewById(R.id.iv_share).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(start.getString(R.string.app_name) + " \n: https://play.google.com/store/apps/details?id=com.welvavo.mojjvideostatusapp",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateDialogLaterClosesOkOpensMarket() {
        start.findViewById(R.id.iv_rate).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.maybelater).performClick();
        assertFalse(rate.isShowing());
        // "Later" must start nothing, which the null result confirms.
        assertNull(next());

        start.findViewById(R.id.iv_rate).performClick();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.ok).performClick();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=com.welvavo.mojjvideostatusapp", next().getDataString());

        // no store app on the device: ok says so instead of crashing
        shadowOf(start.getApplication()).checkActivities(true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent no
        // activity resolves, so this pass covers the path with no store app.
        start.findViewById(R.id.iv_rate).performClick();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.ok).performClick();
        assertFalse(rate.isShowing());
        assertEquals("No store app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeLeaving() {
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.no).performClick();
        assertFalse(exit.isShowing());
        // "No" only dismisses the dialog and leaves the activity running.
        assertFalse(start.isFinishing());

        start.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertEquals(ThankActivity.class.getName(), next().getComponent().getClassName());
        // "Yes" both starts ThankActivity and finishes this activity.
        assertTrue(start.isFinishing());
    }
}
