/*
 * Builds WishMsg_list_activity over a hand-made WishData.offlineItems list and checks which texts
 * it lists and what a tap hands back. The intent carries "id" and "cid". The list should show only
 * matching entries, and a tapped row should end the activity with RESULT_OK and that row's text as
 * "seltext".
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import data.WishData;
import model.WishItem;

@RunWith(RobolectricTestRunner.class)
public class WishMsgListActivityTest {

    /**
     * Fills only the three fields the listing depends on; every other WishItem field keeps its
     * default.
     */
    private static WishItem item(String categoryId, String typeId, String text) {
        WishItem item = new WishItem();
        item.categoryId = categoryId;
        item.typeId = typeId;
        item.text = text;
        return item;
    }

    @Test
    public void listsCategoryTextsAndTapReturnsSeltext() {
        // The static list is replaced outright, so the activity sees exactly these four entries.
        WishData.offlineItems = new ArrayList<>();
        WishData.offlineItems.add(item("1", "2", "morning"));
        WishData.offlineItems.add(item("2", "1", null));
        WishData.offlineItems.add(item("2", "2", "night one"));
        WishData.offlineItems.add(item("2", "2", "night two"));

        Intent intent = new Intent().putExtra("id", "2").putExtra("cid", "4");
        WishMsg_list_activity activity = Robolectric.buildActivity(WishMsg_list_activity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lvmsg);
        // Only the two "night" entries are expected: the entry with category "1" and the category
        // "2" entry with type "1" and a null text both drop out.
        assertEquals(2, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.tv);
        assertEquals("night two", row.getText().toString());

        // A click at position 1 stands for tapping the "night two" row; the row view passed is
        // null.
        list.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("night two", shadowOf(activity).getResultIntent().getStringExtra("seltext"));
        assertTrue(activity.isFinishing());
    }
}
