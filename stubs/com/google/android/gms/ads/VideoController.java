package com.google.android.gms.ads;

/**
 * Ad service stand-in (the ads SDK is not rebuilt here):
 * the video of a native ad.
 */
public abstract class VideoController {
    /**
     * Abstract here, though the SDK's VideoController is a concrete class.
     */
    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
