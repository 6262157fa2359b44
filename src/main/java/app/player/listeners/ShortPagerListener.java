/*
 * Switches playback between the pages of the short-video pager. Init completion and each selection
 * call setupVideoControls. A selection also shows the loading layout, stores the page index in
 * position, which the share, save and like listeners read, and sets the heart from
 * VideoStore.isLiked. Releasing a page stops its video, brings its thumbnail back and hides its
 * play icon.
 */
package app.player.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.VideoItem;
import data.VideoStore;
import pager.PagerCallback;

/**
 * 分页回调监听器
 * 【作用】处理初始化完成、页面选中、页面释放回调，实现播放切换。
 */
public class ShortPagerListener implements PagerCallback {
    public final SerchatShortPlayerActivity activity;
    public ShortPagerListener(SerchatShortPlayerActivity activity)
    {

        this.activity=activity;
    }

    @Override public void onInitComplete() {
        Log.e("ViewPagerActivity", "onInitComplete");
        activity.setupVideoControls();
    }

    @Override public void onPageSelected(int position, boolean userInteracted) {
        // It is made visible before the new video loads, and ShortPreparedListener and
        // ShortInfoListener hide it again.
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.setupVideoControls();
        // position changes only after setupVideoControls returns, so anything that call reads from
        // position still refers to the old page.
        activity.position = position;
        VideoItem item = activity.videoList.get(position);
        Activity hostActivity = activity.activity;
        if (VideoStore.getInstance().isLiked(item)) {
            activity.likeImage.setImageResource(R.drawable.ic_like);
        } else {
            activity.likeImage.setImageResource(R.drawable.ic_unlike);
        }
    }

    @Override public void onPageRelease(boolean prev, int position) {
        // At most the two neighbouring pages are attached: child 0 when the previous page is
        // released, the last child otherwise (child 0 when only one page is attached).
        View inactiveView = activity.recyclerView.getChildAt(prev ? 0 : activity.recyclerView.getChildCount() - 1);
        VideoView inactiveVideoView = inactiveView.findViewById(R.id.video_view);
        // VideoView.stopPlayback stops the released page's video and releases its player.
        inactiveVideoView.stopPlayback();

        ImageView inactiveThumbView = inactiveView.findViewById(R.id.img_thumb);
        // Setting alpha 1 on the thumbnail and alpha 0 on the play icon resets the released page's
        // overlays.
        inactiveThumbView.animate().alpha(1f).start();

        ImageView inactivePlayView = inactiveView.findViewById(R.id.img_play);
        inactivePlayView.animate().alpha(0f).start();
    }
}
