// Stand-in for the Google Mobile Ads SDK, which is not rebuilt here: no ad ever loads.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Device id ignored, unlike the SDK.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
