// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the media asset's view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
