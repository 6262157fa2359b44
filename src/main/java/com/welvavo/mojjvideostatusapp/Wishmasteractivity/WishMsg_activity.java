/*
 * Shows one swipeable page for each wish that matches the category and type given in the intent.
 * The user can retype and recolour the text on the current page, and can share that page as a PNG.
 * Pages come from WishData.onlineImages when a network is up and WishData.dataLoaded is true, and
 * from WishData.offlineItems otherwise. textViews and pageLayouts are sized to the page count when
 * the adapter is set. The text, colour and share handlers index both arrays with the pager's
 * current item.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

import data.WishData;

import adapter.WishMsgAdapter;

import transformer.PageTransformerTwo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import colorpicker.ColorPickerDialog;
import colorpicker.ColorSwatch.ColorSelectedListener;
import config.AppConstants;

import model.WishMsgItem;
import model.WishItem;
import model.WishEntry;

public class WishMsg_activity extends BaseGuideActivity {

    public ViewPager viewPager;
    /**
     * categoryId comes from the "id" extra and typeId from the "cid" extra, and both are used to
     * filter pages. messageText is the typed text placed on every page.
     */
    public String categoryId, typeId, editedText, messageText;
    public LinearLayout fabLayout, sendLayout;
    /**
     * There is one slot per ViewPager page, sized when the adapter is set. The text, colour and
     * share actions index these arrays with getCurrentItem(), and do nothing while there is no page.
     */
    public TextView[] textViews;
    public ArrayList<WishItem> wishItems = new ArrayList<>();
    public ArrayList<WishEntry> images = new ArrayList<>();
    public RelativeLayout[] pageLayouts;
    /**
     * The last colour picked. It starts as flamingo and is passed to the next picker as its
     * current selection.
     */
    public int selectedColor;

    @Override
    public void onBackPressed() {
        // Back simply finishes this activity.
        finish();
    }

    /**
     * Renders the view into an ARGB bitmap of its current size. The view must therefore be laid
     * out with a nonzero width and height, since createBitmap rejects zero.
     */
    public void saveImage(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // Every share writes to the same cache file, images/shared_image.png, replacing the
        // previous one.
        File cachePath = new File(getCacheDir(), "images");
        try {
            cachePath.mkdirs();
            File file = new File(cachePath, "shared_image.png");

            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            // The authority is the package name plus ".provider"; it must match a FileProvider
            // declared for this app, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            // The read grant lets the receiving app open the content URI without any storage
            // permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } catch (IOException e) {
            // Only IOException is caught, and it is reported with a short toast.
            Toast.makeText(this, "Share failed", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void initViews() {

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewPager = findViewById(R.id.vpager);
        // Requires the starting intent to carry extras.
        categoryId = getIntent().getExtras().getString("id");
        typeId = getIntent().getExtras().getString("cid");

        messageText = getIntent().getExtras().getString("text1");


        fabLayout = findViewById(R.id.fab);
        sendLayout = findViewById(R.id.llsend);


        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (textViews == null || textViews.length == 0) return;
                final Dialog dialog = new Dialog(WishMsg_activity.this);

                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View dialogView = getLayoutInflater().inflate(R.layout.serchatdialog_selecttext, null);
                dialog.setContentView(dialogView);
                final EditText editText = dialogView.findViewById(R.id.edittext);
                dialogView.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        editedText = editText.getText().toString().trim();
                        // Only the current page's TextView changes; the other pages keep their
                        // text.
                        textViews[viewPager.getCurrentItem()].setText(editedText);
                        dialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        selectedColor = ContextCompat.getColor(this, R.color.flamingo);
        fabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textViews == null || textViews.length == 0) return;
                // AppConstants.colorPickerMode is a shared static value and is set before each
                // picker is created.
                AppConstants.colorPickerMode = 2;
                final ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(
                        R.string.color_picker_default_title,
                        getResources().getIntArray(R.array.default_rainbow),
                        selectedColor,
                        5,
                        2,
                        true
                );
                colorPickerDialog.listener = new ColorSelectedListener() {
                    public void onColorSelected(int newColor) {
                        selectedColor = newColor;
                        // The colour is applied to the current page only, but selectedColor
                        // carries over as the default for the next pick.
                        textViews[viewPager.getCurrentItem()].setTextColor(selectedColor);
                    }
                };
                colorPickerDialog.show(getFragmentManager(), "color_dialog_test");

            }
        });


        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The online source is used only when all three checks pass. Otherwise the bundled items
        // are used, even while connected.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && WishData.dataLoaded) {
            images = WishData.onlineImages;
            // With no entries, no adapter is set and both arrays stay null, so the text, colour
            // and share handlers return early.
            if (images.size() == 0) {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<WishMsgItem> arrayList = new ArrayList();
                int i = 0;
                while (i < this.images.size()) {
                    // Only server entries whose sid is "msg" become pages, and each page's content
                    // is the entry's img value, the message text.
                    if (this.images.get(i).categoryId.equals(this.categoryId) && this.images.get(i).subId.equals("msg")) {
                        WishMsgItem msgItem = new WishMsgItem();
                        // In this branch the page content comes from the server's img field, not
                        // from a bundled text.
                        msgItem.content = this.images.get(i).imageUrl;
                        msgItem.text = this.messageText;
                        arrayList.add(msgItem);
                    }
                    i++;
                }
                // Both arrays are sized after filtering, so slot indices match page indices. With
                // zero matches they are empty and the handlers return early.
                this.textViews = new TextView[arrayList.size()];
                this.pageLayouts = new RelativeLayout[arrayList.size()];
                this.viewPager.setAdapter(new WishMsgAdapter(this, arrayList));
                this.viewPager.setPageTransformer(true, new PageTransformerTwo());
                this.viewPager.refreshDrawableState();
            }
        } else {
            wishItems = WishData.offlineItems;
            if (this.wishItems.size() == 0) {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<WishMsgItem> arrayList2 = new ArrayList();
                int index = 0;
                while (index < this.wishItems.size()) {
                    // For example, categoryId "1" with typeId "2" matches two bundled wishes, the
                    // third and fourth in the list, which gives two pages.
                    if (this.wishItems.get(index).categoryId.equals(this.categoryId) && this.wishItems.get(index).typeId.equals(this.typeId)) {
                        WishMsgItem msgItem2 = new WishMsgItem();
                        // Content is the wish's text field; the bundled wishes of types 1, 3 and 4
                        // set an imagePath instead of text.
                        msgItem2.content = this.wishItems.get(index).text;
                        msgItem2.text = this.messageText;
                        arrayList2.add(msgItem2);
                    }
                    index++;
                }
                this.textViews = new TextView[arrayList2.size()];
                this.pageLayouts = new RelativeLayout[arrayList2.size()];
                this.viewPager.setAdapter(new WishMsgAdapter(this, arrayList2));
                this.viewPager.setPageTransformer(true, new PageTransformerTwo());
                this.viewPager.refreshDrawableState();
            }
        }

        sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pageLayouts == null || pageLayouts.length == 0) return;
                int page = viewPager.getCurrentItem();
                // Shares the layout held in the slot of the page that is showing.
                saveImage(pageLayouts[viewPager.getCurrentItem()]);
                // Moves the pager one page forward and then back, so it ends on the page that was
                // just shared.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                viewPager.setCurrentItem(page);
            }
        });


    }

    @Override
    public int getLayoutId() {
        // The layout is inflated before initViews looks up its views.
        return R.layout.wishactivity_msg_activity;
    }
}
