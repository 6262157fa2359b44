/*
 * On every MediaPlayer info event, since what and extra are unchecked, stores the player in slot 0
 * of the shared array, sets looping, fades the thumbnail out over 200 ms and hides the loading
 * layout.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

public class ShortInfoListener implements MediaPlayer.OnInfoListener {
    public final SerchatShortPlayerActivity activity;
    public final MediaPlayer[] players;
    public final ImageView thumbView;
    public ShortInfoListener(SerchatShortPlayerActivity activity, MediaPlayer[] players, ImageView thumbView) {
        this.activity=activity;
        this.players=players;
        this.thumbView=thumbView;
    }

    @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Slot 0 is overwritten on each event, so it holds the last player that reported.
        players[0] = mp;
        mp.setLooping(true);
        thumbView.animate().alpha(0f).setDuration(200).start();
        // Failures while hiding are printed and dropped.
        try { activity.progressLayout.setVisibility(View.GONE); } catch (Exception e) { e.printStackTrace(); }
        return false;
    }
}
