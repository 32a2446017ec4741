// Stand-in for the AppLovin MAX banner listener type: only the member that the stand-in MaxAdView calls.
package com.applovin.mediation;

/**
 * AppLovin's interface also declares load, display, click, expand and collapse callbacks.
 */
public interface MaxAdViewAdListener {

    void onAdLoadFailed(String adUnitId, MaxError error);
}
