/*
 * Flips the given VideoView between playing and paused, and fades the thumbnail to match: fully
 * visible when paused and hidden while playing.
 */
package app.player.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

/**
 * 播放/暂停按钮点击监听器
 * 【作用】点击后切换视频播放/暂停状态，并更新播放图标。
 */
public class FunnyTogglePlayListener implements View.OnClickListener {
    public final VideoView videoView;
    public final ImageView thumbView;
    public FunnyTogglePlayListener(SerchatFunnyPlayerActivity activity, VideoView videoView, ImageView thumbView) {
        this.videoView = videoView;
  this.thumbView = thumbView;
    }

    @Override public void onClick(View v) {
        // isPlaying picks the branch, so the same tap pauses a playing video and resumes one that
        // is not playing.
        if (videoView.isPlaying()) {
            thumbView.animate().alpha(1f).start();
            videoView.pause();
        } else {
            thumbView.animate().alpha(0f).start();
            videoView.start();
        }
    }
}
