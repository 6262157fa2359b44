package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/** Marks the Google interstitial loaded; when it closes, runs the waiting callback and loads the next. */
public class GoogleInterstitialListener extends AdListener {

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
        adHelper.googleInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
