/*
 * Shuffles videoList in place and has the adapter rebind every row.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

import java.util.Collections;

/**
 * 随机播放按钮点击监听器
 * 【作用】点击后随机打乱视频顺序。
 */
public class ShortShuffleListener implements View.OnClickListener {
    public final SerchatShortPlayerActivity activity;
    public ShortShuffleListener(SerchatShortPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // position stays the same, so it may now name another video. If videoList is
        // VideoStore.videos, the store's order changes too.
        Collections.shuffle(activity.videoList);
        activity.adapter.notifyDataSetChanged();
    }
}
