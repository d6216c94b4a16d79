package com.google.android.gms.ads;

/**
 * Ad service stand-in (the ads SDK is not rebuilt here):
 * an ad request, which carries nothing.
 */
public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
