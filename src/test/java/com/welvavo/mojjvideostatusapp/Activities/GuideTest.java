/*
 * Checks that guide entries on SerchatHomeGuideActivity open SerchatActivityShareChatGuideView
 * with the right position and text, and that its back button finishes it.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void entriesOpenTheirGuideText() {
        SerchatHomeGuideActivity home = Robolectric.buildActivity(SerchatHomeGuideActivity.class).setup().get();
        // Each row holds the entry's view id, the expected "position" extra and the string the
        // page must show; rel_guide8 maps to 6, not 7.
        int[][] entries = {{R.id.rel_guide1, 0, R.string.a}, {R.id.rel_guide8, 6, R.string.g}};
        for (int[] entry : entries) {
            home.findViewById(entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own launch.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(SerchatActivityShareChatGuideView.class.getName(), intent.getComponent().getClassName());
            assertEquals(entry[1], intent.getIntExtra("position", -1));

            // Launching with the captured intent carries its extras, so the page shows exactly
            // what home sent.
            SerchatActivityShareChatGuideView view = Robolectric.buildActivity(SerchatActivityShareChatGuideView.class, intent).setup().get();
            assertEquals(home.getString(entry[2]), ((TextView) view.findViewById(R.id.txt_guide)).getText().toString());
            view.findViewById(R.id.img_back).performClick();
            assertTrue(view.isFinishing());
        }
    }
}
