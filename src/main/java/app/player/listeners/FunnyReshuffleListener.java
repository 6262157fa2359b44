/*
 * Shuffles the activity's videos list in place and asks the adapter to rebind every item.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

import java.util.Collections;

/**
 * 随机播放按钮点击监听器
 * 【作用】点击后随机打乱视频顺序。
 */
public class FunnyReshuffleListener implements View.OnClickListener {
    public final SerchatFunnyPlayerActivity activity;
    public FunnyReshuffleListener(SerchatFunnyPlayerActivity activity) { this.activity = activity; }

    @Override public void onClick(View v) {
        // currentIndex is not changed, so afterwards it points at whichever video the shuffle put
        // there.
        Collections.shuffle(activity.videos);
        activity.adapter.notifyDataSetChanged();
    }
}
