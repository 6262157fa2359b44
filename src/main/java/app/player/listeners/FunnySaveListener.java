/*
 * On tap, sends the URL of the video at currentIndex to downloadVideo, with mode 0 and an empty
 * package name and label.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

/**
 * 保存按钮点击监听器
 * 【作用】点击后对当前视频调用 downloadVideo（模式 0）。
 */
public class FunnySaveListener implements View.OnClickListener {
    public final SerchatFunnyPlayerActivity activity;
    public FunnySaveListener(SerchatFunnyPlayerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // currentIndex must be a valid index into videos.
        activity.downloadVideo(activity.videos.get(activity.currentIndex).videoUrl, 0, "", "");
    }
}
