package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ad service stand-in (the ads SDK is not rebuilt here):
 * a full-screen ad that never loads, so isLoaded is
 * always false, show does nothing and the listener is never called.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    /**
     * The id is dropped, while the SDK throws IllegalStateException when it is set a second time.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
