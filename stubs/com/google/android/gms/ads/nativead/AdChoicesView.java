// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the ad choices view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) {
        super(context);
    }
}
