// Stand-in for the mobile ads SDK's interstitial ad, which the app calls under this name: every
// load succeeds at once and showing it shows nothing; no ad network is reached here.
package r3;

import android.app.Activity;
import android.content.Context;

import g3.f_2;
import g3.i_2;

public class a_2 {

    private i_2 callback;

    /** Loads an interstitial and answers the load callback. */
    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    /** Sets the callback that hears the ad shown and dismissed. */
    public void c(i_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity; it is dismissed at once. */
    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
