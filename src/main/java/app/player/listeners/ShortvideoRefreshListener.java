/*
 * When VideoStore reports that a load has finished, tells the activity's adapter that all its data
 * changed, so every row is rebound.
 */
package app.player.listeners;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortvideoActivity;

import data.VideoStore;

/**
 * Shortvideo 刷新完成监听器
 * 【作用】数据加载完成后，通知适配器刷新。
 */
public class ShortvideoRefreshListener implements VideoStore.LoadListener {
    public final SerchatShortvideoActivity activity;
    public ShortvideoRefreshListener(SerchatShortvideoActivity activity) { this.activity = activity; }

    @Override
    public void onLoaded(boolean success) { activity.adapter.notifyDataSetChanged(); }
}
