/*
 * Hides the loading layout when the MediaPlayer finishes preparing, ending the loading state that
 * ShortPagerListener.onPageSelected shows.
 */
package app.player.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.welvavo.mojjvideostatusapp.Activities.SerchatShortPlayerActivity;

public class ShortPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SerchatShortPlayerActivity activity;
    public ShortPreparedListener(SerchatShortPlayerActivity activity) { this.activity = activity; }

    @Override public void onPrepared(MediaPlayer mp) {
        // Exceptions are printed and swallowed.
        try { activity.progressLayout.setVisibility(View.GONE); } catch (Exception e) { e.printStackTrace(); }
    }
}
