// Stand-in for the consent SDK's request parameters.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAgeOfConsent) {
            // The flag is dropped here, whereas the SDK sends it with the request.
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
