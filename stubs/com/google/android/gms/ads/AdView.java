// Stand-in for the mobile ads SDK's banner view: it keeps its unit id and size and marks itself
// loaded; no ad network is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    private String adUnitId;
    private AdSize adSize;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        // The request is ignored and nothing is fetched; the SDK's AdView requests an ad over the
        // network.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
