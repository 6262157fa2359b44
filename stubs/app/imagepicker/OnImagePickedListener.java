// Stands in for the image picker library's result callback: receives the picked image.
package imagepicker;

import android.net.Uri;

public interface OnImagePickedListener {
    void onImagePicked(Uri uri);
}
