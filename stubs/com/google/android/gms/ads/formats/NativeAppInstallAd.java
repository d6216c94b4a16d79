package com.google.android.gms.ads.formats;

/**
 * Ad service stand-in (the ads SDK is not rebuilt here):
 * an app-install native ad. None is ever loaded.
 */
public abstract class NativeAppInstallAd extends NativeAd {
    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
