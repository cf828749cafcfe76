// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad ever loads. A banner is an empty frame, which takes no room.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    /**
     * Ignores the placement id and size the SDK's banner requests with.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
