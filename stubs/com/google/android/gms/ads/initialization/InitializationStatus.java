// Stand-in for the Mobile Ads SDK, which no registry serves here: the status handed to the listener.
package com.google.android.gms.ads.initialization;

/**
 * Declares no methods, unlike the SDK's getAdapterStatusMap.
 */
public interface InitializationStatus {
}
