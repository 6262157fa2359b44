/*
 * Menu screen showing a native ad and a banner ad, with two image buttons. Each button first asks
 * AdHelper to show an interstitial and opens its target activity only from the ad callback.
 */
package com.welvavo.mojjvideostatusapp.StartSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvavo.mojjvideostatusapp.Activities.SerchatHomeGuideActivity;
import com.welvavo.mojjvideostatusapp.Activities.ShortmodActivity;
import com.welvavo.mojjvideostatusapp.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;

public class Second_Activity extends AppCompatActivity {

    public ImageView shortVideoButton;
    public ImageView startAppButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_second);

        // Both ad calls look up their containers in the layout, so they must follow
        // setContentView.
        AdHelper.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdHelper.googleNativeId, AdHelper.facebookNativeId);
        AdHelper.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container), AdHelper.googleBannerId, AdHelper.facebookBannerId);

        shortVideoButton = findViewById(R.id.shortvideo);
        startAppButton = findViewById(R.id.startapp);

        shortVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance(Second_Activity.this).showInterstitialAd(Second_Activity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // Navigation runs only inside onAdFinished; the click itself starts
                        // nothing, and this screen is not finished, so Back returns here.
                        startActivity(new Intent(Second_Activity.this, ShortmodActivity.class));
                    }
                });

            }
        });

        startAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdHelper.getInstance(Second_Activity.this).showInterstitialAd(Second_Activity.this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        // Same here: SerchatHomeGuideActivity opens on top and this screen stays in
                        // the stack.
                        startActivity(new Intent(Second_Activity.this, SerchatHomeGuideActivity.class));
                    }
                });
            }
        });


    }
}
