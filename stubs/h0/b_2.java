// Stand-in for androidx.core's ActivityCompat, which the app calls under this name; it hands on
// to the real one.
package h0;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class b_2 {

    public static void q(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
