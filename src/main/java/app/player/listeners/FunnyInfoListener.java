/*
 * Reacts to every MediaPlayer info event, since what and extra are never checked: it records the
 * player, turns on looping, fades the thumbnail out over 200 ms and hides the loading layout.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.welvavo.mojjvideostatusapp.Activities.SerchatFunnyPlayerActivity;

/**
 * MediaPlayer 信息回调监听器
 * 【作用】开始渲染时隐藏缩略图，实现平滑过渡。
 */
public class FunnyInfoListener implements MediaPlayer.OnInfoListener {
    public final SerchatFunnyPlayerActivity activity;
    public final MediaPlayer[] players;
    public final ImageView thumbView;
    public FunnyInfoListener(SerchatFunnyPlayerActivity activity, MediaPlayer[] players, ImageView thumbView) {
        this.activity=activity;
        this.players=players;
        this.thumbView=thumbView;
    }

    @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // The array is shared with whoever built this listener, and slot 0 is overwritten with the
        // latest reporting player, so the array needs a length of at least one.
        players[0] = mp;
        mp.setLooping(true);
        thumbView.animate().alpha(0f).setDuration(200).start();
        // Any failure while hiding is printed and swallowed, so the info callback still returns
        // normally.
        try { activity.progressLayout.setVisibility(View.GONE); } catch (Exception e) { e.printStackTrace(); }
        return false;
    }
}
