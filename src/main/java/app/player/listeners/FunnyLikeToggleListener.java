/*
 * Toggles the like state of the current video through the VideoStore singleton and shows the
 * matching heart icon.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.VideoStore;

/**
 * 点赞按钮点击监听器
 * 【作用】点击后切换点赞状态，并更新心形图标。
 */
public class FunnyLikeToggleListener implements View.OnClickListener {
    public final SerchatFunnyPlayerActivity activity;
    public FunnyLikeToggleListener(SerchatFunnyPlayerActivity activity)
    {
        this.activity=activity;
    }

    @Override public void onClick(View v) {
        // The value toggleLike returns is taken as the new state: true shows ic_like and false
        // shows ic_unlike, so the icon follows the store rather than the old icon.
        if (VideoStore.getInstance().toggleLike(activity.videos.get(activity.currentIndex), activity.activity))
        {
            activity.imgLiked.setImageResource(R.drawable.ic_like);
        }
        else {
            activity.imgLiked.setImageResource(R.drawable.ic_unlike);
        }
    }
}
