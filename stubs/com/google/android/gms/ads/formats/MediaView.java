package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Ad service stand-in (the ads SDK is not rebuilt here):
 * the view that would play an ad's video.
 */
public class MediaView extends FrameLayout {
    /**
     * Unlike the SDK, there is no MediaView(Context) constructor.
     */
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
