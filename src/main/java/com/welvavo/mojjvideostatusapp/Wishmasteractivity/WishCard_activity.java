/*
 * Shows wish cards in a swiping pager and lets the user write text on the current card, recolor
 * it, move, scale and rotate it with gestures, and share the card as a PNG. initViews reads the
 * launch extras and chooses a source list from WishData: online images when the device is
 * connected and that data has loaded, otherwise the offline items. It then filters the list, sizes
 * the per-page view arrays to the match count and hands the list to the adapter. The send, text
 * and color buttons act on the array slot at the pager's current position. onTouch updates one
 * shared matrix and applies it to the text view last touched, and saveImage renders a page layout
 * into a bitmap and opens the system share sheet.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import adapter.WishCardAdapter;
import colorpicker.ColorPickerDialog;
import colorpicker.ColorSwatch;
import config.AppConstants;
import data.WishData;
import model.WishCardItem;
import model.WishEntry;
import model.WishItem;
import transformer.PageTransformerTwo;

/**
 * Implements OnTouchListener so text views can route their gestures here; onTouch casts the view
 * to TextView, so this listener must only be attached to text views.
 */
public class WishCard_activity extends BaseGuideActivity implements View.OnTouchListener {
    /**
     * Sized in initViews to the number of matching cards and indexed by the pager's current
     * position.
     */
    public TextView[] textViews;
    public ViewPager viewPager;

    /**
     * contentId filters entries by category in both sources; categoryId holds the "cid" extra and
     * filters only the offline items; defaultText is copied into every card item built.
     */
    public String contentId, categoryId, defaultText;
    /**
     * Holds the last trimmed text from the dialog; it is written to one page's text view only.
     */
    public String enteredText;
    /**
     * Angle in degrees between the first two pointers when the second finger went down, used as
     * the rotation baseline.
     */
    public float oldRotation = 0f;
    /**
     * Starting x0, x1, y0, y1 of a two-finger gesture, or null when none is in progress; here only
     * whether it is null is read.
     */
    public float[] touchPoints = null;
    /**
     * Starts as the flamingo color and is preselected in the picker; each pick replaces it, so the
     * picker on another page opens with the last chosen color.
     */
    public int textColor;
    /**
     * Offline and online lists are assigned the WishData lists themselves, so they share those
     * lists rather than copying them.
     */
    public ArrayList<WishItem> dataList = new ArrayList<>();
    public ArrayList<WishEntry> dataItems = new ArrayList<>();

    public LinearLayout sendLayout;
    public LinearLayout textLayout;
    public LinearLayout fabLayout;
    /**
     * Page layouts captured by the send button, the same length as textViews.
     */
    public RelativeLayout[] relativeLayouts;

    /**
     * One matrix for all pages: it holds the running transform, so a gesture on another card's
     * text continues from where the last gesture left it.
     */
    public Matrix matrix = new Matrix();
    public PointF midPoint = new PointF();
    /**
     * 0 means idle, 1 a one-finger drag, 2 a two-finger pinch and rotate.
     */
    public int mode = 0;
    /**
     * Finger spacing in pixels when the second finger went down; the divisor for the pinch scale.
     */
    public float oldScale = 1f;
    /**
     * Snapshot taken at gesture start; every move rebuilds from it so transforms do not compound
     * event by event.
     */
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();



    @Override
    public int getLayoutId() {
        return R.layout.serchatcard_activity;
    }

