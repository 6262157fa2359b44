/*
 * Tests SerchatShortvideoActivity under Robolectric with one server shared by the class, started
 * before any test and stopped after all of them. The test seeds the liked list in default
 * SharedPreferences and sets the static state the activity reads: ShortmodActivity.category and
 * the VideoStore paging fields. It then builds the activity and checks several results: the liked
 * list restored, four items in a two-column grid, the progress bar hidden and paging moved past
 * the first page. Finally it taps the third tile and expects SerchatShortPlayerActivity to start
 * with that tile's position.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Waits;

import data.VideoStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SerchatShortvideoActivityTest {
    /**
     * Static so the single server outlives every test in the class; it is assigned in startServer
     * and must be non-null when stopServer runs.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The first-page items and thumbnails checked below are not seeded by the test, so they
        // must come from this server's answers.
        server = StubServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void restoresLikedVideosShowsFirstPageInTwoColumnsAndTapOpensPlayer() {
        String liked = "http://videos.example/videos/funnyvideo/v2.mp4";
        // commit() writes synchronously, so the entry exists before the activity reads it during
        // setup; the value is a one-element JSON array, which is why likedVideos is expected to
        // hold exactly one item.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("MyObject", "[{\"videoUrl\":\"" + liked + "\",\"thumbnailUrl\":\"x.png\"}]").commit();
        // All of this state is static and outlives earlier tests, so it is reset here; leftover
        // items in VideoStore.videos would change the expected count of 4.
        ShortmodActivity.category = "Funny Video";
        VideoStore.videos.clear();
        VideoStore.page = 0;
        VideoStore.firstLoad = true;

        SerchatShortvideoActivity activity = Robolectric.buildActivity(SerchatShortvideoActivity.class).setup().get();

        assertEquals("Funny Video", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(1, VideoStore.likedVideos.size());
        assertEquals(liked, VideoStore.likedVideos.get(0).videoUrl);
        RecyclerView grid = activity.recyclerView;
        // Loading is asynchronous, so the test polls; more than two laid-out children are needed
        // because child index 2 is clicked below.
        Waits.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4 && grid.getChildCount() > 2);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // page and firstLoad advance after the first page
        assertEquals(1, VideoStore.page);
        assertFalse(VideoStore.firstLoad);
        // The grid's first item is v1.mp4, not the liked v2.mp4 seeded above.
        assertEquals("http://videos.example/videos/funnyvideo/v1.mp4", VideoStore.videos.get(0).videoUrl);
        ImageView thumb = grid.getChildAt(0).findViewById(R.id.video_thumb);
        // Thumbnails arrive asynchronously, so the test waits until the first one has a drawable.
        Waits.until(() -> thumb.getDrawable() != null);

        grid.getChildAt(2).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SerchatShortPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail; 2 is the index of the tapped child.
        assertEquals(2, next.getIntExtra("position", -1));
    }
}
