// Stand-in for the AdMob interstitial (shrunk name h4.l_2): c(id) sets the ad unit, a(request)
// loads, b(listener) sets the listener. It never fills: every load reports "no fill".
package h4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l_2 {

    public static final int NO_FILL = 3;

    public interface Listener {
        void onAdLoaded();

        void onAdFailedToLoad(int errorCode);

        void onAdClosed();
    }

    public String adUnitId;
    public Listener listener;

    public l_2(Context context) {
    }

    public void c(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The load answers on the main thread, so a listener set right after the call still hears it. */
    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(NO_FILL);
                }
            }
        });
    }

    public void b(Listener listener) {
        this.listener = listener;
    }

    /** Nothing ever loads, so there is nothing to show. */
    public void show() {
    }
}
