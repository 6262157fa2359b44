/*
 * Hides the loading layout once the MediaPlayer reports that it is prepared, undoing the
 * visibility that onPageSelected set.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

/**
 * MediaPlayer 准备完成监听器
 * 【作用】视频准备好后隐藏加载布局。
 */
public class FunnyPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SerchatFunnyPlayerActivity activity;
    public FunnyPreparedListener(SerchatFunnyPlayerActivity activity) { this.activity = activity; }

    @Override public void onPrepared(MediaPlayer mp) {
        // Any exception here is printed and ignored rather than passed back to the player.
        try { activity.progressLayout.setVisibility(View.GONE); } catch (Exception e) { e.printStackTrace(); }
    }
}
