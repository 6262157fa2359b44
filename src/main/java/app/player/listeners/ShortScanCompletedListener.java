/*
 * A scan-completion callback that does nothing: the task passed to the constructor is not kept,
 * and onScanCompleted has an empty body.
 */
package app.player.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

/**
 * 媒体扫描完成监听器
 * 【作用】扫描完成回调，不做任何处理。
 */
public class ShortScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ShortScanCompletedListener(SerchatShortPlayerActivity.DownloadTask task) {}
    @Override public void onScanCompleted(String path, Uri uri) {}
}
