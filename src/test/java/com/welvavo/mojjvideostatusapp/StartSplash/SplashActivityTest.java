/*
 * Tests how Splash_Activity handles the config request, with one server for the class. Each test
 * controls the answer by writing JSON to a temporary file and pointing ConfigHandler.file at it.
 * The tests cover several outcomes: a full config opening Start_Activity and copying ad settings,
 * an empty object showing a retry dialog, and a higher version_code showing an update or install
 * dialog. They also cover failure of the request, which blocks only when need_internet is saved
 * and no network is active. A last group checks that the visit code in the request URL follows
 * launch history and the stored date judged by India's day.
 */
package com.welvavo.mojjvideostatusapp.StartSplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.R;
import com.welvavo.mojjvideostatusapp.Waits;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.AdHelper;
import stubserver.ConfigHandler;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static StubServer server;

    /**
     * Fresh per test and deleted afterwards, so config files never leak between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.startAsProxy();
    }

    @AfterClass
    public static void stopServer() {
        // Proxy properties are JVM-wide, so they are cleared; ConfigHandler.file is pointed back
        // at the default config so classes run later get the usual answer.
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        ConfigHandler.file = new File(StubServer.DATA, "config.json");
    }

    @After
    public void adsOff() {
        // A config answer sets adsEnabled to 1, and other tests expect it to be 0.
        AdHelper.adsEnabled = 0;
    }

    /**
     * Each call uses a new file, so a launch in progress still reads the answer that was current
     * when it started.
     */
    private void answer(String json) throws Exception {
        ConfigHandler.file = tmp.newFile();
        Files.writeString(ConfigHandler.file.toPath(), json);
    }

    /**
     * The tests pass version_code 1 to get the plain path and 2 to get the update dialog; an empty
     * redirect_link gives the "Update Now" button and a non-empty one gives "Install Now".
     */
    private static String config(int version, String redirect) {
        return "{\"need_internet\":true,\"ads_enabled\":1,\"google_interstitial_enabled\":1,"
                + "\"facebook_interstitial_enabled\":0,\"google_interstitial_id\":\"g-int\",\"facebook_interstitial_id\":\"f-int\","
                + "\"google_native_id\":\"g-nat\",\"facebook_native_id\":\"f-nat\",\"google_banner_id\":\"g-ban\","
                + "\"facebook_banner_id\":\"f-ban\",\"version_code\":" + version + ",\"update_link\":\"https://example.com/update\","
                + "\"redirect_link\":\"" + redirect + "\"}";
    }

    /**
     * setup() runs through onResume, which is where the request is made.
     */
    private static Splash_Activity launch() {
        return Robolectric.buildActivity(Splash_Activity.class).setup().get();
    }

    /**
     * The start happens after an asynchronous reply, so the test polls; the one-slot array carries
     * the result out of the lambda, which can only capture effectively final locals.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        Waits.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Passing the previous dialog keeps one left showing from an earlier launch in the same test
     * from being taken as the new one; null accepts any showing dialog.
     */
    private static Dialog newDialog(Dialog previous) {
        Waits.until(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void configAnswerOpensStartScreen() throws Exception {
        answer(config(1, ""));
        Splash_Activity splash = launch();
        assertEquals(Start_Activity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // These values are copied straight from the answer: ads_enabled, google_interstitial_id
        // and facebook_banner_id.
        assertEquals(1, AdHelper.adsEnabled);
        assertEquals("g-int", AdHelper.googleInterstitialId);
        assertEquals("f-ban", AdHelper.facebookBannerId);
        assertTrue(splash.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).getBoolean("need_internet", false));
    }

    @Test
    public void configAnswerBranches() throws Exception {
        // An empty object lacks every field, and the test expects the retry dialog for it.
        answer("{}");
        launch();
        Dialog retry = newDialog(null);
        assertTrue(retry.findViewById(R.id.retry_buttton) != null);

        answer(config(2, ""));
        Splash_Activity splash = launch();
        Dialog update = newDialog(retry);
        TextView button = update.findViewById(R.id.update);
        assertEquals("Update Now", button.getText().toString());
        button.performClick();
        // "Update Now" opens update_link with ACTION_VIEW.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/update", view.getDataString());

        answer(config(2, "https://example.com/newapp"));
        splash = launch();
        Dialog install = newDialog(update);
        button = install.findViewById(R.id.update);
        assertEquals("Install Now", button.getText().toString());
        button.performClick();
        assertEquals("https://example.com/newapp", shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void requestErrorGoesOnUnlessInternetIsNeeded() throws Exception {
        // The file is never created, so the request fails; with need_internet not yet saved, the
        // splash still moves on to Start_Activity.
        ConfigHandler.file = new File(tmp.getRoot(), "missing.json");
        Splash_Activity splash = launch();
        assertEquals(Start_Activity.class.getName(), nextStarted(splash).getComponent().getClassName());

        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putBoolean("need_internet", true).commit();
        // need_internet saved as true and no active network together block the move on and bring
        // up the retry dialog instead.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        splash = launch();
        Dialog retry = newDialog(null);
        assertNull(shadowOf(splash).getNextStartedActivity());
        retry.findViewById(R.id.retry_buttton).performClick();
        // Retry relaunches Splash_Activity and finishes the current one.
        assertEquals(Splash_Activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void visitCodeFollowsLaunchHistory() {
        // The first launch carries code 13421 and the next launch 87332; a stored "date" that is
        // not today gives 26894 once, and the launch after that returns to 87332.
        String first = launch().url;
        assertTrue(first, first.startsWith("http://adsconfig.example/config?PHSUGSG6783019KG=com.welvavo.mojjvideostatusapp&"));
        assertTrue(first.contains("&DTNHGNH7843DFGHBSA=13421&"));
        assertTrue(launch().url.contains("&DTNHGNH7843DFGHBSA=87332&"));
        Context app = RuntimeEnvironment.getApplication();
        // The preferences file named after the package holds the last-launch date in dd-MMM-yyyy
        // form.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("date", "01-Jan-2000").commit();
        assertTrue(launch().url.contains("&DTNHGNH7843DFGHBSA=26894&"));
        assertTrue(launch().url.contains("&DTNHGNH7843DFGHBSA=87332&"));
    }

    /**
     * Uses the same pattern and the US locale as the stored date, so the strings compare equal on
     * the same day.
     */
    private static String today(String zone) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(zone));
        return format.format(new Date());
    }

    @Test
    public void newDayIsTheIndianDayWhateverTheDeviceZone() {
        // a device zone whose date now differs from India's: UTC-12 or UTC+14
        String far = today("Etc/GMT+12").equals(today("Asia/Calcutta")) ? "Pacific/Kiritimati" : "Etc/GMT+12";
        // The default TimeZone is JVM-wide, so it is saved here and restored in finally.
        TimeZone device = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(far));
        try {
            // The first launch is spent here so that later launches no longer get the first-launch
            // code.
            launch();
            Context app = RuntimeEnvironment.getApplication();
            // Today's date in the far zone differs from India's, so the activity treats it as a
            // new day and sends 26894 even though the device thinks it is still the same day.
            app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("date", today(far)).commit();
            assertTrue(launch().url.contains("&DTNHGNH7843DFGHBSA=26894&"));
            assertTrue(launch().url.contains("&DTNHGNH7843DFGHBSA=87332&"));
        } finally {
            TimeZone.setDefault(device);
        }
    }
}
