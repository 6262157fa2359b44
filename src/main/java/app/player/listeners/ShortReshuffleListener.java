package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

import java.util.Collections;

/**
 * 随机播放按钮点击监听器
 * 【作用】点击后随机打乱视频顺序。
 */
public class ShortReshuffleListener implements View.OnClickListener {
    public final SerchatShortPlayerActivity activity;
    public ShortReshuffleListener(SerchatShortPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // This reorders the list object itself. After ShortRefreshListener runs, that object is
        // VideoStore.videos, which the store also holds.
        Collections.shuffle(activity.videoList);
        activity.adapter.notifyDataSetChanged();
    }
}
