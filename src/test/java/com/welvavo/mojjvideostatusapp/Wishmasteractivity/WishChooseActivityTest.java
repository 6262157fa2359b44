/*
 * Clicks each of the four option views in WishChoose_activity and checks that the matching editor
 * is started with cid "1" to "4", in the same order as the views. The "id" and "text1" extras must
 * be passed on unchanged.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvavo.mojjvideostatusapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WishChooseActivityTest {

    @Test
    public void eachOptionOpensItsEditorWithCidIdAndText() {
        Intent intent = new Intent().putExtra("id", "2").putExtra("text1", "Ravi");
        WishChoose_activity activity = Robolectric.buildActivity(WishChoose_activity.class, intent).setup().get();
        // The two arrays run in parallel: views[i] opens editors[i], which must receive cid i + 1.
        int[] views = {R.id.ivcard, R.id.ivmesg, R.id.ivframe, R.id.ivwallaper};
        Class<?>[] editors = {WishCard_activity.class, WishMsg_activity.class, WishFrame_activity.class, Wallpaper_activity.class};
        for (int i = 0; i < 4; i++) {
            activity.findViewById(views[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass reads the intent
            // of its own click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(editors[i].getName(), next.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), next.getExtras().getString("cid"));
            assertEquals("2", next.getStringExtra("id"));
            assertEquals("Ravi", next.getStringExtra("text1"));
        }
    }
}