    @Override
    public void initViews() {

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        viewPager=findViewById(R.id.vpager);

        // getExtras() must be non-null; the choose screen puts "id", "cid" and "text1" on its
        // launch intent.
        contentId = getIntent().getExtras().getString("id");
        categoryId = getIntent().getExtras().getString("cid");
        defaultText = getIntent().getExtras().getString("text1");

        sendLayout=findViewById(R.id.llsend);
        textLayout=findViewById(R.id.text);
        fabLayout=findViewById(R.id.fab);

        String contentName = getIntent().getExtras().getString("name");

        //Check Net
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as offline.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        //Check Net

        if (isConnected) {

            // Online data is used only when connected and the loader has flagged it loaded; the
            // other two branches both fall back to the offline list.
            if (WishData.dataLoaded) {

                dataItems = WishData.onlineImages;

                // An empty source list shows a toast and leaves both arrays null, which the button
                // guards below check for.
                if (dataItems.size() == 0) {
                    Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
                } else {

                    ArrayList<WishCardItem> myData = new ArrayList<>();

                    for (int i = 0; i < dataItems.size(); i++) {

                        // Keeps online entries of this category whose sub id is "cimg"; the cid
                        // extra is not checked on this path.
                        if (dataItems.get(i).categoryId.equals(contentId) && dataItems.get(i).subId.equals("cimg")) {
                            WishCardItem dataItem = new WishCardItem();

                            dataItem.image = dataItems.get(i).imageUrl;

                            dataItem.text=defaultText;
                            myData.add(dataItem);
                        }
                    }

                    // Arrays match the filtered count, so a non-empty source with no matches gives
                    // length 0 rather than null; with 4 matches the pager's positions 0 to 3 index
                    // slots 0 to 3.
                    relativeLayouts=new RelativeLayout[myData.size()];
                    textViews=new TextView[myData.size()];

                    WishCardAdapter adapter = new WishCardAdapter(this, myData);
                    // The true argument makes the pager draw pages in reverse order while the
                    // transformer runs.
                    viewPager.setPageTransformer(true, new PageTransformerTwo());
                    viewPager.setAdapter(adapter);
                    // Keeps three pages on each side of the current one alive, so up to seven
                    // pages hold their views at once.
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.refreshDrawableState();
                }
            } else {
                // Connected but online data not loaded: same offline filtering as the no-network
                // branch.
                dataList = WishData.offlineItems;

                if (dataList.size() == 0) {
                    Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
                } else {

                    ArrayList<WishCardItem> myData = new ArrayList<>();

                    for (int i = 0; i < dataList.size(); i++) {

                        // Offline items must match both the category and the type, where the type
                        // is the cid extra.
                        if (dataList.get(i).categoryId.equals(contentId) && dataList.get(i).typeId.equals(categoryId)) {

                            WishCardItem dataItem = new WishCardItem();

                            dataItem.image = dataList.get(i).imagePath;

                            dataItem.text=defaultText;
                            myData.add(dataItem);
                        }
                    }

                    relativeLayouts=new RelativeLayout[myData.size()];
                    textViews=new TextView[myData.size()];

                    WishCardAdapter adapter = new WishCardAdapter(this, myData);
                    viewPager.setPageTransformer(true, new PageTransformerTwo());
                    viewPager.setAdapter(adapter);
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.refreshDrawableState();
                }
            }

        } else {

            // No network: only the offline items are used.
            dataList = WishData.offlineItems;

            if (dataList.size() == 0) {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {

                ArrayList<WishCardItem> myData = new ArrayList<>();

                for (int i = 0; i < dataList.size(); i++) {

                    if (dataList.get(i).categoryId.equals(contentId) && dataList.get(i).typeId.equals(categoryId)) {

                        WishCardItem dataItem = new WishCardItem();

                        dataItem.image = dataList.get(i).imagePath;

                        dataItem.text=defaultText;

                        myData.add(dataItem);
                    }
                }

                relativeLayouts=new RelativeLayout[myData.size()];
                textViews=new TextView[myData.size()];

                WishCardAdapter adapter = new WishCardAdapter(this, myData);
                viewPager.setPageTransformer(true, new PageTransformerTwo());
                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(3);
                viewPager.refreshDrawableState();

            }
        }

        // Shares the layout of the page currently shown; with no card the buttons do nothing.
        sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (relativeLayouts == null || relativeLayouts.length == 0) return;
                    // The page is remembered so the pager can step forward one page and back after
                    // the share starts; on page 2 of 5 it goes to 3 then back to 2, and on the
                    // last page the forward step is clamped to the same page.
                    int page = viewPager.getCurrentItem();
                    saveImage(relativeLayouts[viewPager.getCurrentItem()]);
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    viewPager.setCurrentItem(page);
            }
        });

        textColor = ContextCompat.getColor(this, R.color.flamingo);

        textLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // With no cards there is no text view to edit, so the dialog is not shown.
                if (textViews == null || textViews.length == 0) return;

                final Dialog dialog = new Dialog(WishCard_activity.this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                LayoutInflater inflater = getLayoutInflater();
                View dialogView = inflater.inflate(R.layout.serchatdialog_selecttext, null);
                dialog.setContentView(dialogView);

                final EditText editText = dialogView.findViewById(R.id.edittext);

                Button btn = dialogView.findViewById(R.id.add);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Trimmed; an empty entry still replaces the text and makes the view
                        // visible.
                        enteredText = editText.getText().toString().trim();
                        // The current item is read when Add is tapped, so the text goes to the
                        // page shown at that moment.
                        textViews[viewPager.getCurrentItem()].setText(enteredText);
                        textViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);
                        dialog.dismiss();

                    }
                });

                Button btn1 = dialogView.findViewById(R.id.cancel);
                btn1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.show();

            }
        });

        fabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (textViews == null || textViews.length == 0) return;

                AppConstants.colorPickerMode = 1;

                // The current textColor is passed as the preselected color.
                final ColorPickerDialog dialog = ColorPickerDialog.newInstance(
                        R.string.color_picker_default_title,
                        getResources().getIntArray(R.array.default_rainbow),
                        textColor,
                        5,
                        2,
                        true
                );
                dialog.listener = new ColorSwatch.ColorSelectedListener() {

                    @Override
                    public void onColorSelected(int color) {

                        textColor = color;
                        // Only the current page's text gets the color, while textColor keeps it
                        // for the next picker.
                        textViews[viewPager.getCurrentItem()].setTextColor(textColor);

                    }

                };
                dialog.show(getFragmentManager(), "color_dialog_test");
            }
        });

    }

    /**
     * Handles drag, pinch and rotate for a text view; it returns true for every event so the view
     * keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        TextView exText=(TextView) v;

        // the touched text view becomes the one shown on the current page
        textViews[viewPager.getCurrentItem()] = exText;

        // Masking strips the pointer index bits so POINTER_DOWN and POINTER_UP match for any
        // finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                touchPoints = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // If the two fingers are 10 px apart or less, the mode is left as it was, which
                // also keeps a tiny divisor out of the scale computed on move.
                oldScale = getFingerSpacing(event);
                if (oldScale > 10f) {
                    savedMatrix.set(matrix);
                    // Midpoint of the two fingers, e.g. (100,200) and (300,400) give (200,300),
                    // used as the scale and rotate pivot.
                    midPoint.set((event.getX(1) + event.getX(0)) / 2, (event.getY(1) + event.getY(0)) / 2);
                    mode = 2;
                }

                touchPoints = new float[4];
                touchPoints[0] = event.getX(0);
                touchPoints[1] = event.getX(1);
                touchPoints[2] = event.getY(0);
                touchPoints[3] = event.getY(1);
                // Baseline angle: fingers at (0,0) and (100,0) give 180 degrees.
                oldRotation = getRotationAngle(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture; the finger still down does not resume
                // dragging until a new ACTION_DOWN.
                mode = 0;
                touchPoints = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1) {
                    matrix.set(savedMatrix);
                    // Offset from the start point applied to the snapshot: a finger moved from
                    // (50,50) to (80,40) translates by (30,-10) in total, not per event.
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                } else if (mode == 2) {

                    float distance = getFingerSpacing(event);
                    if (distance > 10f) {
                        matrix.set(savedMatrix);
                        // Fingers 100 px apart at second-finger down and 150 px now give scale 1.5
                        // about the midpoint.
                        float scale = (distance / oldScale);
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }

                    // && binds before ||, so rotation runs with two pointers when touchPoints is
                    // set, or with three pointers whatever touchPoints holds; either way pointers
                    // 0 and 1 give the angle.
                    if (touchPoints != null && event.getPointerCount() == 2 || event.getPointerCount() == 3) {

                        float rotation = getRotationAngle(event);
                        // Change since the second finger went down: from 180 degrees to -90 gives
                        // -270, the same turn as +90.
                        float r = rotation - oldRotation;
                        matrix.postRotate(r, midPoint.x, midPoint.y);
                    }

                }
                break;
        }

        // Caps the view at its measured size plus 10 px, e.g. a 200x60 view may grow to at most
        // 210x70.
        exText.setMaxHeight((int)(exText.getMeasuredHeight()+10));
        exText.setMaxWidth((int)(exText.getMeasuredWidth()+10));
        // Draws the text through the matrix; touches keep the view's own coordinates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            exText.setAnimationMatrix(matrix);
        }

        return true;
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0; the event
     * must hold at least two pointers.
     */
    public final float getRotationAngle(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        double radian = Math.atan2(dy, dx);

        return (float) Math.toDegrees(radian);
    }

    /**
     * Distance in pixels between pointers 0 and 1, e.g. (0,0) and (30,40) give 50.
     */
    public final float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Draws the view as it looks now into an ARGB bitmap of its own size, so the view must be laid
     * out with nonzero width and height.
     */
    public void saveImage(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // Each share overwrites the same cache file images/shared_image.png, so only the latest
        // image is kept.
        File imagePath = new File(getCacheDir(), "images");
        try {
            imagePath.mkdirs();
            File newFile = new File(imagePath, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(newFile);
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // The authority is the package name plus ".provider" and must match a FileProvider
            // declared with a path covering this cache folder, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", newFile);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // Lets the receiving app read the content URI without holding storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } catch (IOException e) {
            // A write failure shows only this toast and no share sheet opens.
            Toast.makeText(this, "Share failed", Toast.LENGTH_SHORT).show();
        }
    }
}
