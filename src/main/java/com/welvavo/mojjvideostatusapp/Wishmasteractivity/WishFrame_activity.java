/*
 * Shows frame images in a swiping pager and lets the user put a picked photo into the current
 * page, move, scale and rotate it with gestures, and share the page as a PNG. initViews reads the
 * launch extras and uses online frames when connected and WishData reports them loaded, otherwise
 * the offline items. It then filters the list, sizes the per-page arrays and gives the list to the
 * adapter. Picking a photo sets it on the current page's image view and makes this activity that
 * view's touch listener, so onTouch drives one shared matrix for it. The picker is created when
 * the add-image button is tapped, and activity results and permission results are both forwarded
 * to it.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import adapter.WishFrameAdapter;
import data.WishData;
import imagepicker.ImagePicker;
import imagepicker.OnImagePickedListener;
import model.WishEntry;
import model.WishFrameItem;
import model.WishItem;
import transformer.PageTransformerTwo;

public class WishFrame_activity extends BaseGuideActivity implements View.OnTouchListener {


    /**
     * The image view last touched; it receives the matrix and supplies the rotation pivot.
     */
    public ImageView currentImageView;

    /**
     * Angle in degrees between the first two pointers when the second finger went down.
     */
    public float oldRotation = 0f;
    /**
     * Starting x0, x1, y0, y1 of a two-finger gesture, or null when none is active; only its
     * nullness gates rotation.
     */
    public float[] touchPoints = null;

    /**
     * One matrix shared by all pages, so a gesture on another page's photo starts from the last
     * transform.
     */
    public Matrix matrix = new Matrix();
    public PointF midPoint = new PointF();
    /**
     * 0 idle, 1 one-finger drag, 2 two-finger pinch and rotate.
     */
    public int mode = 0;
    public float oldScale = 1f;
    /**
     * Snapshot at gesture start; each move rebuilds from it so changes are totals, not per-event
     * steps.
     */
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();

    /**
     * Page layouts captured by the send button and the photo slot of each page, both sized to the
     * filtered count.
     */
    public RelativeLayout[] frameLayouts;
    public ImageView imageViews[];
    // declare var's

    public ArrayList<WishItem> dataList;
    public ArrayList<WishEntry> dataItems;

    public String contentId, categoryId, defaultText;

    public ViewPager viewPager;
    public ImagePicker imagePicker;
    public LinearLayout sendLayout;

    /**
     * Relies on imagePicker having been created by the add-image button before any result arrives;
     * the picker receives resultCode and requestCode in that order.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        imagePicker.handleActivityResult(resultCode, requestCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        imagePicker.handlePermission(requestCode, grantResults);
    }

    /**
     * Gives both lists a non-null value before initViews replaces them with the WishData lists.
     */
    public WishFrame_activity() {
        dataList = new ArrayList<>();
        dataItems = new ArrayList<>();
    }
    @Override
    public int getLayoutId() {
        return R.layout.wishactivity_frame_activity;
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

        contentId = getIntent().getExtras().getString("id");
        categoryId = getIntent().getExtras().getString("cid");
        defaultText = getIntent().getExtras().getString("text1");

        LinearLayout addImageLayout = findViewById(R.id.addImg);
        addImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no pages there is no image view to fill, so no picker is created.
                if (imageViews == null || imageViews.length == 0) return;

                // A new picker is made on each tap, replacing the one the result callbacks forward
                // to.
                imagePicker = new ImagePicker(WishFrame_activity.this, null, new OnImagePickedListener() {
                    @Override
                    public void onImagePicked(Uri uri) {

                        // The current item is read when the photo arrives, so it lands on
                        // whichever page is shown then.
                        imageViews[viewPager.getCurrentItem()].setImageURI(uri);
                        // Only after a photo is picked does the image view start receiving
                        // gestures.
                        imageViews[viewPager.getCurrentItem()].setOnTouchListener(WishFrame_activity.this);
                        imageViews[viewPager.getCurrentItem()].setVisibility(View.VISIBLE);

                    }
                });
                imagePicker.choosePicture(true);

            }
        });

        sendLayout =findViewById(R.id.llsend);

        //Check Net
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        //Check Net

        if (isConnected) {

            // Online frames are used only when connected and already loaded; both other branches
            // use the offline list.
            if (WishData.dataLoaded) {

                dataItems = WishData.onlineImages;

                // An empty source shows a toast and leaves both arrays null, which the add and
                // send guards check.
                if (dataItems.size() == 0) {
                    Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
                } else {

                    ArrayList<WishFrameItem> myData = new ArrayList<>();

                    for (int i = 0; i < dataItems.size(); i++) {

                        // Keeps online entries of this category whose sub id is "fimg"; the cid
                        // extra is not used on this path.
                        if (dataItems.get(i).categoryId.equals(contentId) && dataItems.get(i).subId.equals("fimg")) {
                            WishFrameItem dataItem = new WishFrameItem();

                            dataItem.image = dataItems.get(i).imageUrl;

                            dataItem.text=defaultText;
                            myData.add(dataItem);
                        }
                    }

                    // With 3 matches, pager positions 0 to 2 index these slots; with a non-empty
                    // source but no match the arrays are length 0.
                    imageViews=new ImageView[myData.size()];
                    frameLayouts=new RelativeLayout[myData.size()];

                    WishFrameAdapter adapter = new WishFrameAdapter(this, myData);
                    viewPager.setAdapter(adapter);
                    viewPager.setOffscreenPageLimit(3);
                    viewPager.setPageTransformer(true, new PageTransformerTwo());
                    viewPager.refreshDrawableState();
                }
            } else {
                // Connected but online data not loaded: filtered like the no-network branch.
                dataList = WishData.offlineItems;

                if (dataList.size() == 0) {
                    Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
                } else {

                    ArrayList<WishFrameItem> myData = new ArrayList<>();

                    if (dataList != null && dataList.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {

                            // Offline items must match both the category and the type, which is
                            // the cid extra.
                            if (dataList.get(i).categoryId.equals(contentId) && dataList.get(i).typeId.equals(categoryId)) {

                                WishFrameItem dataItem = new WishFrameItem();

                                dataItem.image = dataList.get(i).imagePath;

                                dataItem.text=defaultText;
                                myData.add(dataItem);
                            }
                        }

                        imageViews = new ImageView[myData.size()];
                        frameLayouts = new RelativeLayout[myData.size()];

                        WishFrameAdapter adapter = new WishFrameAdapter(this, myData);
                        viewPager.setAdapter(adapter);
                        viewPager.setOffscreenPageLimit(3);
                        viewPager.setPageTransformer(true, new PageTransformerTwo());
                        viewPager.refreshDrawableState();
                    }
                }
            }

        }else {

            // No network: only the offline items are used.
            dataList = WishData.offlineItems;

            if (dataList.size() == 0) {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {

                ArrayList<WishFrameItem> myData = new ArrayList<>();

                for (int i = 0; i < dataList.size(); i++) {

                    if (dataList.get(i).categoryId.equals(contentId) && dataList.get(i).typeId.equals(categoryId)) {

                        WishFrameItem dataItem = new WishFrameItem();

                        dataItem.image = dataList.get(i).imagePath;

                        dataItem.text=defaultText;
                        myData.add(dataItem);
                    }
                }

                imageViews=new ImageView[myData.size()];
                frameLayouts=new RelativeLayout[myData.size()];

                WishFrameAdapter adapter = new WishFrameAdapter(this, myData);
                viewPager.setAdapter(adapter);
                viewPager.setOffscreenPageLimit(3);
                viewPager.setPageTransformer(true, new PageTransformerTwo());
                viewPager.refreshDrawableState();
            }
        }

        // Shares the frame layout of the page currently shown; with no page it does nothing.
        sendLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (frameLayouts == null || frameLayouts.length == 0) return;
                // The page is remembered so the pager can step forward and back after the share
                // starts; on the last page the forward step is clamped to the same page.
                int page = viewPager.getCurrentItem();
                saveImage(frameLayouts[viewPager.getCurrentItem()]);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                viewPager.setCurrentItem(page);

            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // The cast assumes this listener is attached only to image views, as the picker callback
        // does.
        currentImageView = (ImageView) v;

        // Masking strips the pointer index bits so secondary finger events match.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = 1;
                touchPoints = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldScale = getFingerSpacing(event);
                // If the fingers are 10 px apart or less, the mode is left as it was, keeping a
                // tiny divisor out of the scale.
                if (oldScale > 10f) {
                    savedMatrix.set(matrix);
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
            // Any other action, such as a cancel, falls into the same reset and ends the gesture.
            default:
                mode = 0;
                touchPoints = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if(mode ==1){
                    matrix.set(savedMatrix);
                    // A finger moved from (50,50) to (80,40) translates the snapshot by (30,-10)
                    // in total.
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                }else if (mode == 2) {
                    // Scale and rotation update only with exactly two fingers down; with a third
                    // finger moves leave the matrix unchanged.
                    if(event.getPointerCount()==2){
                        float distance = getFingerSpacing(event);
                        // Reset to the snapshot even when the spacing is 10 px or less, so a
                        // too-close pinch shows only the rotation.
                        matrix.set(savedMatrix);
                        if (distance > 10f) {
                            // Fingers 100 px apart at second-finger down and 50 px now give scale
                            // 0.5 about the midpoint.
                            float scale=distance/oldScale;

                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                        if (touchPoints != null) {

                            float currentAngle = getRotationAngle(event);
                            // Rotation pivots on the view's center from integer halves of its
                            // measured size, e.g. 301x200 gives (150,100), while scaling pivots on
                            // the finger midpoint.
                            matrix.postRotate((currentAngle - oldRotation), currentImageView.getMeasuredWidth() / 2,
                                    currentImageView.getMeasuredHeight() / 2);
                        }
                    }
                }
                break;
        }

        // setImageMatrix shows the transform only when the image view's scale type is MATRIX.
        currentImageView.setImageMatrix(matrix);

        // Returning true consumes every event so the view keeps receiving the rest of the gesture.
        return true;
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
     * Draws the view into an ARGB bitmap of its own size, so it must be laid out with nonzero
     * width and height.
     */
    public void saveImage(View view) {

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // Each share overwrites images/shared_image.png in the cache, so only the latest image is
        // kept.
        File imagePath = new File(getCacheDir(), "images");
        try {
            imagePath.mkdirs();
            File newFile = new File(imagePath, "shared_image.png");
            FileOutputStream stream = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // The authority is the package name plus ".provider" and must match a declared
            // FileProvider covering this cache folder, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", newFile);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            // Lets the receiving app read the content URI without storage permission.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } catch (IOException e) {
            // A write failure shows only this toast and no share sheet opens.
            Toast.makeText(this, "Share failed", Toast.LENGTH_SHORT).show();
        }
    }
}
