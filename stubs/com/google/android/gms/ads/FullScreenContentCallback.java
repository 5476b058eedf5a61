// Stand-in for the mobile ads SDK's full-screen content callback.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    /**
     * These are abstract here, so every listener must override all three; the SDK gives them empty
     * bodies.
     */
    public abstract void onAdFailedToShowFullScreenContent(AdError adError);

    public abstract void onAdShowedFullScreenContent();

    public abstract void onAdDismissedFullScreenContent();
}
