/*
 * Drives playback switching from pager events. Init completion and each page selection call
 * setupPlayerListeners on the activity. A selection also shows the loading layout, records the new
 * page in currentIndex, which the button listeners read, and sets the heart icon from VideoStore.
 * Releasing a page stops that page's video and restores its thumbnail.
 */
package app.player.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.VideoItem;
import data.VideoStore;
import pager.PagerCallback;

/**
 * 分页回调监听器
 * 【作用】处理初始化完成、页面选中、页面释放回调，实现播放切换。
 */
public class FunnyPagerListener implements PagerCallback {
    public final SerchatFunnyPlayerActivity activity;
    public FunnyPagerListener(SerchatFunnyPlayerActivity activity)
    {
        this.activity=activity;
    }

    @Override public void onInitComplete() {
        Log.e("ViewPagerActivity", "onInitComplete");
        activity.setupPlayerListeners();
    }

    @Override public void onPageSelected(int position, boolean userInteracted) {
        // It is shown here and hidden again by the prepared and info listeners when the new video
        // is ready.
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.setupPlayerListeners();
        activity.currentIndex = position;
        VideoItem item = activity.videos.get(position);
        Activity hostActivity = activity.activity;
        if (VideoStore.getInstance().isLiked(item)) {
            activity.imgLiked.setImageResource(R.drawable.ic_like);
        } else {
            activity.imgLiked.setImageResource(R.drawable.ic_unlike);
        }
    }

    @Override public void onPageRelease(boolean prev, int position) {
        // The released page is child 0 when prev is true and child 1 otherwise, so the recycler
        // must have a child at that index.
        View inactiveView = activity.recyclerView.getChildAt(prev ? 0 : 1);
        VideoView inactiveVideoView = inactiveView.findViewById(R.id.video_view);
        inactiveVideoView.stopPlayback();

        ImageView inactiveThumbView = inactiveView.findViewById(R.id.img_thumb);
        // Fading the thumbnail back in and the play icon out resets the released page's overlays.
        inactiveThumbView.animate().alpha(1f).start();

        ImageView inactivePlayView = inactiveView.findViewById(R.id.img_play);
        inactivePlayView.animate().alpha(0f).start();
    }
}
