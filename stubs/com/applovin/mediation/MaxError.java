// Stand-in for the AppLovin MAX error type: only the member that the banner listeners call.
package com.applovin.mediation;

/**
 * AppLovin's MaxError also has getCode and more.
 */
public interface MaxError {

    String getMessage();
}
