/*
 * The layout and views come through BaseGuideActivity's onCreate, which calls getLayoutId and then
 * initViews.
 */
package com.welvavo.mojjvideostatusapp.Activities;

import android.view.View;
import android.widget.TextView;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

/**
 * One guide page: shows the "str" text the guide list hands over.
 */
public class SerchatActivityShareChatGuideView extends BaseGuideActivity {

    @Override
    public int getLayoutId() {
        return R.layout.serchatactivity_guide_view;
    }

    @Override
    public void initViews() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Default back handling finishes the activity, which GuideTest checks.
                onBackPressed();
            }
        });
        TextView guideText = findViewById(R.id.txt_guide);
        guideText.setText(getIntent().getStringExtra("str"));
    }
}
