/*
 * On tap, hands the current video's URL to startDownload, with mode 1 and the package name and
 * label on the call.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

public class ShortInstagramShareListener implements View.OnClickListener {
    public final SerchatShortPlayerActivity activity;
    public ShortInstagramShareListener(SerchatShortPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // Throws if position falls outside videoList.
        activity.startDownload(activity.videoList.get(activity.position).videoUrl, 1, "com.instagram.android", "Instagram");
    }
}
