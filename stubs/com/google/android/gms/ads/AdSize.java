// Stand-in for the mobile ads SDK's banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** A banner size as wide as widthDp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The context is ignored and only the width is kept, with no height; the SDK also works
        // out a height for the device.
        return new AdSize(widthDp);
    }

    public int getWidth() {
        return width;
    }
}
