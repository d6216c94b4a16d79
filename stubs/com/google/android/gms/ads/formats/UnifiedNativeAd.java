package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/**
 * Ad service stand-in (the ads SDK is not rebuilt here):
 * a unified native ad. None is ever loaded.
 */
public abstract class UnifiedNativeAd extends NativeAd {
    public abstract VideoController getVideoController();

    public abstract String getPrice();

    public abstract String getStore();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
