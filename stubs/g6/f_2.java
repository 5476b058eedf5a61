// Stand-in for the consent SDK's entry point, which the app calls under this name: no consent
// form is needed here, so none is shown.
package g6;

import android.app.Activity;
import android.content.Context;

public class f_2 {

    public interface DismissedListener {
        void a(e_2 formError);
    }

    /** The consent information. */
    public static c_2 a(Context context) {
        return new c_2();
    }

    /** Shows the consent form when one is required; answers the listener with no error. */
    public static void b(Activity activity, DismissedListener listener) {
        listener.a(null);
    }
}
