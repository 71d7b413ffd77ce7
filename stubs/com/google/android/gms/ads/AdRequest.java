// Stand-in for the Mobile Ads SDK, which no registry serves here: a request that no service answers.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * The device id is ignored, unlike the SDK, which registers the device for test ads.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
