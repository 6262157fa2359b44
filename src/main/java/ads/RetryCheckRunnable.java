package ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

/** Shows the retry dialog when there is no network and the app needs internet. */
public class RetryCheckRunnable implements Runnable {

    public final ADS_SplashActivity activity;
    public final Dialog retryDialog;

    public RetryCheckRunnable(Context context, TextView retry, ADS_SplashActivity activity, Dialog retryDialog) {
        this.activity = activity;
        this.retryDialog = retryDialog;
    }

    @Override
    public void run() {
        if (!activity.isNetworkAvailable() && activity.needInternet) {
            retryDialog.show();
        }
    }
}
