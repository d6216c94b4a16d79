package com.google.android.gms.ads;

/**
 * Ad service stand-in (the ads SDK is not rebuilt here):
 * callbacks for an ad request; no ad ever fills.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
