// Stand-in for the consent SDK's consent form: only its dismissed listener is used here.
package com.google.android.ump;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
