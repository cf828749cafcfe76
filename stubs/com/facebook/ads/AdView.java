// Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: no ad ever loads. A banner is an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }
}
