/*
 * Clicks each of five category tiles on one ShortmodActivity instance and checks the effects of
 * each click. Before each click it puts VideoStore and the category into a non-initial state. It
 * then expects four results: the tile's category string, the video list emptied, page back at 0
 * and firstLoad true. It also expects SerchatShortvideoActivity to have been started.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welvavo.mojjvideostatusapp.R;

import data.VideoItem;
import data.VideoStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortmodActivityTest {
    @Test
    public void eachTileResetsPagingAndOpensTheListWithItsCategory() {
        ShortmodActivity activity = Robolectric.buildActivity(ShortmodActivity.class).setup().get();
        int[] tiles = {R.id.rel_hot_video, R.id.rel_funnyvideo, R.id.rel_popular_video, R.id.rel_tiktokvideo, R.id.rel_Trend_video};
        // Paired by index with tiles; two different tiles, rel_hot_video and rel_popular_video,
        // both map to "Popular Video".
        String[] categories = {"Popular Video", "Funny Video", "Popular Video", "Tik Tik Video", "Trend Video"};
        for (int i = 0; i < tiles.length; i++) {
            // Every pass puts the list, page, flag and category into a non-initial state so that
            // each click's reset can be observed on its own.
            VideoStore.videos.add(new VideoItem());
            VideoStore.page = 3;
            VideoStore.firstLoad = false;
            ShortmodActivity.category = null;

            activity.findViewById(tiles[i]).performClick();

            assertEquals(categories[i], ShortmodActivity.category);
            assertTrue(VideoStore.videos.isEmpty());
            assertEquals(0, VideoStore.page);
            assertTrue(VideoStore.firstLoad);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // start caused by its own click.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(SerchatShortvideoActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
