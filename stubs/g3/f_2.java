// Stand-in for the mobile ads SDK's ad request, which the app calls under this name.
package g3;

public class f_2 {

    /** Builder: c() builds the request. */
    public static class a_2 {
        public f_2 c() {
            return new f_2();
        }
    }
}
