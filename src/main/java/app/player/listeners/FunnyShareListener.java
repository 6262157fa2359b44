/*
 * On tap, sends the current video's URL to downloadVideo with mode 1 and an empty package name and
 * label, unlike the share listeners that name an app.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

/**
 * 分享按钮点击监听器
 * 【作用】点击后对当前视频调用 downloadVideo（模式 1，不指定目标应用）。
 */
public class FunnyShareListener implements View.OnClickListener {
    public final SerchatFunnyPlayerActivity activity;
    public FunnyShareListener(SerchatFunnyPlayerActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // Throws if currentIndex is not a valid index into videos.
        activity.downloadVideo(activity.videos.get(activity.currentIndex).videoUrl, 1, "", "");
    }
}
