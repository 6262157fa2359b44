/*
 * Splash screen that asks a remote server how to start the app. It reads the installed version
 * code and builds a SplashListener with four outcomes: go on to Start_Activity, relaunch itself,
 * show an install dialog, or show an update dialog. It then prepares a retry dialog and schedules
 * a retry check. Finally it POSTs to a URL made from a decoded base, the package name, a hash of
 * the signing certificate, a day-visit code and a fixed token. The response and error listeners
 * receive the SplashListener, the retry dialog and its button; the response listener also gets the
 * prefs editor and the version code.
 */
package com.welvavo.mojjvideostatusapp.StartSplash;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.R;
import com.pesonal.adsdk.ADS_SplashActivity;

import ads.AdHelper;
import ads.Decoder;
import ads.RetryCheckRunnable;
import ads.RetryClickListener;
import ads.SplashErrorListener;
import ads.SplashListener;
import ads.SplashResponseListener;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import listeners.InstallClickListener;
import listeners.UpdateClickListener;

import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.android.volley.toolbox.JsonObjectRequest;

public class Splash_Activity extends ADS_SplashActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Stays 0 if the package lookup fails.
        int version_code = 0;
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            version_code = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SplashListener Redirecttostart = new SplashListener() {
            @Override
            public void onNext() {
                Intent intent = new Intent(Splash_Activity.this, Start_Activity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRestart() {
                // Starts a fresh copy of this activity and finishes the current one, so the whole
                // check runs again.
                Intent intent = new Intent(Splash_Activity.this, Splash_Activity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onRedirect(String str) {
                Log.e("my_log", "onRedirect: " + str);
                final Dialog[] dialog = {new Dialog(Splash_Activity.this)};
                // Not cancelable, so the back key and outside taps leave it open; the install
                // button gets the URL passed in.
                dialog[0].setCancelable(false);
                LayoutInflater layoutInflater = getLayoutInflater();
                View dialogView = layoutInflater.inflate(R.layout.installnewappdialog, null);
                dialog[0].setContentView(dialogView);
                TextView yes = dialogView.findViewById(R.id.update);
                TextView title = dialogView.findViewById(R.id.txt_title);
                TextView description = dialogView.findViewById(R.id.txt_decription);

                yes.setText("Install Now");
                title.setText("Install our new app now and enjoy");
                description.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");

                yes.setOnClickListener(new InstallClickListener(Splash_Activity.this, str));

                // Dialog.create() exists only from Lollipop on; show() works without it on older
                // releases.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog[0].create();
                }
                dialog[0].show();
                // The window is sized after show() so the width applies to the shown dialog; the
                // transparent background lets the layout draw its own.
                Window window = dialog[0].getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }

            @Override
            public void onUpdate(String str) {
                Log.e("my_log", "onUpdate: " + str);
                final Dialog[] dialog = {new Dialog(Splash_Activity.this)};
                dialog[0].setCancelable(false);
                LayoutInflater layoutInflater = getLayoutInflater();
                View dialogView = layoutInflater.inflate(R.layout.installnewappdialog, null);
                dialog[0].setContentView(dialogView);
                TextView yes = dialogView.findViewById(R.id.update);
                TextView title = dialogView.findViewById(R.id.txt_title);
                TextView description = dialogView.findViewById(R.id.txt_decription);

                yes.setText("Update Now");
                title.setText("Update our new app now and enjoy");
                // The update variant has no body text, so the description is emptied and removed
                // from layout.
                description.setText("");
                description.setVisibility(View.GONE);

                yes.setOnClickListener(new UpdateClickListener(Splash_Activity.this, str));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog[0].create();
                }
                dialog[0].show();
                Window window = dialog[0].getWindow();
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        };

        // Built on every launch, but shown here only when the network check fails.
        Dialog dialog_retry = new Dialog(this);
        dialog_retry.setCancelable(false);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.retry_layout, null);
        dialog_retry.setContentView(dialogView);
        TextView retry = dialogView.findViewById(R.id.retry_buttton);

        if (!isNetworkAvailable()) {
            internetAvailable = false;
            dialog_retry.show();
        }

        SharedPreferences sharedPreferences = getSharedPreferences("ad_pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // A stored need_internet value replaces the inherited default; with no stored value the
        // default is kept.
        needInternet = sharedPreferences.getBoolean("need_internet", needInternet);

        dialog_retry.dismiss();

        retryHandler = new Handler();
        // RetryCheckRunnable gets the retry dialog and its button and runs one second after
        // onCreate.
        retryCheck = new RetryCheckRunnable(Splash_Activity.this, retry, Splash_Activity.this, dialog_retry);
        retryHandler.postDelayed(retryCheck, 1000);

        retry.setOnClickListener(new RetryClickListener(Splash_Activity.this, Redirecttostart));

        // date/time stuff

        AdHelper.preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Today's date is formatted in a fixed time zone with US month names, so the stored string
        // compares equal only within the same day there.
        Calendar calendarDate = Calendar.getInstance();
        TimeZone indianTimeZone = TimeZone.getTimeZone("Asia/Calcutta");
        calendarDate.setTimeZone(indianTimeZone);
        SimpleDateFormat simpleDate = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        simpleDate.setTimeZone(indianTimeZone);
        String strDate = simpleDate.format(calendarDate.getTime());
        // The flags are stored as strings. There are three cases, each with its own dateac code:
        // first launch ever, first launch on a new day, or a repeat on the same day. For example,
        // a first run stores the date and sends the first code, a second run that day sends the
        // third, and a run the next day updates the stored date and sends the second.
        String first_time = AdHelper.preferences.getString("firsttime", "true");
        String dateac = "0";
        SharedPreferences.Editor handler = AdHelper.preferences.edit();
        if (first_time.equals("true")) {
            handler.putString("date", strDate).apply();
            handler.putString("firsttime", "false").apply();
            dateac = "13421";
        } else if (!strDate.equals(AdHelper.preferences.getString("date", ""))) {
            handler.putString("date", strDate).apply();
            dateac = "26894";
        } else dateac = "87332";

        try {
            // If decoding throws, the trace is printed and url keeps whatever value it held
            // before.
            url = Decoder.decode("921C113C974E9791E280C68ABAF0886E4DB8A2AD049B295C459A0C576F9B0192BCC8CCEBE7C93F130E48C508F1F54BE6654608F905468CBF0A158413263E1422");
        } catch (Exception e) {
            e.printStackTrace();
        }

        url += "?PHSUGSG6783019KG=" + getPackageName();
        StringBuilder url_sb = new StringBuilder();
        url_sb.append(url).append("&AFHJNTGDGD563200K=");
        // If the lookup fails or no signature exists, this stays null and StringBuilder appends
        // the text "null".
        String signatureHash = null;
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                MessageDigest messageDigest = null;
                // SHA digest of the first signing certificate, Base64 without line breaks, with
                // '+' replaced by '*' because '+' in a query string decodes as a space.
                messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                signatureHash = Base64.encodeToString(messageDigest.digest(), Base64.NO_WRAP).replace("+", "*");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
        url = url_sb.append(signatureHash).toString();
        url += "&DTNHGNH7843DFGHBSA=" + dateac;
        url = url + "&DBMNBXRY4500991G=" + "TRSOFTAG82382I";
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // POST with a null body; all parameters travel in the query string.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, null, new SplashResponseListener(Splash_Activity.this, editor, dialog_retry, retry, Splash_Activity.this, Redirecttostart, version_code), new SplashErrorListener(Splash_Activity.this, dialog_retry, retry, Splash_Activity.this, Redirecttostart));
        requestQueue.add(stringRequest);

    }
}
