/*
 * On tap, calls startDownload for the current video with mode 1 and no target package or label.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

public class ShortShareListener implements View.OnClickListener {
    public final SerchatShortPlayerActivity activity;
    public ShortShareListener(SerchatShortPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // Throws if position is outside videoList.
        activity.startDownload(activity.videoList.get(activity.position).videoUrl, 1, "", "");
    }
}
