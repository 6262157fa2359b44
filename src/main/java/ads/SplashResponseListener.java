/*
 * Each key is read with a strict JSONObject getter, so the first missing or mistyped key ends
 * parsing, and only after every ad value is stored is the next step chosen.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the config server's answer: need_internet into the "ad_pref" editor, the ad switches and
 * ids into AdHelper; then a redirect link, else a newer version than the app's, else the next screen.
 * An answer missing a key shows the retry dialog.
 */
public class SplashResponseListener implements Response.Listener<JSONObject> {

    public final SharedPreferences.Editor editor;
    public final Dialog retryDialog;
    public final SplashListener listener;
    public final int versionCode;

    public SplashResponseListener(Context context, SharedPreferences.Editor editor, Dialog retryDialog, TextView retry, ADS_SplashActivity activity, SplashListener listener, int versionCode) {
        this.editor = editor;
        this.retryDialog = retryDialog;
        this.listener = listener;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // apply() updates the preferences in memory at once and writes to disk in the
            // background.
            editor.putBoolean("need_internet", response.getBoolean("need_internet")).apply();
            // AdHelper's showInterstitialAd and loadInto test adsEnabled != 0, so a served 0 turns
            // off every interstitial, banner and native ad.
            AdHelper.adsEnabled = response.getInt("ads_enabled");
            AdHelper.googleInterstitialEnabled = response.getInt("google_interstitial_enabled");
            AdHelper.facebookInterstitialEnabled = response.getInt("facebook_interstitial_enabled");
            AdHelper.googleInterstitialId = response.getString("google_interstitial_id");
            AdHelper.facebookInterstitialId = response.getString("facebook_interstitial_id");
            AdHelper.googleNativeId = response.getString("google_native_id");
            AdHelper.facebookNativeId = response.getString("facebook_native_id");
            AdHelper.googleBannerId = response.getString("google_banner_id");
            AdHelper.facebookBannerId = response.getString("facebook_banner_id");
            String redirectLink = response.getString("redirect_link");
            // An empty redirect_link means no redirect; any non-empty one wins even when a newer
            // version is served.
            if (!redirectLink.isEmpty()) {
                listener.onRedirect(redirectLink);
            } else if (response.getInt("version_code") > versionCode) {
                listener.onUpdate(response.getString("update_link"));
            } else {
                listener.onNext();
            }
        } catch (JSONException e) {
            retryDialog.show();
        }
    }
}
