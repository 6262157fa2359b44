/*
 * Tests WishMain_Activity in three setups: offline, against StubServer, and against a local
 * HttpServer whose replies leave out keys. Each test waits for the banner list's adapter and
 * checks the banners and WishData. It then checks that tapping a banner opens a dialog whose enter
 * button starts WishChoose_activity with the banner's id and the trimmed name. Its cancel button
 * only closes that dialog. reset empties onlineImages and the loaded flag before each test.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;
import com.welvavo.mojjvideostatusapp.Waits;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import data.WishData;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WishMainActivityTest {

    @Before
    public void reset() {
        WishData.onlineImages = new ArrayList<>();
        WishData.dataLoaded = false;
    }

    /**
     * The list is filled asynchronously, so the helper returns only once the adapter is set.
     */
    private static WishMain_Activity startAndWaitForList() {
        WishMain_Activity activity = Robolectric.buildActivity(WishMain_Activity.class).setup().get();
        Waits.until(() -> activity.listView.getAdapter() != null);
        return activity;
    }

    @Test
    public void offlineBannersTapEnterOpensChooseWithIdAndTrimmedText() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network sends the activity down its offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        WishMain_Activity activity = startAndWaitForList();
        assertEquals(2, activity.listView.getAdapter().getCount());
        assertEquals("file:///android_asset/bannergn.jpg", activity.banners.get(1).imageUrl);
        // The offline path fills WishData.offlineItems with 16 bundled items, and the list shows 2
        // banners.
        assertEquals(16, WishData.offlineItems.size());

        activity.listView.performItemClick(null, 1, 1);
        activity.cancelButton.performClick();
        assertFalse(activity.dialog.isShowing());
        activity.listView.performItemClick(null, 1, 1);
        // Cancel only hides the dialog; tapping the same banner again shows it again.
        assertTrue(activity.dialog.isShowing());
        activity.editText.setText("  Ravi  ");
        activity.enterButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WishChoose_activity.class.getName(), next.getComponent().getClassName());
        // In these data, the banner at position 1 carries id "2" and the one at position 2 carries
        // id "3".
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("Ravi", next.getStringExtra("text1"));
        assertFalse(activity.dialog.isShowing());
    }

    @Test
    public void onlineBannersFromServerImagesLoadedAndCancelClosesDialog() throws Exception {
        // Started before the activity is built, so its requests are answered by this server.
        StubServer server = StubServer.startAsProxy();
        try {
            WishMain_Activity activity = startAndWaitForList();
            Waits.until(() -> WishData.onlineImages.size() == 24 && WishData.dataLoaded);
            assertEquals(3, activity.listView.getAdapter().getCount());
            assertEquals("http://content.example/content/banners/3.jpg", activity.banners.get(2).imageUrl);
            // Entry 8 of the 24 loaded images is category 2's first cimg image.
            assertEquals("2", WishData.onlineImages.get(8).categoryId);
            assertEquals("cimg", WishData.onlineImages.get(8).subId);
            assertEquals("http://content.example/content/2/cimg/1.jpg", WishData.onlineImages.get(8).imageUrl);

            activity.listView.performItemClick(null, 2, 2);
            assertTrue(activity.dialog.isShowing());
            activity.cancelButton.performClick();
            assertFalse(activity.dialog.isShowing());

            activity.listView.performItemClick(null, 2, 2);
            activity.editText.setText(" Asha");
            activity.enterButton.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("3", next.getStringExtra("id"));
            assertEquals("Asha", next.getStringExtra("text1"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void answerWithMissingKeyKeepsEarlierEntriesAndClearsDataLoaded() throws Exception {
        // Port 0 lets the system pick a free port on the loopback address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Requests whose path ends in cat.php get two categories, the second without back_img;
            // all other requests get two image entries, the second without img.
            String body = exchange.getRequestURI().getPath().endsWith("cat.php")
                    ? "{\"message\":[{\"cid\":\"7\",\"main_img\":\"http://content.example/a.jpg\",\"back_img\":\"\"},{\"cid\":\"8\",\"main_img\":\"x\"}]}"
                    : "{\"message\":[{\"cid\":\"7\",\"sid\":\"msg\",\"id\":\"1\",\"img\":\"i\"},{\"cid\":\"7\",\"sid\":\"msg\",\"id\":\"2\"}]}";
            StubServer.send(exchange, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        // These JVM properties send plain HTTP connections through this server, so requests to any
        // host end up in the handler above.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            // Starting with the flag set lets the last assertion show that the reply with a
            // missing key clears it.
            WishData.dataLoaded = true;
            WishMain_Activity activity = startAndWaitForList();
            Waits.until(() -> WishData.onlineImages.size() == 1);
            // Only the complete entry before the missing key survives: one banner with cid "7" and
            // one image.
            assertEquals(1, activity.listView.getAdapter().getCount());
            assertEquals("7", activity.banners.get(0).id);
            assertFalse(WishData.dataLoaded);
        } finally {
            server.stop(0);
        }
    }
}
