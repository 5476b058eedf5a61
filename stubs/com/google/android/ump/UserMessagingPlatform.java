// Stand-in for the consent SDK's entry point: no consent form is needed here, so none is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation();
    }

    /** Shows the consent form when one is required; answers the listener with no error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // No form is ever shown here, whereas the SDK shows one when consent is required.
        listener.onConsentFormDismissed(null);
    }
}
