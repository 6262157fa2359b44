/*
 * Tests WishFrame_activity, the editor opened with cid "3". One test checks the bundled frames,
 * adding a picked photo and sharing; the other checks how touch moves, scales and rotates that
 * photo. pickPhoto and values are also used by WallpaperActivityTest. The support instance runs
 * WishCardActivityTest's reset and stop around each test.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.assertShared;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.bundled;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.event;
import static com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishCardActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Waits;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import adapter.WishFrameAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WishFrameActivityTest {
    private final WishCardActivityTest support = new WishCardActivityTest();

    @Before
    public void reset() {
        support.reset();
    }

    @After
    public void stop() {
        support.stop();
    }

    /** Taps the picker button, checks the chooser request (code 200) and answers it with a photo file. */
    static void pickPhoto(Activity activity, int button) throws Exception {
        activity.findViewById(button).performClick();
        // The button must start a chooser for result with request code 200.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, request.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        // The photo file is written before the reply so the activity can read the returned file
        // URI.
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult delivers the reply to the activity's onActivityResult with the photo's
        // file URI.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Copies the nine entries of the matrix; index them with Matrix constants such as MTRANS_X.
     */
    static float[] values(Matrix matrix) {
        float[] v = new float[9];
        matrix.getValues(v);
        return v;
    }

    @Test
    public void offlineFramesPickedPhotoAndShare() throws Exception {
        bundled();
        WishFrame_activity activity = start(WishFrame_activity.class, "1", "3");
        WishFrameAdapter adapter = (WishFrameAdapter) activity.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        // The first frame of category 1 comes from a bundled asset.
        assertEquals("file:///android_asset/gmfram.png", adapter.items.get(0).image);
        ImageView frame = activity.frameLayouts[0].findViewById(R.id.imageView2);
        // Frame images load asynchronously, so the test waits for the first one.
        Waits.until(() -> frame.getDrawable() != null);

        pickPhoto(activity, R.id.addImg);
        assertEquals(View.VISIBLE, activity.imageViews[0].getVisibility());
        assertNotNull(activity.imageViews[0].getDrawable());

        activity.findViewById(R.id.llsend).performClick();
        assertShared(activity);
    }

    @Test
    public void photoDragsThenPinchZoomsAndRotates() throws Exception {
        bundled();
        WishFrame_activity activity = start(WishFrame_activity.class, "2", "3");
        pickPhoto(activity, R.id.addImg);
        ImageView photo = activity.imageViews[0];

        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 10));
        // A first finger puts the activity in drag mode 1.
        assertEquals(1, activity.mode);
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 40, 30));
        // Moving from (10, 10) to (40, 30) translates the photo by (30, 20).
        assertEquals(30, values(activity.matrix)[Matrix.MTRANS_X], 0.01);
        assertEquals(20, values(activity.matrix)[Matrix.MTRANS_Y], 0.01);
        // The activity's matrix must also be the one applied to the image view.
        assertEquals(activity.matrix, photo.getImageMatrix());
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 40, 30));
        // Lifting the finger returns the activity to mode 0.
        assertEquals(0, activity.mode);

        // fingers 5 px apart are too close for a pinch: the gesture stays a drag
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 105, 100));
        assertEquals(1, activity.mode);
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 100, 100));

        // Resetting to identity makes the values below depend only on this pinch.
        activity.matrix.reset();
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100));
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // Fingers 100 px apart start two-finger mode 2.
        assertEquals(2, activity.mode);
        // spread from 100 to 200 px about the midpoint (150, 100), same angle
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        float[] v = values(activity.matrix);
        // A scale of 200 / 100 = 2 about (150, 100) gives translations 150 × (1 - 2) = -150 and
        // 100 × (1 - 2) = -100.
        assertEquals(2, v[Matrix.MSCALE_X], 0.01);
        assertEquals(-150, v[Matrix.MTRANS_X], 0.01);
        assertEquals(-100, v[Matrix.MTRANS_Y], 0.01);
        // same spacing, fingers turned by 90 degrees: rotation only
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 50, 150, 150));
        v = values(activity.matrix);
        // The spacing is 100 px again, the same as when the second finger went down. The scale
        // factor is therefore 1, which shows that each move is measured against that starting
        // state rather than added to the previous move. A 90 degree turn then gives cos 90° = 0
        // and a skew of magnitude sin 90° = 1.
        assertEquals(0, v[Matrix.MSCALE_X], 0.01);
        assertEquals(1, Math.abs(v[Matrix.MSKEW_X]), 0.01);
        photo.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 150, 50, 150, 150));
        // Lifting the second finger ends two-finger mode and returns the activity to mode 0.
        assertEquals(0, activity.mode);
    }
}
