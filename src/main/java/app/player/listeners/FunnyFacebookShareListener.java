/*
 * On tap, hands the URL of the video at currentIndex to the activity's downloadVideo, with mode 1
 * and the package name and label on the call below.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

/**
 * Facebook 分享按钮点击监听器
 * 【作用】点击后对当前视频调用 downloadVideo（模式 1，目标应用 Facebook）。
 */
public class FunnyFacebookShareListener implements View.OnClickListener {
    public final SerchatFunnyPlayerActivity activity;
    public FunnyFacebookShareListener(SerchatFunnyPlayerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // currentIndex must be a valid index into videos, or get throws.
        activity.downloadVideo(activity.videos.get(activity.currentIndex).videoUrl, 1, "com.facebook.katana", "Facebook");
    }
}
