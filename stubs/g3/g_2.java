// Stand-in for the mobile ads SDK's banner size, which the app calls under this name.
package g3;

import android.content.Context;

public class g_2 {

    private final int width;

    private g_2(int width) {
        this.width = width;
    }

    /** A banner size as wide as widthDp. */
    public static g_2 a(Context context, int widthDp) {
        return new g_2(widthDp);
    }

    public int getWidth() {
        return width;
    }
}
