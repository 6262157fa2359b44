/*
 * Flips the like state of the video at position through the VideoStore singleton and updates
 * likeImage from the result.
 */
package app.player.listeners;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.VideoStore;

/**
 * 点赞按钮点击监听器
 * 【作用】点击后切换点赞状态，并更新心形图标。
 */
public class ShortLikeToggleListener implements View.OnClickListener{
    public final SerchatShortPlayerActivity activity;
    public ShortLikeToggleListener(SerchatShortPlayerActivity activity)
    {
        this.activity=activity;
    }

    @Override public void onClick(View v) {
        // The boolean that toggleLike returns is the new state: true selects ic_like and false
        // selects ic_unlike. ShortPagerListener sets the same icon from isLiked on each page
        // change.
        if (VideoStore.getInstance().toggleLike(activity.videoList.get(activity.position), activity.activity))
        {
            activity.likeImage.setImageResource(R.drawable.ic_like);
        }
        else {
            activity.likeImage.setImageResource(R.drawable.ic_unlike);
        }
    }
}
