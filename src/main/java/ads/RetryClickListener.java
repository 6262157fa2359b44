/*
 * Tapping the retry button asks the SplashListener to run the splash flow again.
 */
package ads;

import android.content.Context;
import android.view.View;

/** The retry button starts the splash again. */
public class RetryClickListener implements View.OnClickListener {

    public final SplashListener listener;

    public RetryClickListener(Context context, SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onRestart();
    }
}
