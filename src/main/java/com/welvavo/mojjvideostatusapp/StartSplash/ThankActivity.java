/*
 * Thank-you screen that follows the exit confirmation and shows banner and native ads. The yes
 * button and Back both call finishAffinity to close the app's activities in this task, while the
 * no button opens Start_Activity again. Clicks on the animation go to AnimationClickListener.
 */
package com.welvavo.mojjvideostatusapp.StartSplash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvavo.mojjvideostatusapp.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.AdHelper;

import listeners.AnimationClickListener;

public class ThankActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView yesButton, noButton;

    @Override
    public void onBackPressed() {
        // Finishes this activity and all those below it in the task with the same affinity.
        finishAffinity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serchatactivity_thank);


        AdHelper.getInstance(this).showBannerAd((ViewGroup) findViewById(R.id.banner_container), AdHelper.googleBannerId, AdHelper.facebookBannerId);
        AdHelper.getInstance(this).showNativeAd((ViewGroup) findViewById(R.id.native_container), AdHelper.googleNativeId, AdHelper.facebookNativeId);

        yesButton = findViewById(R.id.ll_yes);
        noButton = findViewById(R.id.ll_no);

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);

        LottieAnimationView lottieAnimationView = findViewById(R.id.animation_view);
        lottieAnimationView.setOnClickListener(new AnimationClickListener(this));
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; clicks from any other view do nothing.
        switch (view.getId()) {
            case R.id.ll_yes:
                finishAffinity();
                break;
            case R.id.ll_no:
                // This screen is not finished, so it stays beneath the new Start_Activity.
                startActivity(new Intent(this, Start_Activity.class));
                break;
        }
    }
}
