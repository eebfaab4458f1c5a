// Stand-in for Google Mobile Ads' AdView, which no registry here serves: a plain placeholder
// that shows "Ad" where the banner goes once an ad is requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * loadAd only sets the text "Ad" at once and ignores the request. The real AdView, a ViewGroup
     * rather than a TextView, fetches a banner over the network in the background.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
