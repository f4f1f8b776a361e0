// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the value of a paid event.
package com.google.android.gms.ads;

public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
