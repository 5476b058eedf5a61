// Stand-in for the mobile ads SDK's interstitial ad: every load succeeds at once and showing it
// shows nothing; no ad network is reached here.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {

    private FullScreenContentCallback callback;

    /** Loads an interstitial and answers the load callback. */
    public static void load(Context context, String adUnitId, AdRequest request,
            InterstitialAdLoadCallback loadCallback) {
        loadCallback.onAdLoaded(new InterstitialAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity; it is dismissed at once. */
    public void show(Activity activity) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            // Dismissed at once without showing anything, whereas the SDK waits for the user to
            // close the ad.
            callback.onAdDismissedFullScreenContent();
        }
    }
}
