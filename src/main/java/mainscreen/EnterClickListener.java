/*
 * Reads the typed text, opens WishChoose_activity for the banner chosen earlier, then closes the
 * dialog.
 */
package mainscreen;

import android.content.Intent;
import android.view.View;

import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishChoose_activity;
import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishMain_Activity;

public class EnterClickListener implements View.OnClickListener {
    public WishMain_Activity activity;

    public EnterClickListener(WishMain_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Trimmed, so whitespace-only input arrives as an empty string; it is also kept on the
        // activity.
        activity.enteredText = activity.editText.getText().toString().trim();

        Intent intent = new Intent(activity, WishChoose_activity.class);
        intent.putExtra("id", activity.selectedId);
        intent.putExtra("text1", activity.enteredText);
        // The String cast picks the putExtra overload for a null value, which would otherwise be
        // ambiguous.
        intent.putExtra("name", (String) null);
        activity.startActivity(intent);
        activity.dialog.dismiss();
    }
}
