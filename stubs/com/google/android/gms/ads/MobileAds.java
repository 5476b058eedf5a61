// Stand-in for the mobile ads SDK's entry point, which the app calls under this name; no ad
// network is reached here.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** Starts the ad service. */
    public static void a(Context context) {
    }
}
