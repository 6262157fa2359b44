/*
 * Tests Wallpaper_activity, the editor opened with cid "4", offline from bundled data and online
 * against StubServer. It borrows the static helpers of WishCardActivityTest and
 * WishFrameActivityTest. It calls the instance methods reset and stop of WishCardActivityTest
 * through the support field, so WishData and FileProvider's root cache are emptied around each
 * test. WallpaperShadow stands in for WallpaperManager.setBitmap in the two wallpaper tests, and
 * the bitmap it records is then compared with the expected image.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.assertShared;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.bundled;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.enterText;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.event;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.pickColour;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.start;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishFrameActivityTest.pickPhoto;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishFrameActivityTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.content.Intent;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adapter.WallpaperAdapter;

/**
 * Native graphics mode gives bitmaps real pixels, which the sameAs comparison and the width check
 * on the recorded wallpaper depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    /** Robolectric 4.18.1's own WallpaperManager shadow needs an API 36 class, so this one records the bitmap. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static and written only by setBitmap, so after a failed attempt it still holds the last
         * bitmap that was set.
         */
        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }

    /**
     * An instance is needed because reset and stop are instance methods; it carries no state of
     * its own.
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
    public void offlineWallpapersNewTextColourPhotoAndShare() throws Exception {
        // No active network, so WishMain_Activity fills WishData.offlineItems and the editor
        // builds its pages from bundled assets.
        bundled();
        Wallpaper_activity activity = start(Wallpaper_activity.class, "1", "4");
        WallpaperAdapter adapter = (WallpaperAdapter) activity.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        // The adapter is handed the same list the activity keeps as pageItems.
        assertEquals(adapter.items, activity.pageItems);
        assertEquals("file:///android_asset/gmw2.jpg", activity.pageItems.get(1).imageUrl);
        ImageView wallpaper = activity.pageLayouts[0].findViewById(R.id.imageView2);
        // Page images load asynchronously; the first page must show before text, colour and photo
        // are applied to it.
        Waits.until(() -> wallpaper.getDrawable() != null);

        activity.findViewById(R.id.textbtn).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.addnew).performClick();
        // The trailing space is expected to be trimmed before the text reaches the first page's
        // TextView.
        enterText("Shubh ratri ");
        assertFalse(chooser.isShowing());
        assertEquals("Shubh ratri", activity.textViews[0].getText().toString());
        assertEquals(View.VISIBLE, activity.textViews[0].getVisibility());

        // The helper returns the colour of the swatch at row 0, column 4, which must become the
        // text colour.
        int colour = pickColour(activity, R.id.colorbtn, 0, 4);
        assertEquals(colour, activity.textViews[0].getCurrentTextColor());

        // The chosen photo is an 8 by 8 PNG, and it appears in the first page's image view.
        pickPhoto(activity, R.id.cam);
        ImageView photo = activity.pageImages[0];
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertNotNull(photo.getDrawable());
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 20, 20));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 25, 32));
        // A one-finger drag from (20, 20) to (25, 32) moves the photo's matrix down by 32 - 20 =
        // 12.
        assertEquals(12, values(activity.matrix)[Matrix.MTRANS_Y], 0.01);
        // The second finger's pointer index 1 is packed into the action above
        // ACTION_POINTER_INDEX_SHIFT; with the fingers 50 px apart the activity enters its
        // two-finger mode 2.
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 20, 20, 70));
        assertEquals(2, activity.mode);
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 20, 20, 20, 95));
        // Spreading the fingers from 50 to 75 px apart scales the photo by 75 / 50 = 1.5.
        assertEquals(1.5, values(activity.matrix)[Matrix.MSCALE_X], 0.01);

        activity.findViewById(R.id.llsend).performClick();
        assertShared(activity);
    }

    @Test
    public void existingMessageComesBackAsSeltext() {
        bundled();
        Wallpaper_activity activity = start(Wallpaper_activity.class, "2", "4");
        activity.findViewById(R.id.textbtn).performClick();
        // Choosing an existing message must start WishMsg_list_activity for result with request
        // code 101 and pass the category id along.
        ShadowDialog.getLatestDialog().findViewById(R.id.addexiciting).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WishMsg_list_activity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(101, request.requestCode);
        assertEquals("2", request.intent.getStringExtra("id"));

        // The reply's "seltext" extra becomes the first page's text and makes it visible.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("seltext", "Sweet dreams"));
        assertEquals("Sweet dreams", activity.textViews[0].getText().toString());
        assertEquals(View.VISIBLE, activity.textViews[0].getVisibility());
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void offlineWallSetsTheBundledImage() throws Exception {
        bundled();
        Wallpaper_activity activity = start(Wallpaper_activity.class, "2", "4");
        // The wallpaper is taken from the page on screen, here the second one.
        activity.viewPager.setCurrentItem(1);
        activity.findViewById(R.id.wallbtn).performClick();
        // The wallpaper is set off the main thread, so the test waits for the success toast before
        // reading the recorded bitmap.
        Waits.until(() -> "Wallpaper Set Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The bundled asset decoded here must match the recorded wallpaper pixel for pixel.
        Bitmap asset = BitmapFactory.decodeStream(activity.getAssets().open("gnwall2.jpg"));
        assertTrue(asset.sameAs(WallpaperShadow.wallpaper));
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void onlineWallDownloadsTheCurrentImageAndSetsIt() throws Exception {
        // Waits until the server's 24 images are loaded, so this editor's pages come from its
        // category 3 images.
        WishCardActivityTest.online();
        Wallpaper_activity activity = start(Wallpaper_activity.class, "3", "4");
        assertEquals(2, activity.pageItems.size());
        assertEquals("http://content.example/content/3/wimg/1.jpg", activity.pageItems.get(0).imageUrl);

        activity.findViewById(R.id.wallbtn).performClick();
        Waits.until(() -> "Wallpaper Set Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded bitmap is the downloaded image, 64 px wide.
        assertEquals(64, WallpaperShadow.wallpaper.getWidth());

        // an image the server does not have sets nothing, and says so
        activity.pageItems.get(0).imageUrl = "http://content.example/content/3/wimg/9.jpg";
        activity.findViewById(R.id.wallbtn).performClick();
        // "Please Wait.." is the toast shown while the download runs, so the wait ends at whatever
        // message follows it.
        Waits.until(() -> !"Please Wait..".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wallpaper Not Set.", ShadowToast.getTextOfLatestToast());
        // The width is unchanged because the failed download did not replace the earlier
        // wallpaper.
        assertEquals(64, WallpaperShadow.wallpaper.getWidth());
    }
}
