/*
 * Shows a guide menu with a native ad, and each guide entry sends the user through an interstitial
 * ad before opening SerchatActivityShareChatGuideView. Every entry passes two extras: "position",
 * an index from 0 to 6, and "str", one of the string resources a to g. The seven entry handlers
 * are identical except for the view id, the index and the resource. The view ids skip rel_guide6,
 * but the indexes stay in sequence, so rel_guide7 sends 5 and rel_guide8 sends 6.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

import ads.AdHelper;

public class SerchatHomeGuideActivity extends BaseGuideActivity {

    @Override
    public int getLayoutId() {
        return R.layout.serchatguide_activity_chooes;
    }

    /**
     * Tapping an entry never starts the guide screen directly. The start sits inside onAdFinished,
     * so the guide opens only once AdHelper reports the ad closed.
     */
    @Override
    public void initViews() {
        // The native ad is requested once when the views are set up, with both the Google and
        // Facebook native ids passed to AdHelper.
        AdHelper.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdHelper.googleNativeId, AdHelper.facebookNativeId);

        // The back icon triggers the same behaviour as the system back button.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // First entry: index 0 with resource a. A new AdCallback is built on each tap, so every
        // tap that reaches onAdFinished starts its own guide screen.
        findViewById(R.id.rel_guide1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.getInstance(SerchatHomeGuideActivity.this).showInterstitialAd(SerchatHomeGuideActivity.this,
                        new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                // The intent is built from the application context, but
                                // startActivity is called on this activity, so no new-task flag is
                                // needed.
                                Intent homeintent = new Intent(SerchatHomeGuideActivity.this.getApplicationContext(), SerchatActivityShareChatGuideView.class);
                                // The guide screen reads "position" as an int, so the index is put
                                // as an int, not a string.
                                homeintent.putExtra("position", 0);
                                // The text is resolved here from resources and sent as a plain
                                // string, so the guide screen does not need the resource id.
                                homeintent.putExtra("str", SerchatHomeGuideActivity.this.getResources().getString(R.string.a));
                                SerchatHomeGuideActivity.this.startActivity(homeintent);
                            }
                        });
            }
        });

        // Second entry: index 1 with resource b, same flow as the first.
        findViewById(R.id.rel_guide2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.getInstance(SerchatHomeGuideActivity.this).showInterstitialAd(SerchatHomeGuideActivity.this,
                        new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent homeintent = new Intent(SerchatHomeGuideActivity.this.getApplicationContext(), SerchatActivityShareChatGuideView.class);
                                homeintent.putExtra("position", 1);
                                homeintent.putExtra("str", SerchatHomeGuideActivity.this.getResources().getString(R.string.b));
                                SerchatHomeGuideActivity.this.startActivity(homeintent);
                            }
                        });
            }
        });

        // Third entry: index 2 with resource c.
        findViewById(R.id.rel_guide3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.getInstance(SerchatHomeGuideActivity.this).showInterstitialAd(SerchatHomeGuideActivity.this,
                        new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent homeintent = new Intent(SerchatHomeGuideActivity.this.getApplicationContext(), SerchatActivityShareChatGuideView.class);
                                homeintent.putExtra("position", 2);
                                homeintent.putExtra("str", SerchatHomeGuideActivity.this.getResources().getString(R.string.c));
                                SerchatHomeGuideActivity.this.startActivity(homeintent);
                            }
                        });
            }
        });

        // Fourth entry: index 3 with resource d.
        findViewById(R.id.rel_guide4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.getInstance(SerchatHomeGuideActivity.this).showInterstitialAd(SerchatHomeGuideActivity.this,
                        new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent homeintent = new Intent(SerchatHomeGuideActivity.this.getApplicationContext(), SerchatActivityShareChatGuideView.class);
                                homeintent.putExtra("position", 3);
                                homeintent.putExtra("str", SerchatHomeGuideActivity.this.getResources().getString(R.string.d));
                                SerchatHomeGuideActivity.this.startActivity(homeintent);
                            }
                        });
            }
        });

        // Fifth entry: index 4 with resource e.
        findViewById(R.id.rel_guide5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.getInstance(SerchatHomeGuideActivity.this).showInterstitialAd(SerchatHomeGuideActivity.this,
                        new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent homeintent = new Intent(SerchatHomeGuideActivity.this.getApplicationContext(), SerchatActivityShareChatGuideView.class);
                                homeintent.putExtra("position", 4);
                                homeintent.putExtra("str", SerchatHomeGuideActivity.this.getResources().getString(R.string.e));
                                SerchatHomeGuideActivity.this.startActivity(homeintent);
                            }
                        });
            }
        });

        // rel_guide7 sends index 5 with resource f; there is no rel_guide6 handler, so the index
        // here is one less than the number in the id.
        findViewById(R.id.rel_guide7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.getInstance(SerchatHomeGuideActivity.this).showInterstitialAd(SerchatHomeGuideActivity.this,
                        new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent homeintent = new Intent(SerchatHomeGuideActivity.this.getApplicationContext(), SerchatActivityShareChatGuideView.class);
                                homeintent.putExtra("position", 5);
                                homeintent.putExtra("str", SerchatHomeGuideActivity.this.getResources().getString(R.string.f));
                                SerchatHomeGuideActivity.this.startActivity(homeintent);
                            }
                        });
            }
        });

        // rel_guide8 sends index 6 with resource g, the last entry. Adding an entry means a new
        // handler with the next index and its own resource.
        findViewById(R.id.rel_guide8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.getInstance(SerchatHomeGuideActivity.this).showInterstitialAd(SerchatHomeGuideActivity.this,
                        new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                Intent homeintent = new Intent(SerchatHomeGuideActivity.this.getApplicationContext(), SerchatActivityShareChatGuideView.class);
                                homeintent.putExtra("position", 6);
                                homeintent.putExtra("str", SerchatHomeGuideActivity.this.getResources().getString(R.string.g));
                                SerchatHomeGuideActivity.this.startActivity(homeintent);
                            }
                        });
            }
        });
    }
}
