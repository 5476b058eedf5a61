// Stand-in for the mobile ads SDK's entry point; no ad network is reached here.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * initialize has an empty body here, whereas the SDK's starts the ad service.
 */
public class MobileAds {

    /** Starts the ad service. */
    public static void initialize(Context context) {
    }
}
