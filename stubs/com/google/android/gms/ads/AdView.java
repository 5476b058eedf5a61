// Stand-in for the mobile ads SDK's banner view: it keeps its unit id and size and marks itself
// loaded; no ad network is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import g3.f_2;
import g3.g_2;

public class AdView extends View {

    private String adUnitId;
    private g_2 adSize;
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

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public g_2 getAdSize() {
        return adSize;
    }

    /** Loads an ad for the request. */
    public void b(f_2 request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
