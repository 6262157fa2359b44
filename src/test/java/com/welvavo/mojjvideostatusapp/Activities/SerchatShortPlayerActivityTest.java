/*
 * Robolectric tests of the short video player against a local stub server, covering paging, likes,
 * reordering, load-more, download and share. VideoStore keeps its lists and paging in statics, so
 * each test resets them and loads the first page before opening the player.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Waits;

import data.VideoItem;
import data.VideoStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SerchatShortPlayerActivityTest {
    /**
     * Shared by all tests, started once before the class and stopped after it.
     */
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The first page of "Trend Video" (4 of its 5 videos) is loaded, nothing liked. */
    @Before
    public void loadFirstPage() {
        ShortmodActivity.category = "Trend Video";
        // Statics outlive a test, so the liked list, videos and paging are reset here.
        VideoStore.likedVideos = new ArrayList<>();
        VideoStore.videos.clear();
        VideoStore.page = 0;
        // With firstLoad true the request goes out even if waiting was left set by an earlier
        // test, and its answer replaces the list.
        VideoStore.firstLoad = true;
        VideoStore.loadVideos(success -> { });
        // page becomes 1 only after a non-null answer has been applied on the main looper.
        Waits.until(() -> VideoStore.page == 1);
    }

    static SerchatShortPlayerActivity open(Intent intent) {
        SerchatShortPlayerActivity activity = Robolectric.buildActivity(SerchatShortPlayerActivity.class, intent).setup().get();
        // Runs work posted to the main looper during setup before the test inspects the activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int iconOf(SerchatShortPlayerActivity activity) {
        // Resource id the like icon was created from, which tells ic_like from ic_unlike.
        return shadowOf(activity.likeImage.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void tappedGridVideoIsTheSelectedPageForHeartAndSave() throws Exception {
        // Saves the third loaded video as liked, in the JSON the grid reads on launch.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("MyObject", new Gson().toJson(VideoStore.videos.subList(2, 3))).commit();
        SerchatShortvideoActivity grid = Robolectric.buildActivity(SerchatShortvideoActivity.class).setup().get();
        // Launching the grid loads the next page, moving page from 1 to 2, so the wait covers that
        // load.
        Waits.until(() -> VideoStore.page == 2 && grid.recyclerView.getChildCount() > 2);
        // The third cell's adapter position 2 becomes the player's "position" extra.
        grid.recyclerView.getChildAt(2).performClick();
        SerchatShortPlayerActivity activity = open(shadowOf(grid).getNextStartedActivity());

        assertEquals(2, activity.position);
        // The video at position 2 is the one liked in the saved JSON, so the icon starts as
        // ic_like.
        assertEquals(R.drawable.ic_like, iconOf(activity));
        activity.likeImage.performClick();
        // Unliking removes by videoUrl, so the copy read from JSON goes although it is a different
        // object.
        assertTrue(VideoStore.likedVideos.isEmpty());
        activity.downloadButton.performClick();
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // The bytes must equal v3.mp4, showing the download uses the selected video rather than
        // the first.
        assertArrayEquals(Files.readAllBytes(new File(StubServer.DATA, "videos/trendvideo/v3.mp4").toPath()), Files.readAllBytes(activity.savedFile.toPath()));
    }

    @Test
    public void onePagePerVideoAndPagingSelectsVideoAndLikeIconThenSwipedBackTrendRelaysOut() {
        SerchatShortPlayerActivity activity = open(new Intent());
        assertEquals(4, activity.adapter.getItemCount());
        assertEquals(1, activity.recyclerView.getChildCount());
        View page = activity.recyclerView.getChildAt(0);
        assertEquals(VideoStore.videos.get(0).videoUrl, shadowOf((VideoView) page.findViewById(R.id.video_view)).getVideoURIString());
        // Likes the second video directly in the store before it is ever shown.
        VideoStore.getInstance().toggleLike(VideoStore.videos.get(1), activity);

        activity.recyclerView.smoothScrollToPosition(1);
        Waits.until(() -> activity.position == 1);

        assertEquals(R.drawable.ic_like, iconOf(activity));
        // back to 0, not on to 2: binding the last video would start a load-more that relays out mid-scroll
        activity.recyclerView.smoothScrollToPosition(0);
        Waits.until(() -> activity.position == 0);
        assertEquals(R.drawable.ic_unlike, iconOf(activity));
        // swiped back, only page 0 is attached: Trend's relayout releases it and rebinds its own video
        String first = activity.videoList.get(0).videoUrl;
        // Reordering can leave the first video in place, so Trend is tapped until it changes.
        while (first.equals(activity.videoList.get(0).videoUrl)) {
            activity.trendLayout.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.recyclerView.getChildCount());
        page = activity.recyclerView.getChildAt(0);
        // The single attached page now plays the new first video, so the relayout rebound it.
        assertEquals(activity.videoList.get(0).videoUrl, shadowOf((VideoView) page.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void likeTogglesAndLikedListSurvivesRelaunch() {
        SerchatShortPlayerActivity activity = open(new Intent());
        activity.findViewById(R.id.btn_likevideo).performClick();
        // Nothing is liked yet, so the liked-list button only shows a toast and starts nothing.
        assertEquals("No Videos found", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.likeImage.performClick();
        assertEquals(R.drawable.ic_like, iconOf(activity));
        activity.likeImage.performClick();
        assertEquals(R.drawable.ic_unlike, iconOf(activity));
        assertTrue(VideoStore.likedVideos.isEmpty());
        // The third tap likes video 0 again and saves it for the relaunch below.
        activity.likeImage.performClick();

        // a new launch of the list reads the saved JSON back
        VideoStore.likedVideos = new ArrayList<>();
        Robolectric.buildActivity(SerchatShortvideoActivity.class).setup();
        Waits.until(() -> VideoStore.page == 2);
        assertEquals(1, VideoStore.likedVideos.size());
        // isLiked compares videoUrl, so the restored copy matches loaded video 0.
        assertTrue(VideoStore.getInstance().isLiked(VideoStore.videos.get(0)));

        activity.findViewById(R.id.btn_likevideo).performClick();
        Intent likedIntent = shadowOf(activity).getNextStartedActivity();
        // That player shows only the liked video and hides the like icon and bottom bar.
        assertTrue(likedIntent.hasExtra("islikevideo"));
        SerchatShortPlayerActivity liked = open(likedIntent);
        assertEquals(1, liked.adapter.getItemCount());
        assertEquals(View.GONE, liked.likeImage.getVisibility());
        assertEquals(View.GONE, liked.findViewById(R.id.Llbottom).getVisibility());
    }

    @Test
    public void trendAndPopularShuffleTheList() {
        SerchatShortPlayerActivity activity = open(new Intent());
        for (View button : new View[]{activity.trendLayout, activity.popularLayout}) {
            ArrayList<VideoItem> before = new ArrayList<>(activity.videoList);
            // Reordering four videos can give back the same order, so each button gets up to 30
            // taps before the order must differ.
            for (int i = 0; i < 30 && before.equals(activity.videoList); i++) {
                button.performClick();
            }
            assertFalse(before.equals(activity.videoList));
            // No video is lost by the reorder.
            assertTrue(activity.videoList.containsAll(before));
        }
    }

    @Test
    public void reachingTheLastVideoLoadsTheNextPageOnceAndStopsAtTheEnd() {
        ArrayList<VideoItem> firstPage = new ArrayList<>(VideoStore.videos);
        // Opening at position 3, the last of four, starts the load of page 1.
        SerchatShortPlayerActivity activity = open(new Intent().putExtra("position", 3));
        Waits.until(() -> VideoStore.page == 2);
        assertEquals(5, activity.adapter.getItemCount());
        // Page 1 is appended rather than replacing, since firstLoad is already false, so the first
        // four keep their order.
        assertEquals(firstPage, VideoStore.videos.subList(0, 4));
        assertEquals("http://videos.example/videos/trendvideo/v5.mp4", activity.videoList.get(4).videoUrl);
        // on the last video page 2 answers []: resting there asks no more
        activity.recyclerView.smoothScrollToPosition(4);
        // Page 2's empty answer is still non-null, so page goes to 3, but waiting stays true
        // because the list is empty.
        Waits.until(() -> activity.position == 4 && VideoStore.page >= 3);
        long rest = System.currentTimeMillis() + 1500;
        Waits.until(() -> System.currentTimeMillis() > rest);
        // Still 3 after resting 1.5 s, because loadVideos returns early while waiting is set and
        // firstLoad is false.
        assertEquals(3, VideoStore.page);
        assertEquals(5, activity.adapter.getItemCount());
    }

    @Test
    public void saveDownloadsIntoFunnyVideoShowingPercent() throws Exception {
        SerchatShortPlayerActivity activity = open(new Intent());
        activity.downloadButton.performClick();
        // The progress dialog appears as soon as the download starts.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        File saved = activity.savedFile;
        assertEquals("Image save at:" + saved.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Funny video"), saved.getParentFile());
        assertArrayEquals(Files.readAllBytes(new File(StubServer.DATA, "videos/trendvideo/v1.mp4").toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals("100 %", VideoStore.getInstance().progressText.getText().toString());
        assertFalse(dialog.isShowing());

        // a failed download says so, and does not report the earlier file
        activity.videoList.get(0).videoUrl = "http://videos.example/videos/trendvideo/gone.mp4";
        // Clears the earlier success toast, so the wait below sees only the new download's toast.
        ShadowToast.reset();
        activity.downloadButton.performClick();
        Waits.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareUsesChooserAndTargetAppsOnlyWhenInstalled() {
        SerchatShortPlayerActivity activity = open(new Intent());
        activity.shareButton.performClick();
        // The chooser is started asynchronously, so the test waits for it.
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content uri under the app's own ".provider" authority, not as a
        // file path.
        assertEquals("content", stream.getScheme());
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        // No package means the user may choose any app.
        assertNull(send.getPackage());

        activity.whatsappButton.performClick();
        Waits.until(() -> "Please Install Whatsapp".equals(ShadowToast.getTextOfLatestToast()));
        // A missing target app gives a toast and no launch.
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        // Registers the target package with the shadow package manager so the button finds it
        // installed.
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        activity.facebookButton.performClick();
        Waits.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // With the package installed, the send intent inside the chooser is aimed at it.
        assertEquals("com.facebook.katana", send.getPackage());
    }
}
