// Stand-in for the consent SDK's consent information: no consent is required here, so every
// update succeeds at once.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private boolean updated;

    /** Updates the consent information for the parameters and answers the success listener. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // The parameters are ignored and failure is never called; the SDK fetches the consent
        // status over the network and can fail.
        updated = true;
        success.onConsentInfoUpdateSuccess();
    }

    /** Whether ads may be requested: true once an update has succeeded. */
    public boolean canRequestAds() {
        return updated;
    }
}
