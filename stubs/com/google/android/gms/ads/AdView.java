// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms:play-services-ads), which no
// reachable registry serves. There is no ad network here: a loaded banner shows a plain placeholder
// colour, and destroy clears it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#FFB300");

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // The colour appears at once; the library fetches an ad asynchronously.
        setBackgroundColor(PLACEHOLDER_COLOR);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        setBackground(null);
    }
}
