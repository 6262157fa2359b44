/*
 * Checks how AdHelper's static switches and ids decide which interstitials Start_Activity
 * preloads, and how its start button waits for a Google interstitial. The ad classes here never
 * fill and post their no-fill answers to the main looper. The shared AdHelper instance is reached
 * through getInstance, and its ad fields are nulled first so each assertion reflects only the
 * activity built after that.
 */
package com.welvavo.mojjvideostatusapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.StartSplash.Second_Activity;
import com.welvavo.mojjvideostatusapp.StartSplash.Start_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdHelper;
import ads.GoogleInterstitialListener;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    /**
     * The switches are static and outlive a test, so all three are turned off after each one.
     */
    @After
    public void adsOff() {
        AdHelper.adsEnabled = 0;
        AdHelper.googleInterstitialEnabled = 0;
        AdHelper.facebookInterstitialEnabled = 0;
    }

    @Test
    public void facebookInterstitialPreloadsOnItsOwnId() {
        AdHelper.adsEnabled = 1;
        AdHelper.facebookInterstitialEnabled = 1;
        AdHelper.googleInterstitialId = "";
        AdHelper.facebookInterstitialId = "fb-int";
        AdHelper helper = AdHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.facebookInterstitial = null;
        Robolectric.buildActivity(Start_Activity.class).setup();
        assertEquals("fb-int", helper.facebookInterstitial.placementId);

        // With the Facebook id now empty and a Google id set, the same setup must leave the
        // Facebook interstitial unbuilt.
        helper.facebookInterstitial = null;
        AdHelper.googleInterstitialId = "g-int";
        AdHelper.facebookInterstitialId = "";
        Robolectric.buildActivity(Start_Activity.class).setup();
        assertNull(helper.facebookInterstitial);
    }

    @Test
    public void interstitialCallbackWaitsForALoadedAdToClose() {
        AdHelper.adsEnabled = 1;
        AdHelper.googleInterstitialEnabled = 1;
        AdHelper.googleInterstitialId = "g-int";
        AdHelper helper = AdHelper.getInstance(RuntimeEnvironment.getApplication());
        helper.googleInterstitial = null;
        Start_Activity start = Robolectric.buildActivity(Start_Activity.class).setup().get();
        assertNotNull(helper.googleInterstitial);
        // Idling runs the posted no-fill callbacks; only then is the banner container expected to
        // be hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, start.findViewById(R.id.banner_container).getVisibility());

        View startButton = start.findViewById(R.id.iv_start);
        // Nothing has loaded yet, so the click is expected to open Second_Activity straight away.
        startButton.performClick();
        assertEquals(Second_Activity.class.getName(), next(start).getComponent().getClassName());

        // A listener on the same helper is driven by hand, since the interstitial itself never
        // reports a load.
        GoogleInterstitialListener listener = new GoogleInterstitialListener(helper);
        listener.onAdLoaded();
        startButton.performClick();
        // With an ad loaded, the click is expected to start nothing until the ad closes.
        assertNull(next(start));
        listener.onAdClosed();
        assertEquals(Second_Activity.class.getName(), next(start).getComponent().getClassName());

        listener.onAdLoaded();
        // Turning ads off makes the click navigate even though an ad is loaded.
        AdHelper.adsEnabled = 0;
        startButton.performClick();
        assertNotNull(next(start));
        // googleLoaded lives on the shared instance and adsOff does not reset it, so the test
        // clears it itself.
        helper.googleLoaded = false;
    }

    /**
     * Robolectric removes each started intent as it is returned, so every call sees only
     * activities started since the previous call.
     */
    private static Intent next(Start_Activity start) {
        return shadowOf(start).getNextStartedActivity();
    }
}
