// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad ever loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
    }

    /**
     * Listener never called, unlike the SDK.
     */
    public void loadAds(NativeAd.MediaCacheFlag flag) {
    }
}
