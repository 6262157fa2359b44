package com.welvavo.mojjvideostatusapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welvavo.mojjvideostatusapp.StartSplash.Splash_Activity;
import com.welvavo.mojjvideostatusapp.StartSplash.Start_Activity;
import com.welvavo.mojjvideostatusapp.Wishmasteractivity.WishMain_Activity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * The start command (README): `mvn -B -ntp test -Dtest=AppStart`. Starts the stand-in server, points
 * the proxy setting at it, launches the launcher activity Splash_Activity as a device would, and
 * follows the screens it opens until it rests on Start_Activity; then launches the greetings part's
 * own launcher entry, WishMain_Activity, and waits for its banners. Prints each activity reached and
 * saves what it shows as target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.startAsProxy();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.welvavo.mojjvideostatusapp", Splash_Activity.class.getName());
            Activity activity = Robolectric.buildActivity(Splash_Activity.class, launch).setup().visible().get();
            show(activity);
            while (!(activity instanceof Start_Activity)) {
                Activity current = activity;
                Intent[] next = new Intent[1];
                Waits.until(() -> (next[0] = shadowOf(current).getNextStartedActivity()) != null);
                Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next[0]).setup().visible().get();
                show(activity);
            }
            Intent wishes = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName("com.welvavo.mojjvideostatusapp", WishMain_Activity.class.getName());
            WishMain_Activity wish = Robolectric.buildActivity(WishMain_Activity.class, wishes).setup().visible().get();
            Waits.until(() -> wish.listView.getChildCount() > 0
                    && wish.listView.getChildAt(0).findViewById(R.id.progressBar).getVisibility() == View.GONE);
            show(wish);
        } finally {
            server.stop();
        }
    }

    private static void show(Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("Activity reached: " + name);
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
