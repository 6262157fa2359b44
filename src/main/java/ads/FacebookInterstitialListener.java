package ads;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/** Marks the Facebook interstitial loaded; when it closes, runs the waiting callback and loads the next. */
public class FacebookInterstitialListener implements InterstitialAdListener {

    public final AdHelper adHelper;

    public FacebookInterstitialListener(AdHelper adHelper) {
        this.adHelper = adHelper;
    }

    @Override
    public void onAdLoaded() {
        adHelper.facebookLoaded = true;
    }

    @Override
    public void onError(String message) {
        adHelper.facebookLoaded = false;
    }

    @Override
    public void onInterstitialDismissed() {
        adHelper.onInterstitialClosed();
        InterstitialAd ad = adHelper.facebookInterstitial;
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(this).build());
    }
}
