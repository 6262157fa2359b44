/*
 * Handles a failed config request: the retry dialog appears when the splash activity needs
 * internet, otherwise the splash goes on to its next screen.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.pesonal.adsdk.ADS_SplashActivity;

/** A failed config request shows the retry dialog when the app needs internet, else goes on. */
public class SplashErrorListener implements Response.ErrorListener {

    public final Dialog retryDialog;
    public final ADS_SplashActivity activity;
    public final SplashListener listener;

    public SplashErrorListener(Context context, Dialog retryDialog, TextView retry, ADS_SplashActivity activity, SplashListener listener) {
        this.retryDialog = retryDialog;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // needInternet is read from the activity when the error arrives, not when this listener is
        // built.
        if (activity.needInternet) {
            retryDialog.show();
        } else {
            listener.onNext();
        }
    }
}
