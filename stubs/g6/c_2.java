// Stand-in for the consent SDK's consent information, which the app calls under this name: no
// consent is required here, so every update succeeds at once.
package g6;

import android.app.Activity;

public class c_2 {

    public interface SuccessListener {
        void a();
    }

    public interface FailureListener {
        void a(e_2 formError);
    }

    private boolean updated;

    /** Updates the consent information for the parameters and answers the success listener. */
    public void a(Activity activity, d_2 parameters, SuccessListener success, FailureListener failure) {
        updated = true;
        success.a();
    }

    /** Whether ads may be requested: true once an update has succeeded. */
    public boolean b() {
        return updated;
    }
}
