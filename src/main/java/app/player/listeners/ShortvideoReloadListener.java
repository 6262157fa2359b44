/*
 * Responds to a finished VideoStore load only by telling the activity's adapter that its whole
 * data set changed.
 */
package app.player.listeners;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortvideoActivity;

import data.VideoStore;

/**
 * 数据刷新监听器
 * 【作用】通知适配器数据已变化，刷新界面。
 */
public class ShortvideoReloadListener implements VideoStore.LoadListener {
    public final SerchatShortvideoActivity activity;
    public ShortvideoReloadListener(SerchatShortvideoActivity activity) { this.activity = activity; }

    @Override
    public void onLoaded(boolean success) { activity.adapter.notifyDataSetChanged(); }
}
