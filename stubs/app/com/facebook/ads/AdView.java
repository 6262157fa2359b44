// Stand-in for the Facebook Audience Network banner / native ad view: an empty view that never
// fills, every load reports "no fill" on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {

    public final String placementId;

    public AdView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void loadAd(Runnable onNoFill) {
        new Handler(Looper.getMainLooper()).post(onNoFill);
    }
}
