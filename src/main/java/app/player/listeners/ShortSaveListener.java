/*
 * On tap, sends the current video's URL to startDownload, with mode 0 and an empty package name
 * and label.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

public class ShortSaveListener implements View.OnClickListener {
    public final SerchatShortPlayerActivity activity;
    public ShortSaveListener(SerchatShortPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // position must index into videoList.
        activity.startDownload(activity.videoList.get(activity.position).videoUrl, 0, "", "");
    }
}
