/*
 * Shows the loaded banners by hiding the progress bar and giving MainListAdapter the activity's
 * banners list. It touches views, so it has to run on the main thread.
 */
package mainscreen;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishMain_Activity;

import adapter.MainListAdapter;

public class ShowListTask implements Runnable {
    public WishMain_Activity activity;

    public ShowListTask(WishMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.listView.setAdapter(new MainListAdapter(activity.banners, activity));
    }
}
