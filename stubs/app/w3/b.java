// Stands in for the image picker library's result callback (w3.b): receives the picked image.
package w3;

import android.net.Uri;

public interface b {
    void a(Uri uri);
}
