// Stand-in for the AppLovin MAX banner view, which no registry here serves. It contacts no network:
// there is no ad to be had, so every load fails and says so to the listener, until the view is destroyed.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {

    private final String adUnitId;

    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once, synchronously; AppLovin's MaxAdView requests an ad and calls back later.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoadFailed(adUnitId, () -> "No ad available for " + adUnitId);
        }
    }

    public void destroy() {
        listener = null;
    }
}
