/*
 * Logs failed banner loads as warnings tagged with the runtime class's simple name, so each empty
 * subclass logs under its own tag.
 */
package ads;

import android.util.Log;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

/**
 * Logs what the banner's ad view tells it under its own class name.
 */
public class BannerAdListenerOne implements MaxAdViewAdListener {

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.w(getClass().getSimpleName(), "Ad load failed for " + adUnitId + ": " + error.getMessage());
    }
}
