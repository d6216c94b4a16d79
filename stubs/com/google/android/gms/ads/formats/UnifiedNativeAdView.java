package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ad service stand-in (the ads SDK is not rebuilt here):
 * the frame of a unified native ad.
 */
public class UnifiedNativeAdView extends NativeAdView {
    private View priceView, storeView;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view is dropped, while the SDK keeps it and returns it from getMediaView.
     */
    public void setMediaView(MediaView view) {
    }

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View view) {
        priceView = view;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setStoreView(View view) {
        storeView = view;
    }
}
