// Stand-in for the AdMob banner / native ad view: an empty view that never fills, every load
// reports "no fill" on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    public final String adUnitId;

    public AdView(Context context, String adUnitId) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void loadAd(Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(onNoFill);
    }
}
