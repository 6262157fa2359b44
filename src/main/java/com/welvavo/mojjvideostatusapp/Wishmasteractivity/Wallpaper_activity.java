/*
 * Shows the wish images that match the "id" and "cid" extras in a pager, taking them from offline
 * data or online data. On each page the user can add text, recolour it, and place a picked photo
 * that can be dragged, pinch-zoomed and rotated. The user can then share the composed page as a
 * PNG or set that page's source image as the wallpaper. initViews wires every button and fills
 * pageItems together with the three per-page view arrays, and each handler indexes those arrays by
 * the pager's current position. A single matrix and one set of gesture fields serve every picked
 * image. DownloadWallpaperTask saves the current page's image to external storage, then decodes
 * that copy and gives it to WallpaperManager.
 */
package com.welvavo.mojjvideostatusapp.Wishmasteractivity;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import transformer.PageTransformerTwo;

import com.welvavo.mojjvideostatusapp.AbstractOther.BaseGuideActivity;
import com.welvavo.mojjvideostatusapp.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import adapter.WallpaperAdapter;
import colorpicker.ColorPickerDialog;
import colorpicker.ColorSwatch;

import config.AppConstants;
import data.WishData;
import imagepicker.ImagePicker;
import imagepicker.OnImagePickedListener;
import model.PageItem;
import model.WishEntry;
import model.WishItem;

/**
 * Hosts one editable page per matching wish image. pageLayouts, pageImages and textViews are
 * allocated in initViews to the page count and indexed everywhere by viewPager.getCurrentItem();
 * with no page the buttons do nothing.
 */
public class Wallpaper_activity extends BaseGuideActivity implements View.OnTouchListener {
    /**
     * The second filter key, matched against typeId in the offline branch and passed on to the
     * message list.
     */
    public String cid;
    /**
     * The filtered pages, one per adapter page. It stays null until initViews finds matching data.
     */
    public ArrayList<PageItem> pageItems;
    public LinearLayout sendButton;
    /**
     * Per-page containers. The send button renders the current one into the shared PNG.
     */
    public RelativeLayout[] pageLayouts;
    /**
     * The last colour picked, starting from the flamingo resource. It recolours only the current
     * page, but it is also the colour the picker opens with next time.
     */
    public int textColor;
    public String typedText;
    /**
     * The category filter used by both the offline and the online data.
     */
    public String id;
    /**
     * Created anew on each camera tap and null until the first one. The two result callbacks below
     * forward to it.
     */
    public ImagePicker imagePicker;
    public ViewPager viewPager;
    /**
     * The offline branch replaces this with the WishData.offlineItems list itself.
     */
    public ArrayList<WishItem> wishItems = new ArrayList<>();
    public String selectedText;
    /**
     * Copied into the text of every PageItem that gets built.
     */
    public String text1;
    /**
     * The view last touched. onTouch reassigns it on each event, so the matrix goes to whichever
     * image is being dragged.
     */
    public ImageView imageView;
    public TextView[] textViews;
    public ImageView[] pageImages;
    public LinearLayout wallButton;
    public LinearLayout cameraButton;
    public LinearLayout colorButton;

