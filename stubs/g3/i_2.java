// Stand-in for the mobile ads SDK's full-screen content callback, which the app calls under this
// name.
package g3;

public interface i_2 {

    /** The ad failed to show. */
    void c(a_2 adError);

    /** The ad was shown. */
    void e();

    /** The ad was dismissed. */
    void b();
}
