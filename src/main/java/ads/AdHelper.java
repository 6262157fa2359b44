package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

/**
 * One shared helper for the ad networks. The splash fills the switches and ids from the config
 * server; an interstitial shows only when ads are enabled and one is loaded, and the caller's
 * callback runs when it closes, else at once.
 */
public class AdHelper {

    public interface AdCallback {
        void onAdFinished();
    }

    public static SharedPreferences preferences;
    public static int adsEnabled, googleInterstitialEnabled, facebookInterstitialEnabled;
    public static String googleInterstitialId = "", facebookInterstitialId = "";
    public static String googleNativeId = "", facebookNativeId = "", googleBannerId = "", facebookBannerId = "";

    public static AdHelper instance;

    public com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public InterstitialAd facebookInterstitial;
    public boolean googleLoaded, facebookLoaded;
    public AdCallback pendingCallback;

    public static AdHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void showInterstitialAd(Activity activity, AdCallback callback) {
        if (adsEnabled != 0 && googleInterstitial != null && googleLoaded) {
            googleLoaded = false;
            pendingCallback = callback;
            googleInterstitial.show();
        } else if (adsEnabled != 0 && facebookInterstitial != null && facebookLoaded) {
            facebookLoaded = false;
            pendingCallback = callback;
            facebookInterstitial.show();
        } else {
            callback.onAdFinished();
        }
    }

    /** Called by the interstitial listeners when the shown ad is closed. */
    void onInterstitialClosed() {
        AdCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onAdFinished();
        }
    }

    public void showBannerAd(ViewGroup container, String googleId, String facebookId) {
        loadInto(container, googleId, facebookId);
    }

    public void showNativeAd(ViewGroup container, String googleId, String facebookId) {
        loadInto(container, googleId, facebookId);
    }

    /** Google first; on no fill Facebook; when neither fills the container is hidden. */
    public void loadInto(final ViewGroup container, String googleId, final String facebookId) {
        if (adsEnabled == 0) {
            return;
        }
        final com.google.android.gms.ads.AdView googleView = new com.google.android.gms.ads.AdView(container.getContext(), googleId);
        container.removeAllViews();
        container.addView(googleView);
        googleView.loadAd(new Runnable() {
            @Override
            public void run() {
                container.removeView(googleView);
                final AdView facebookView = new AdView(container.getContext(), facebookId);
                container.addView(facebookView);
                facebookView.loadAd(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(facebookView);
                        container.setVisibility(View.GONE);
                    }
                });
            }
        });
    }
}
