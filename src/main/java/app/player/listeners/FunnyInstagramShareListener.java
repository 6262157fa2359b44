/*
 * On tap, passes the URL of the current video to downloadVideo, with mode 1 and the package name
 * and label on the call below.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

/**
 * Instagram 分享按钮点击监听器
 * 【作用】点击后对当前视频调用 downloadVideo（模式 1，目标应用 Instagram）。
 */
public class FunnyInstagramShareListener implements View.OnClickListener {
    public final SerchatFunnyPlayerActivity activity;
    public FunnyInstagramShareListener(SerchatFunnyPlayerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Throws if currentIndex is outside videos, for example when the list is empty.
        activity.downloadVideo(activity.videos.get(activity.currentIndex).videoUrl, 1, "com.instagram.android", "Instagram");
    }
}
