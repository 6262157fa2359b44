/*
 * On tap, passes the current video's URL to startDownload, with mode 1 and the package name and
 * label in the call.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

public class ShortWhatsAppShareListener implements View.OnClickListener {
    public final SerchatShortPlayerActivity activity;
    public ShortWhatsAppShareListener(SerchatShortPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // position must be a valid videoList index.
        activity.startDownload(activity.videoList.get(activity.position).videoUrl, 1, "com.whatsapp", "Whatsapp");
    }
}
