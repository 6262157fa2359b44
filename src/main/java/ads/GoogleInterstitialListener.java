package ads;

import h4.e_2;
import h4.l_2;

/** Marks the Google interstitial loaded; when it closes, runs the waiting callback and loads the next. */
public class GoogleInterstitialListener implements l_2.Listener {

    public final AdHelper adHelper;

    public GoogleInterstitialListener(AdHelper adHelper) {
        this.adHelper = adHelper;
    }

    @Override
    public void onAdLoaded() {
        adHelper.googleLoaded = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adHelper.googleLoaded = false;
    }

    @Override
    public void onAdClosed() {
        adHelper.onInterstitialClosed();
        adHelper.googleInterstitial.a(new e_2.a().a());
    }
}
