/*
 * Tests WishCard_activity, the editor opened with cid "1". The class also holds the helpers the
 * other editor tests import. bundled and online prepare WishData by running WishMain_Activity.
 * start opens an editor with the extras WishChoose_activity would pass, and the remaining helpers
 * drive its text dialog, colour picker, touch gestures and sharing. The order a test needs is
 * reset, then bundled or online, then start. stop clears FileProvider's static root cache and
 * stops any server that online started.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.content.FileProvider;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Waits;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import adapter.WishCardAdapter;
import colorpicker.ColorSwatch;
import data.WishData;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WishCardActivityTest {
    /**
     * Static so that the static online helper can set it and stop can shut it down after the test;
     * it stays null in offline tests.
     */
    static StubServer server;

    /** Offline: WishMain_Activity fills WishData.offlineItems with the bundled items. */
    static void bundled() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes WishMain_Activity take its offline path.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(WishMain_Activity.class).setup();
    }

    /** Online: WishMain_Activity loads WishData.onlineImages from the stand-in content server. */
    static void online() throws Exception {
        // Started before the activity is built, so the activity's first requests already reach it.
        server = StubServer.startAsProxy();
        Robolectric.buildActivity(WishMain_Activity.class).setup();
        // Both conditions are needed: the flag alone does not show that all 24 images are in the
        // list.
        Waits.until(() -> WishData.dataLoaded && WishData.onlineImages.size() == 24);
    }

    /** Starts an editor the way WishChoose_activity does. */
    static <T extends Activity> T start(Class<T> type, String id, String cid) {
        // "id" chooses the category, "cid" the editor kind (1 to 4, as in WishChoose_activity),
        // and "text1" is the name shown on the pages.
        Intent intent = new Intent().putExtra("id", id).putExtra("cid", cid).putExtra("text1", "Ravi");
        // visible() attaches the window so views are laid out and can receive touches; idling the
        // looper then runs the work the activity posted while it started.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Types into the text dialog and presses add. */
    static void enterText(String text) {
        // The latest dialog is the text dialog that the caller's button just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText(text);
        dialog.findViewById(R.id.add).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Opens the colour picker with the given button and taps the swatch at row, column. */
    static int pickColour(Activity activity, int button, int row, int column) {
        activity.findViewById(button).performClick();
        // The picker is shown through posted work, so it only exists after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TableLayout palette = dialog.findViewById(R.id.color_picker);
        // The palette is a TableLayout of TableRows, so row picks the TableRow and column picks
        // the swatch inside it.
        ColorSwatch swatch = (ColorSwatch) ((TableRow) palette.getChildAt(row)).getChildAt(column);
        swatch.performClick();
        // The swatch's click is handled through the looper as well; only after idling is the
        // dialog dismissed and the colour applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return swatch.color;
    }

    /** Checks the share intent: the page as PNG through the app's FileProvider. */
    static void assertShared(Activity activity) {
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welvavo.mojjvideostatusapp.provider", uri.getAuthority());
        // The shared PNG must have been written to images/shared_image.png under the cache
        // directory before the intent was sent.
        assertTrue(new File(activity.getCacheDir(), "images/shared_image.png").length() > 0);
    }

    /**
     * Takes x, y pairs, one per pointer, and gives them pointer ids 0, 1 and so on;
     * event(ACTION_MOVE, 20, 20, 20, 95) makes two pointers. An odd trailing value is dropped by
     * the integer division. Down and event times are 0, and both precisions are 1.
     */
    static MotionEvent event(int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Before
    public void reset() {
        // Every test starts with empty lists and an unloaded flag, so only bundled or online
        // decides what the editors find.
        WishData.offlineItems = new ArrayList<>();
        WishData.onlineImages = new ArrayList<>();
        WishData.dataLoaded = false;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @After
    public void stop() {
        // FileProvider keeps the roots it parsed in a static map, while each test has its own folders
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Only online sets server, so offline tests skip this.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Test
    public void offlineCardsTextColourDragAndShare() {
        bundled();
        // Category 2 with cid "1" has two bundled cards in these data.
        WishCard_activity activity = start(WishCard_activity.class, "2", "1");
        WishCardAdapter adapter = (WishCardAdapter) activity.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        assertEquals("file:///android_asset/gnc2.jpg", adapter.items.get(0).image);
        // The name from the "text1" extra is copied onto each card item.
        assertEquals("Ravi", adapter.items.get(0).text);
        ImageView image = activity.relativeLayouts[0].findViewById(R.id.iv);
        Waits.until(() -> image.getDrawable() != null);

        activity.findViewById(R.id.text).performClick();
        // Spaces on both ends are trimmed before the text is shown.
        enterText("  Happy day ");
        assertEquals("Happy day", activity.textViews[0].getText().toString());
        assertEquals(View.VISIBLE, activity.textViews[0].getVisibility());

        int colour = pickColour(activity, R.id.fab, 0, 2);
        // The swatch at row 0, column 2 carries default_rainbow[2], and the activity keeps that
        // colour in textColor as well as on the TextView.
        assertEquals(activity.getResources().getIntArray(R.array.default_rainbow)[2], colour);
        assertEquals(colour, activity.textViews[0].getCurrentTextColor());
        assertEquals(colour, activity.textColor);

        View text = activity.textViews[0];
        float x = text.getX(), y = text.getY();
        text.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 40, 10));
        // Dragging the finger from (40, 10) to (55, 22) moves the view by (15, 12).
        text.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 55, 22));
        assertEquals(x + 15, text.getX(), 0.01);
        assertEquals(y + 12, text.getY(), 0.01);

        activity.findViewById(R.id.llsend).performClick();
        assertShared(activity);
    }

    /** Taps the buttons of an editor that has no page: nothing opens, nothing is said, nothing crashes. */
    static void tapIdle(Activity activity, int... buttons) {
        String toast = ShadowToast.getTextOfLatestToast();
        // getNextStartedActivityForResult removes each request it returns, so this loop empties
        // the queue before the taps.
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // requests made before, such as WishMain_Activity's permission request
        }
        for (int button : buttons) {
            activity.findViewById(button).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorsWithoutPagesLeaveTheirButtonsIdle() {
        // WishData is empty here, so the card editor has no pages; its "Data Not Found" toast
        // comes from startup, not from the taps.
        tapIdle(start(WishCard_activity.class, "1", "1"), R.id.text, R.id.fab, R.id.llsend);
        assertEquals("Data Not Found", ShadowToast.getTextOfLatestToast());
        tapIdle(start(WishMsg_activity.class, "1", "2"), R.id.text, R.id.fab, R.id.llsend);
        tapIdle(start(WishFrame_activity.class, "1", "3"), R.id.addImg, R.id.llsend);
        tapIdle(start(Wallpaper_activity.class, "1", "4"), R.id.textbtn, R.id.colorbtn, R.id.wallbtn, R.id.cam, R.id.llsend);
        // data, but no card of this category
        bundled();
        // Category "9" has no card among the bundled items.
        tapIdle(start(WishCard_activity.class, "9", "1"), R.id.text, R.id.fab, R.id.llsend);
    }

    @Test
    public void onlineCardsAreTheCategorysCimgImagesFromTheServer() throws Exception {
        online();
        WishCard_activity activity = start(WishCard_activity.class, "2", "1");
        WishCardAdapter adapter = (WishCardAdapter) activity.viewPager.getAdapter();
        assertEquals(2, adapter.getCount());
        // Online card pages use the server's cimg images of the requested category, in order.
        assertEquals("http://content.example/content/2/cimg/1.jpg", adapter.items.get(0).image);
        assertEquals("http://content.example/content/2/cimg/2.jpg", adapter.items.get(1).image);
        ImageView image = activity.relativeLayouts[0].findViewById(R.id.iv);
        Waits.until(() -> image.getDrawable() != null);
        // The page's progress bar is hidden once its image is loaded.
        assertEquals(View.GONE, activity.relativeLayouts[0].findViewById(R.id.progressBar).getVisibility());
    }
}
