/*
 * Opens its link with an ACTION_VIEW intent; UpdateClickListener reuses this unchanged for the
 * update link.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** "Install Now" opens the new app's link. */
public class InstallClickListener implements View.OnClickListener {

    public final Activity activity;
    public final String link;

    public InstallClickListener(Activity activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View v) {
        // If no installed app handles the link, startActivity throws ActivityNotFoundException,
        // which is not caught here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
