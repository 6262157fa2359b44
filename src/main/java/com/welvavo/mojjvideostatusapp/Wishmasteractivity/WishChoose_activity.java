/*
 * Shows a native ad and four choices for the same wish content: card, message, frame and
 * wallpaper. Each choice first hands an interstitial request to the ad helper and, when the helper
 * reports the ad finished, opens the matching screen. That screen gets the same "id" and "text1"
 * extras plus a "cid" naming the choice. The card and frame screens use that "cid" to filter their
 * offline items by type, and their online paths ignore it.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

import ads.AdHelper;

public class WishChoose_activity extends BaseGuideActivity {

    public String contentId;

    public String defaultText;

    public LinearLayout cardLayout,messageLayout,frameLayout,wallpaperLayout;

    @Override
    public int getLayoutId() {
        return R.layout.serchatcard_activity_choose_activity;
    }

    @Override
    public void initViews() {
        //nativ adv
        AdHelper.getInstance(this)
                .showNativeAd(findViewById(R.id.native_container),
                        AdHelper.googleNativeId,
                        AdHelper.facebookNativeId);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        cardLayout=findViewById(R.id.ivcard);
        messageLayout=findViewById(R.id.ivmesg);
        frameLayout=findViewById(R.id.ivframe);
        wallpaperLayout=findViewById(R.id.ivwallaper);

        // getExtras() must be non-null; both values are read once here and forwarded unchanged,
        // even when null, to whichever screen is chosen.
        contentId = getIntent().getExtras().getString("id");
        defaultText = getIntent().getExtras().getString("text1");

        // Card choice: after the ad, opens WishCard_activity, which shows its online images
        // filtered to the "cimg" sub id.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The next screen starts only inside onAdFinished, so nothing opens until the ad
                // helper calls back.
                AdHelper.getInstance(WishChoose_activity.this)
                        .showInterstitialAd(WishChoose_activity.this, new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                // "cid" is put as a string: "1" card, "2" message, "3" frame, "4" wallpaper.
                                startActivity(new Intent(WishChoose_activity.this, WishCard_activity.class).
                                        putExtra("cid", "1").
                                        putExtra("id",contentId).
                                        putExtra("text1",defaultText));
                            }
                        });

            }
        });

        // Same ad-then-open flow as the card choice, opening WishMsg_activity with cid "2".
        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdHelper.getInstance(WishChoose_activity.this)
                        .showInterstitialAd(WishChoose_activity.this, new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {

                                startActivity(new Intent(WishChoose_activity.this, WishMsg_activity.class).
                                        putExtra("cid", "2").
                                        putExtra("id",contentId).
                                        putExtra("text1",defaultText));
                            }
                        });

            }
        });

        // Frame choice: opens WishFrame_activity with cid "3", which its offline path matches
        // against each item's type id.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdHelper.getInstance(WishChoose_activity.this)
                        .showInterstitialAd(WishChoose_activity.this, new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                startActivity(new Intent(WishChoose_activity.this, WishFrame_activity.class).
                                        putExtra("cid", "3").
                                        putExtra("id",contentId).
                                        putExtra("text1",defaultText));
                            }
                        });

            }
        });

        // Wallpaper choice: opens Wallpaper_activity with cid "4" after the ad finishes.
        wallpaperLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AdHelper.getInstance(WishChoose_activity.this)
                        .showInterstitialAd(WishChoose_activity.this, new AdHelper.AdCallback() {
                            @Override
                            public void onAdFinished() {
                                startActivity(new Intent(WishChoose_activity.this, Wallpaper_activity.class).
                                        putExtra("cid", "4").
                                        putExtra("id",contentId).
                                        putExtra("text1",defaultText));
                            }
                        });

            }
        });

    }
}
