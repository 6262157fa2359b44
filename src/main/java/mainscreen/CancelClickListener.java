/*
 * Closes the activity's dialog without reading it; selectedId stays as the banner tap left it.
 */
package mainscreen;

import android.view.View;

import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishMain_Activity;

public class CancelClickListener implements View.OnClickListener {
    public WishMain_Activity activity;

    public CancelClickListener(WishMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
