/*
 * Inflates activity_4, builds a banner ad view with BannerAdListenerFour, sizes and attaches it to
 * the content root, then requests an ad.
 */
package com.dalsaren.breakouttrading;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;

import ads.BannerAdListenerFour;

public class Activity4 extends AppCompatActivity {

    public MaxAdView adView;

    @Override
    public final void onCreate(final Bundle bundle) {

        super.onCreate(bundle);

        setContentView(R.layout.activity_4);


        adView = new MaxAdView("YOUR_BANNER_AD_UNIT_ID_TWO", this);

        adView.setListener(new BannerAdListenerFour());

        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx, 80));
        adView.setBackgroundColor(Color.WHITE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(adView);

        adView.loadAd();

    }

    @Override
    public final void onDestroy() {

        // Destroyed before super.onDestroy, so the view is released while the activity is still
        // finishing its own teardown.
        adView.destroy();

        super.onDestroy();

    }
}
