/*
 * Toggles the given VideoView between play and pause, fading the thumbnail in when pausing and out
 * when starting.
 */
package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

public class ShortTogglePlayListener implements View.OnClickListener {
    public final VideoView videoView;
    public final ImageView thumbView;
    public ShortTogglePlayListener(SerchatShortPlayerActivity activity, VideoView videoView, ImageView thumbView) {
        this.videoView = videoView;
        this.thumbView = thumbView;
    }

    @Override public void onClick(View v) {
        // The current isPlaying state picks the branch, so the same tap pauses a playing video and
        // resumes a paused or stopped one.
        if (videoView	.isPlaying()) {
            thumbView.animate().alpha(1f).start();
            videoView.pause();
        } else {
            thumbView.animate().alpha(0f).start();
            videoView.start();
        }
    }
}
