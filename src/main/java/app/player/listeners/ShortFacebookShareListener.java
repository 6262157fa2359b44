/*
 * On tap, passes the URL of the video at position to the activity's startDownload, with mode 1 and
 * the package name and label shown.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

public class ShortFacebookShareListener implements View.OnClickListener {
    public final SerchatShortPlayerActivity activity;
    public ShortFacebookShareListener(SerchatShortPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // position must be a valid index into videoList.
        activity.startDownload(activity.videoList.get(activity.position).videoUrl, 1, "com.facebook.katana", "Facebook");
    }
}
