/*
 * Stores the tapped banner's id in the activity's selectedId and shows its dialog, from which
 * EnterClickListener later sends that id on.
 */
package mainscreen;

import android.view.View;
import android.widget.AdapterView;

import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishMain_Activity;

public class BannerClickListener implements AdapterView.OnItemClickListener {
    public WishMain_Activity activity;

    public BannerClickListener(WishMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes activity.banners, the list ShowListTask gives the adapter.
        activity.selectedId = activity.banners.get(position).id;
        activity.dialog.show();
    }
}
