// Stands in for the image picker library: opens the system image chooser (gallery, and the camera
// when asked) and hands the picked image's Uri to an OnImagePickedListener.
package imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImagePicker {
    public static final int REQUEST_CODE = 200;

    public Activity activity;
    public OnImagePickedListener callback;
    public boolean includeCamera;

    /** The middle argument is not used; the callers pass null. */
    public ImagePicker(Activity activity, Object unused, OnImagePickedListener callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** Starts the chooser, or first asks for storage access where reading picked files needs it. */
    public void choosePicture(boolean includeCamera) {
        this.includeCamera = includeCamera;
        if (Build.VERSION.SDK_INT < 33 && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        Intent chooser = Intent.createChooser(pick, "Select Image");
        if (includeCamera) {
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        }
        activity.startActivityForResult(chooser, REQUEST_CODE);
    }

    /** Passes a picked image to the callback; a camera shot comes back as a thumbnail, saved to the cache first. */
    public void handleActivityResult(int resultCode, int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(activity.getCacheDir(), "camera_image.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                uri = Uri.fromFile(file);
            } catch (IOException e) {
                return;
            }
        }
        if (uri != null) {
            callback.onImagePicked(uri);
        }
    }

    /** After the permission question: starts the chooser when access was granted. */
    public void handlePermission(int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            choosePicture(includeCamera);
        }
    }
}
