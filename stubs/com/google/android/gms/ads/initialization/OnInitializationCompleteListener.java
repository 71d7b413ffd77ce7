// Stand-in for the Mobile Ads SDK, which no registry serves here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
