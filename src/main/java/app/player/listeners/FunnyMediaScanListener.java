/*
 * An empty scan-completion callback: the constructor keeps nothing from the task it is given, and
 * a finished media scan triggers no further work.
 */
package app.player.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

/**
 * 媒体扫描完成监听器
 * 【作用】扫描完成回调，不做任何处理。
 */
public class FunnyMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public FunnyMediaScanListener(SerchatFunnyPlayerActivity.SaveVideoTask task) {}
    @Override public void onScanCompleted(String path, Uri uri) {}
}
