package listeners;

import android.app.Activity;

/** "Update Now" opens the update link, the way "Install Now" opens its link. */
public class UpdateClickListener extends InstallClickListener {

    public UpdateClickListener(Activity activity, String link) {
        super(activity, link);
    }
}
