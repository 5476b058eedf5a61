// Stand-in for androidx.core's ContextCompat, which the app calls under this name; it hands on
// to the real one.
package j0;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 {

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
