/*
 * Runs WishMsg_activity under Robolectric, once on bundled offline data and once on messages
 * served by StubServer, reusing the setup and helpers of WishCardActivityTest. A held instance of
 * that test supplies the reset before each test and the stop after it, and its static helpers
 * start the activity, enter text, pick a colour and check the share. Each test reads the
 * ViewPager's WishMsgAdapter and compares the page texts with the data source.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.assertShared;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.bundled;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.enterText;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.pickColour;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvavo.mojjvideostatusapp.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adapter.WishMsgAdapter;
import data.WishData;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WishMsgActivityTest {
    /**
     * The instance exists so this class can run the other test's per-test reset and stop; its
     * helpers are reached through static imports.
     */
    private final WishCardActivityTest support = new WishCardActivityTest();

    @Before
    public void reset() {
        support.reset();
    }

    @After
    public void stop() {
        support.stop();
    }

    @Test
    public void offlineMessagesTextColourShareAndBack() {
        bundled();
        WishMsg_activity activity = start(WishMsg_activity.class, "1", "2");
        WishMsgAdapter adapter = (WishMsgAdapter) activity.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        // The first page is expected to show offlineItems entry 2 and the second to hold entry 3,
        // so entries 0 and 1 are not expected among the messages for ids "1" and "2".
        assertEquals(WishData.offlineItems.get(2).text, activity.textViews[0].getText().toString());
        assertEquals(WishData.offlineItems.get(3).text, adapter.items.get(1).content);

        activity.findViewById(R.id.text).performClick();
        enterText(" Good morning ");
        // The text was entered with surrounding spaces, so the first text view is expected to hold
        // it trimmed.
        assertEquals("Good morning", activity.textViews[0].getText().toString());

        int colour = pickColour(activity, R.id.fab, 1, 0);
        // Whatever colour the helper reports as picked must become the first text view's current
        // text colour.
        assertEquals(colour, activity.textViews[0].getCurrentTextColor());

        activity.findViewById(R.id.llsend).performClick();
        assertShared(activity);

        activity.findViewById(R.id.img_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineMessagesAreTheCategorysServedTexts() throws Exception {
        WishCardActivityTest.online();
        WishMsg_activity activity = start(WishMsg_activity.class, "3", "2");
        WishMsgAdapter adapter = (WishMsgAdapter) activity.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        for (int i = 0; i < 2; i++) {
            // ContentHandler sorts its files and sends each msg file's whole text, so 1.txt and
            // 2.txt are expected on pages 0 and 1 exactly as stored.
            String text = Files.readString(new File(StubServer.DATA, "content/3/msg/" + (i + 1) + ".txt").toPath());
            assertEquals(text, activity.textViews[i].getText().toString());
        }
        assertEquals("Ravi", adapter.items.get(1).text);
    }
}
