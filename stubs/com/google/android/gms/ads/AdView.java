// Stand-in for the ads library's banner view: an empty View for layouts; loading a request shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Load a banner: the stand-in has none to fetch
    public void loadAd(AdRequest request) {
    }
}
