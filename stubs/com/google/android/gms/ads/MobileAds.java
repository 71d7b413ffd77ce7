// Stand-in for the Mobile Ads SDK, which no registry serves here: there is no ad service to start.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls the listener at once, before returning, unlike the SDK, which reports completion
        // later.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
