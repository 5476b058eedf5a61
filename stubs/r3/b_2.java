// Stand-in for the mobile ads SDK's interstitial load callback, which the app calls under this
// name.
package r3;

import g3.j_2;

public interface b_2 {

    /** The load failed. */
    void a(j_2 loadAdError);

    /** The ad loaded. */
    void b(a_2 ad);
}
