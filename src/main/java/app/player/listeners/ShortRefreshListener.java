/*
 * When VideoStore finishes a load, points the activity's videoList at the static VideoStore.videos
 * list and has the adapter rebind.
 */
package app.player.listeners;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

import data.VideoStore;

/**
 * Short 视频刷新完成监听器
 * 【作用】数据加载完成后，更新视频列表并通知适配器刷新。
 */
public class ShortRefreshListener implements VideoStore.LoadListener {
    public final SerchatShortPlayerActivity activity;
    public ShortRefreshListener(SerchatShortPlayerActivity activity)
    {this.activity=activity;}

    @Override public void onLoaded(boolean success) {
        // This is a reference assignment, not a copy, so later changes through either name affect
        // the same list.
        activity.videoList = VideoStore.videos;
        activity.adapter.notifyDataSetChanged();
    }
}
