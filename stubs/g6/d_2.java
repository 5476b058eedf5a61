// Stand-in for the consent SDK's request parameters, which the app calls under this name.
package g6;

public class d_2 {

    /** Builder: b(boolean) tags the user as under the age of consent, a() builds. */
    public static class a_2 {
        public a_2 b(boolean underAgeOfConsent) {
            return this;
        }

        public d_2 a() {
            return new d_2();
        }
    }
}