    /**
     * Routes results by request code. Code 101 is the message list opened from the text dialog,
     * and code 200 goes to the image picker.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result with no intent, for example when the user backs out of the list, leaves the
        // page unchanged.
        if (requestCode == 101 && intent != null) {

            this.selectedText = intent.getStringExtra("seltext");

            this.textViews[this.viewPager.getCurrentItem()].setText(this.selectedText);
            this.textViews[this.viewPager.getCurrentItem()].setVisibility(View.VISIBLE);
            // Refreshes the container and rebuilds its drawing cache after the text changes.
            this.pageLayouts[this.viewPager.getCurrentItem()].refreshDrawableState();
            this.pageLayouts[this.viewPager.getCurrentItem()].setDrawingCacheEnabled(true);
            this.pageLayouts[this.viewPager.getCurrentItem()].buildDrawingCache(true);

        }
        if (requestCode == 200) {
            this.imagePicker.handleActivityResult(resultCode, requestCode, intent);
        }
    }

    /**
     * Every permission result goes to the picker, so this relies on a camera tap having created
     * it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.imagePicker.handlePermission(requestCode, grantResults);
    }

    // touch modes of the picked image
    private static final int EMPTY_IMG = 0;
    private static final int MOVE_IMG = 1;
    private static final int ZOOM_IMG = 2;

    /**
     * The angle of the line between the two fingers, in degrees, taken when the second finger
     * lands. Rotation is measured from it.
     */
    public float previousAngle = 0;
    /**
     * Non-null only from the second finger's landing until the gesture ends. Only that null check
     * is ever read, and it enables rotation.
     */
    public float[] touchPoints = null;
    /**
     * matrix is the live transform and savedMatrix is a snapshot taken at gesture start. Each move
     * rebuilds from the snapshot, so the changes don't compound per event.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public PointF startPoint = new PointF();
    /**
     * The midpoint of the pinch, used as the centre for scaling.
     */
    public PointF midPoint = new PointF();
    public int mode = EMPTY_IMG;
    /**
     * The finger spacing when the second finger lands, which is the divisor for the scale factor.
     */
    public float oldDist = 1f;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        imageView = (ImageView) v;
        // Masking removes the pointer-index bits, so a second finger's down or up event matches
        // the constants below.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());
                mode = MOVE_IMG;
                touchPoints = null;

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);
                // When the fingers are 10 px apart or closer, the mode stays as it was (normally
                // MOVE_IMG), although touchPoints and the angle are still recorded.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    float x = event.getX(1);
                    // For example, fingers at (100,200) and (300,400) give a pinch centre of
                    // (200,300).
                    float midX = (event.getX(0) + x) / 2.0F;
                    float y = event.getY(1);
                    midPoint.set(midX, (event.getY(0) + y) / 2.0F);
                    mode = ZOOM_IMG;
                }

                touchPoints = new float[4];
                touchPoints[0] = event.getX(0);
                touchPoints[1] = event.getX(1);
                touchPoints[2] = event.getY(0);
                touchPoints[3] = event.getY(1);
                previousAngle = angle(event);

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            // ACTION_POINTER_UP ends the gesture even though one finger is still down. Moves then
            // do nothing until a finger goes down again.
            default:
                // any other action ends the gesture
                mode = EMPTY_IMG;
                touchPoints = null;
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE_IMG) {
                    matrix.set(savedMatrix);
                    // The offset is the total distance from the down point. Down at (100,200) and
                    // a move to (130,180) shift the snapshot by (30,-20).
                    matrix.postTranslate(event.getX() - startPoint.x,
                            event.getY() - startPoint.y);
                } else if (mode == ZOOM_IMG) {
                    // With three or more fingers, a move changes nothing.
                    if (event.getPointerCount() == 2) {
                        float newDist = spacing(event);
                        matrix.set(savedMatrix);
                        if (newDist > 10f) {
                            // The scale is relative to the spacing at pointer down. 100 px growing
                            // to 150 px gives 1.5, applied about midPoint.
                            float scal = newDist / oldDist;
                            matrix.postScale(scal, scal, midPoint.x, midPoint.y);
                        }
                        if (touchPoints != null) {
                            float rotation = angle(event);
                            // Rotates by the change in finger angle about the view's centre rather
                            // than the pinch centre. The integer halves mean a width of 301 gives
                            // 150. Going from 0° to 30° rotates the snapshot by 30°.
                            matrix.postRotate(rotation - previousAngle,
                                    imageView.getMeasuredWidth() / 2,
                                    imageView.getMeasuredHeight() / 2);
                        }
                    }
                }

                break;
        }
        imageView.setImageMatrix(matrix);

        return true;
    }

    /**
     * Returns the direction from the second pointer to the first, in degrees within (-180,180]. A
     * difference of (10,0) gives 0° and (0,10) gives 90°. A jump across ±180 shifts the difference
     * by 360, which is the same orientation. The event needs two pointers.
     */
    public final float angle(MotionEvent event) {

        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);

        double degrees = Math.toDegrees(radians);

        return (float) degrees;
    }

    /**
     * The straight-line distance between the first two pointers. A difference of (3,4) gives 5.
     */
    public final float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Draws the given view into an ARGB bitmap of its current size, writes it to the cache as a
     * PNG, and opens a share chooser for it.
     */
    public void saveImage(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        //write the bytes in file
        File cachePath = new File(getCacheDir(), "images");
        try {
            cachePath.mkdirs(); // don't forget to make the directory
            File file = new File(cachePath, "shared_image.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            // The authority must match a FileProvider declared under the package name plus
            // ".provider". The read-grant flag lets the receiving app open the content URI.
            Uri imageUri = FileProvider.getUriForFile(Wallpaper_activity.this, getPackageName() + ".provider", file);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/png");
            startActivity(shareIntent);
        } catch (IOException ex) {
            Toast.makeText(this, "Share failed", Toast.LENGTH_SHORT).show();
        }
    }
    public ArrayList<WishEntry> wishEntries = new ArrayList<>();

    @Override
    public void initViews() {

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        this.viewPager = (ViewPager) findViewById(R.id.vpager);
        this.id = getIntent().getExtras().getString("id");
        this.cid = getIntent().getExtras().getString("cid");
        this.sendButton = findViewById(R.id.llsend);
        this.text1 = getIntent().getExtras().getString("text1");
        this.colorButton = (LinearLayout) findViewById(R.id.colorbtn);
        this.wallButton = (LinearLayout) findViewById(R.id.wallbtn);
        this.cameraButton = (LinearLayout) findViewById(R.id.cam);
        ((LinearLayout) findViewById(R.id.textbtn)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (textViews == null || textViews.length == 0) return;
                Dialog dialog = new Dialog(Wallpaper_activity.this);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                View inflate = Wallpaper_activity.this.getLayoutInflater().inflate(R.layout.serchatdialog_new_added, null);
                dialog.setContentView(inflate);
                inflate.findViewById(R.id.addnew).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        final Dialog chooser = dialog; // the New Text / Existing Message dialog, hidden by the next line
                        Dialog dialog = new Dialog(Wallpaper_activity.this);
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        View inflate = Wallpaper_activity.this.getLayoutInflater().inflate(R.layout.serchatdialog_selecttext, null);
                        dialog.setContentView(inflate);
                        final EditText editText = (EditText) inflate.findViewById(R.id.edittext);
                        inflate.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                // The text is trimmed. Empty text is still set, and the view is
                                // still made visible.
                                Wallpaper_activity.this.typedText = editText.getText().toString().trim();

                                Wallpaper_activity.this.textViews[Wallpaper_activity.this.viewPager.getCurrentItem()].setText(Wallpaper_activity.this.typedText);
                                Wallpaper_activity.this.textViews[Wallpaper_activity.this.viewPager.getCurrentItem()].setVisibility(View.VISIBLE);
                                dialog.dismiss();
                                chooser.dismiss();
                            }
                        });
                        // Cancel closes only the input dialog and leaves the chooser open.
                        inflate.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                });
                // The chosen message comes back through onActivityResult with request code 101.
                inflate.findViewById(R.id.addexiciting).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        Intent intent = new Intent(Wallpaper_activity.this, WishMsg_list_activity.class);
                        intent.putExtra("id", Wallpaper_activity.this.id);
                        intent.putExtra("cid", Wallpaper_activity.this.cid);
                        Wallpaper_activity.this.startActivityForResult(intent, 101);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        this.textColor = ContextCompat.getColor(this, R.color.flamingo);
        this.colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (textViews == null || textViews.length == 0) return;
                // Sets the shared picker mode before the dialog opens.
                AppConstants.colorPickerMode = 3;
                ColorPickerDialog colorPickerDialog = ColorPickerDialog.newInstance(R.string.color_picker_default_title, Wallpaper_activity.this.getResources().getIntArray(R.array.default_rainbow), Wallpaper_activity.this.textColor, 5, 2, true);
                colorPickerDialog.listener = new ColorSwatch.ColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        // Stores the colour so the next picker opens preselected with it, and
                        // applies it only to the current page.
                        Wallpaper_activity.this.textColor = color;
                        Wallpaper_activity.this.textViews[Wallpaper_activity.this.viewPager.getCurrentItem()].setTextColor(Wallpaper_activity.this.textColor);
                    }
                };
                colorPickerDialog.show(Wallpaper_activity.this.getFragmentManager(), "color_dialog_test");
            }
        });
        this.wallButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The task reads pageItems, which the branches below assign when there is data.
                if (pageItems == null || pageItems.isEmpty()) return;
                new Wallpaper_activity.DownloadWallpaperTask().execute();
            }
        });
        // The online data is used only when a network is connected and WishData reports its data
        // as loaded. Otherwise the offline items are used.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (!isConnected || !WishData.dataLoaded) {
            this.wishItems = WishData.offlineItems;
            if (this.wishItems.size() == 0) {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {
                ArrayList<PageItem> wishPageItems = new ArrayList<>();
                for (int i = 0; i < this.wishItems.size(); i++) {
                    // An item is kept only when its categoryId equals id and its typeId equals
                    // cid. equals is called on the item's fields, so a null id or cid simply
                    // matches nothing.
                    if (this.wishItems.get(i).categoryId.equals(this.id) && this.wishItems.get(i).typeId.equals(this.cid)) {
                        PageItem pageItem = new PageItem();
                        pageItem.imageUrl = this.wishItems.get(i).imagePath;
                        pageItem.text = this.text1;
                        wishPageItems.add(pageItem);
                    }
                }
                this.pageItems = wishPageItems;
                // The arrays are sized to the filtered count, which can be zero even when the
                // source list isn't. The button guards check for that zero.
                this.pageLayouts = new RelativeLayout[wishPageItems.size()];
                this.pageImages = new ImageView[wishPageItems.size()];
                this.textViews = new TextView[wishPageItems.size()];
                this.viewPager.setAdapter(new WallpaperAdapter(this, wishPageItems));
                this.viewPager.setPageTransformer(true, new PageTransformerTwo());
                this.viewPager.refreshDrawableState();
            }
        } else {
            // Online entries are filtered by category and the fixed subId "wimg". cid plays no
            // part here.
            this.wishEntries = WishData.onlineImages;
            if (this.wishEntries.size() == 0) {
                Toast.makeText(this, "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {
                this.pageItems = new ArrayList<>();
                for (int i = 0; i < this.wishEntries.size(); i++) {
                    if (this.wishEntries.get(i).categoryId.equals(this.id) && this.wishEntries.get(i).subId.equals("wimg")) {
                        PageItem pageItem2 = new PageItem();
                        pageItem2.text = this.text1;
                        pageItem2.imageUrl = this.wishEntries.get(i).imageUrl;
                        this.pageItems.add(pageItem2);
                    }
                }
                this.pageLayouts = new RelativeLayout[this.pageItems.size()];
                this.textViews = new TextView[this.pageItems.size()];
                this.pageImages = new ImageView[this.pageItems.size()];
                this.viewPager.setAdapter(new WallpaperAdapter(this, this.pageItems));
                this.viewPager.setPageTransformer(true, new PageTransformerTwo());
                this.viewPager.refreshDrawableState();
            }
        }
        this.sendButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (pageLayouts == null || pageLayouts.length == 0) return;
                int page = Wallpaper_activity.this.viewPager.getCurrentItem();
                // The current page's container is rendered and shared.
                Wallpaper_activity.this.saveImage(Wallpaper_activity.this.pageLayouts[Wallpaper_activity.this.viewPager.getCurrentItem()]);
                // step the pager forward and back again to refresh the current page
                Wallpaper_activity.this.viewPager.setCurrentItem(Wallpaper_activity.this.viewPager.getCurrentItem() + 1);
                Wallpaper_activity.this.viewPager.setCurrentItem(page);
            }
        });
        this.cameraButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (pageImages == null || pageImages.length == 0) return;
                // A new picker replaces the previous one, so forwarded results always reach the
                // latest.
                Wallpaper_activity.this.imagePicker = new ImagePicker(Wallpaper_activity.this, null, new OnImagePickedListener() {

                    @Override
                    public void onImagePicked(Uri uri) {

                        // The picked photo goes into the current page's image view, which then
                        // takes touches. Its first touch applies the shared matrix, including any
                        // transform left from another page's photo.
                        Wallpaper_activity.this.pageImages[Wallpaper_activity.this.viewPager.getCurrentItem()].setImageURI(uri);
                        Wallpaper_activity.this.pageImages[Wallpaper_activity.this.viewPager.getCurrentItem()].setOnTouchListener(Wallpaper_activity.this);

                        Wallpaper_activity.this.pageImages[Wallpaper_activity.this.viewPager.getCurrentItem()].setVisibility(View.VISIBLE);

                    }
                });
                Wallpaper_activity.this.imagePicker.choosePicture(true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.wishactivity_wallpaper_activity;
    }

    /**
     * doInBackground runs on a worker thread and onPostExecute on the UI thread. No parameters are
     * used, the Bitmap result is always null, and the outcome travels through fileName, filePath
     * and failed.
     */
    public class DownloadWallpaperTask extends AsyncTask<String, String, Bitmap> {
        public String fileName;
        public String filePath;
        public boolean failed;

        @Override
        public Bitmap doInBackground(String... params) {
            // The current page is read when the task runs, not when the button was tapped.
            String imgurl = Wallpaper_activity.this.pageItems.get(Wallpaper_activity.this.viewPager.getCurrentItem()).imageUrl;


            try {
                URL url = new URL(imgurl);
                String[] parts = imgurl.split("/");
                // The file name is the last segment after '/', so "img/a1.jpg" gives "a1.jpg".
                this.fileName = parts[parts.length - 1];
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // The target is a folder named after app_name at the root of external storage. If
                // it can't be created or written, the error lands in a catch and sets failed.
                this.filePath = externalStorageDirectory.getPath() + "/" + Wallpaper_activity.this.getString(R.string.app_name);
                File file = new File(this.filePath);
                if (!file.exists()) {
                    file.mkdirs();
                    Log.v("", "inside mkdir");
                }
                File file2 = new File(file, this.fileName);
                // A bundled page's image is copied from the app's assets, the others downloaded.
                if (imgurl.startsWith("file:///android_asset/")) {
                    // Removes the asset prefix to get the asset path, copies over any earlier
                    // file, and returns with failed still false, so onPostExecute decodes the
                    // copy.
                    Files.copy(getAssets().open(imgurl.substring("file:///android_asset/".length())), file2.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    return null;
                }
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                InputStream inputStream = null;
                // With any code other than 200, inputStream stays null. The first read then
                // throws, the generic catch handles it, and failed is set.
                if (responseCode == 200) {
                    inputStream = httpURLConnection.getInputStream();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                // This is -1 when the server sends no length. It is only logged.
                int contentLength = httpURLConnection.getContentLength();
                byte[] buffer = new byte[1024];
                int downloadedSize = 0;
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream, which ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                    downloadedSize += read;
                    StringBuilder sb = new StringBuilder();
                    sb.append("downloadedSize:");
                    sb.append(downloadedSize);
                    sb.append("totalSize:");
                    sb.append(contentLength);
                    Log.i("Progress:", sb.toString());
                }
                fileOutputStream.close();
                Log.d("test", "Image Saved in sdcard..");
            } catch (IOException e) {
                // Each failure path sets failed, so onPostExecute shows the failure toast and
                // leaves the wallpaper unchanged.
                failed = true;
                e.printStackTrace();
            }
            catch (Exception e) {
                failed = true;
                e.printStackTrace();
            }

            return null;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            WallpaperManager instance = WallpaperManager.getInstance(Wallpaper_activity.this);
            if (failed) {
                Toast.makeText(Wallpaper_activity.this, "Wallpaper Not Set.", Toast.LENGTH_SHORT).show();
                return;
            }
            try {


                // Rebuilds the saved file's path from the task's fields and reads it through the
                // FileProvider. That requires the provider's configured paths to cover the
                // external folder.
                Bitmap decodeStream = BitmapFactory.decodeStream(Wallpaper_activity.this.getContentResolver().openInputStream(FileProvider.getUriForFile(Wallpaper_activity.this, getPackageName() + ".provider", new File(this.filePath + "/" + this.fileName))));
                // Replaces the system wallpaper with the decoded image.
                instance.setBitmap(decodeStream);
                Toast.makeText(Wallpaper_activity.this, "Wallpaper Set Successfully.", Toast.LENGTH_SHORT).show();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the background work starts.
            Toast.makeText(Wallpaper_activity.this, "Please Wait..", Toast.LENGTH_SHORT).show();
        }
    }
}
