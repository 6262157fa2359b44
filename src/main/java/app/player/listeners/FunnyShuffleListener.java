/*
 * Reorders videos at random in place and tells the adapter that all of its data changed.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

import java.util.Collections;

/**
 * 随机播放按钮点击监听器
 * 【作用】点击后随机打乱视频顺序。
 */
public class FunnyShuffleListener implements View.OnClickListener {
    public final SerchatFunnyPlayerActivity activity;
    public FunnyShuffleListener(SerchatFunnyPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // The index is kept, so the item at currentIndex may now be a different video.
        Collections.shuffle(activity.videos);
        activity.adapter.notifyDataSetChanged();
    }
}
