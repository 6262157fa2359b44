/*
 * Home screen. onCreate preloads Google and Facebook interstitials into the AdHelper singleton
 * when ads are enabled, shows native and banner ads, and wires the start, share, more and rate
 * buttons. Start goes through an interstitial to Second_Activity. Back opens an exit dialog with
 * its own native ad; confirming goes through an interstitial to ThankActivity and finishes this
 * activity.
 */
package com.welvavo.mojjvideostatusapp.StartSplash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavo.mojjvideostatusapp.R;
import com.facebook.ads.InterstitialAd;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;

import ads.AdHelper;
import ads.FacebookInterstitialListener;
import ads.GoogleInterstitialListener;

public class Start_Activity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.traparentdialog);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.exitdialog, null);
        builder.setView(dialogView);

        // The native ad container is looked up in the inflated dialog view, not in the activity
        // layout.
        AdHelper.getInstance(this).showNativeAd((ViewGroup) dialogView.findViewById(R.id.native_containerback), AdHelper.googleNativeId, AdHelper.facebookNativeId);
        final AlertDialog sendDialog = builder.create();
        sendDialog.show();

        TextView yesButton = dialogView.findViewById(R.id.yes);
        TextView noButton = dialogView.findViewById(R.id.no);



        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until the ad callback runs; only then are ThankActivity
                // started, the dialog dismissed and this activity finished.
                AdHelper.getInstance(Start_Activity.this).showInterstitialAd(Start_Activity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        Intent intent = new Intent(Start_Activity.this, ThankActivity.class);
                        startActivity(intent);
                        sendDialog.dismiss();
                        finish();
                    }
                });

            }
        });

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog; nothing else changes.
                sendDialog.dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        // preload the interstitial ads
        AdHelper adHelper = AdHelper.getInstance(this);
        String googleId = AdHelper.googleInterstitialId;
        String facebookId = AdHelper.facebookInterstitialId;
        // An adsEnabled of 0 skips both networks; otherwise each one needs its own flag equal to 1
        // and a non-empty unit id.
        if (AdHelper.adsEnabled != 0) {
            if (AdHelper.googleInterstitialEnabled == 1 && !googleId.isEmpty()) {
                // The loaded ad objects are stored on the singleton, so showInterstitialAd calls
                // from any screen can use them.
                adHelper.googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                adHelper.googleInterstitial.setAdUnitId(googleId);
                adHelper.googleInterstitial.loadAd(new AdRequest.Builder().build());
                adHelper.googleInterstitial.setAdListener(new GoogleInterstitialListener(adHelper));
            }
            if (AdHelper.facebookInterstitialEnabled == 1 && !facebookId.isEmpty()) {
                InterstitialAd ad = new InterstitialAd(this, facebookId);
                adHelper.facebookInterstitial = ad;
                // The Facebook listener is attached through the load configuration rather than set
                // separately.
                ad.loadAd(ad.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener(adHelper)).build());
            }
        }
        AdHelper.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdHelper.googleNativeId, AdHelper.facebookNativeId);
        AdHelper.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container), AdHelper.googleBannerId, AdHelper.facebookBannerId);

        findViewById(R.id.iv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AdHelper.getInstance(Start_Activity.this).showInterstitialAd(Start_Activity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // The intent uses the application context only to name the component; the
                        // activity's own startActivity launches it.
                        startActivity(new Intent(Start_Activity.this.getApplicationContext(), Second_Activity.class));
                    }
                });

            }
        });

        findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String appname = Start_Activity.this.getResources().getString(R.string.app_name);
                    String packagename = Start_Activity.this.getPackageName();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    // Share text is the app name, a line break, a colon and the store listing
                    // address built from the package name.
                    intent.putExtra(Intent.EXTRA_TEXT, appname + " " + "\n" + ": " + "https://play.google.com/store/apps/details?id=" + packagename);
                    intent.setType("text/plain");
                    Start_Activity.this.startActivity(intent);
                } catch (Exception e) {
                    // Any exception, such as no app accepting ACTION_SEND, is caught and
                    // discarded.
                    e.toString();
                }
            }
        });

        findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.iv_rate).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Full-screen rating dialog that cannot be cancelled; both buttons dismiss it.
                Dialog dialog = new Dialog(Start_Activity.this, R.style.fulldialog);
                dialog.setContentView(R.layout.rate_dialog);
                dialog.setCancelable(false);
                TextView maybelater = (TextView) dialog.findViewById(R.id.maybelater);
                maybelater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                TextView ok = (TextView) dialog.findViewById(R.id.ok);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Opens the store page through the market scheme; if no app handles
                            // it, a toast is shown instead.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Start_Activity.this.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(Start_Activity.this, "No store app found", Toast.LENGTH_SHORT).show();
                        }

                        // Dismissed whether or not the store opened.
                        dialog.dismiss();
                    }
                });

                dialog.show();


            }


        });
    }
}
