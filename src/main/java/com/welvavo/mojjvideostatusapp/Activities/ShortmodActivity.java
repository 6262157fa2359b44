/*
 * A category start screen: onClick resets the paging state in VideoStore, runs the interstitial
 * step, and only when that step finishes sets the static category and opens
 * SerchatShortvideoActivity. initViews shows a native ad and wires the back button.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.VideoStore;

import ads.AdHelper;


public class ShortmodActivity extends BaseGuideActivity {
    /**
     * Static, so SerchatShortvideoActivity can read it for its title; it keeps its last value
     * until another tile is chosen.
     */
    public static String category;

    @Override
    public int getLayoutId() {
        return R.layout.serchatactivity_start;
    }

   /**
    * The list is cleared and paging is reset before the switch, so a click on any view, even one
    * with no case, empties VideoStore.videos.
    */
   public void onClick(View v) {
        VideoStore.videos.clear();
        VideoStore.firstLoad = true;
        VideoStore.page = 0;
        switch (v.getId()) {
            case R.id.rel_hot_video:
                // The category is set and the list opened only in onAdFinished, after the
                // interstitial step finishes.
                AdHelper.getInstance(this).showInterstitialAd(this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        category = "Popular Video";
                        startActivity(new Intent(ShortmodActivity.this, SerchatShortvideoActivity.class));
                    }
                });
                break;
            case R.id.rel_funnyvideo:
                AdHelper.getInstance(this).showInterstitialAd(this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        category = "Funny Video";
                        startActivity(new Intent(ShortmodActivity.this, SerchatShortvideoActivity.class));
                    }
                });
                break;
            // This tile and rel_hot_video both set "Popular Video", so the two open screens with
            // the same title.
            case R.id.rel_popular_video:
                AdHelper.getInstance(this).showInterstitialAd(this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        category = "Popular Video";
                        startActivity(new Intent(ShortmodActivity.this, SerchatShortvideoActivity.class));
                    }
                });
                break;
            // The label is stored exactly as written and shown as the title.
            case R.id.rel_tiktokvideo:
                AdHelper.getInstance(this).showInterstitialAd(this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        category = "Tik Tik Video";
                        startActivity(new Intent(ShortmodActivity.this, SerchatShortvideoActivity.class));
                    }
                });
                break;
            case R.id.rel_Trend_video:
                AdHelper.getInstance(this).showInterstitialAd(this, new AdHelper.AdCallback() {
                    @Override
                    public void onAdFinished() {
                        category = "Trend Video";
                        startActivity(new Intent(ShortmodActivity.this, SerchatShortvideoActivity.class));
                    }
                });
                break;
        }
    }

    @Override
    public void initViews() {
        // Loads a native ad into native_container, using the Google and Facebook native ad IDs
        // that AdHelper holds.
        AdHelper.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdHelper.googleNativeId, AdHelper.facebookNativeId);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

}
