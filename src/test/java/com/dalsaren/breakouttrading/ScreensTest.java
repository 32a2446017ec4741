/*
 * Starts each of Activity2 through Activity10 under Robolectric and checks that the content view's
 * second child is a MaxAdView banner, full width at the bottom, banner_height tall and white.
 * Because the stub view fails every load, each screen's listener must log exactly one failure
 * naming its ad unit ID, under its own class's tag. After the screen is destroyed, a further load
 * must log nothing more.
 */
package com.dalsaren.breakouttrading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Each row holds the screen class, the log tag expected (the listener subclass's simple name)
     * and the ad unit ID that the failure message must contain; Activity2 to 6 use the TWO ID,
     * Activity7 to 10 the ONE ID, and Activity10 the base listener.
     */
    private static final Object[][] SCREENS = {
            {Activity2.class, "BannerAdListenerTwo", "YOUR_BANNER_AD_UNIT_ID_TWO"},
            {Activity3.class, "BannerAdListenerThree", "YOUR_BANNER_AD_UNIT_ID_TWO"},
            {Activity4.class, "BannerAdListenerFour", "YOUR_BANNER_AD_UNIT_ID_TWO"},
            {Activity5.class, "BannerAdListenerFive", "YOUR_BANNER_AD_UNIT_ID_TWO"},
            {Activity6.class, "BannerAdListenerSix", "YOUR_BANNER_AD_UNIT_ID_TWO"},
            {Activity7.class, "BannerAdListenerSeven", "YOUR_BANNER_AD_UNIT_ID_ONE"},
            {Activity8.class, "BannerAdListenerEight", "YOUR_BANNER_AD_UNIT_ID_ONE"},
            {Activity9.class, "BannerAdListenerNine", "YOUR_BANNER_AD_UNIT_ID_ONE"},
            {Activity10.class, "BannerAdListenerOne", "YOUR_BANNER_AD_UNIT_ID_ONE"},
    };

    @Test
    public void eachScreenShowsItsBannerAtTheBottomAndItsListenerLogsTheFailedLoad() {
        for (Object[] screen : SCREENS) {
            String name = ((Class<?>) screen[0]).getSimpleName();
            // Drops the previous screen's logs, so the count below covers only this screen.
            ShadowLog.clear();
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(((Class<?>) screen[0]).asSubclass(Activity.class)).setup();
            Activity activity = controller.get();

            ViewGroup content = activity.findViewById(android.R.id.content);
            assertEquals(name, 2, content.getChildCount());
            // Index 1: the banner is expected to follow exactly one other view in the content
            // frame.
            View banner = content.getChildAt(1);
            assertTrue(name, banner instanceof MaxAdView);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
            assertEquals(name, ViewGroup.LayoutParams.MATCH_PARENT, params.width);
            // Compares with the pixel size of R.dimen.banner_height under this activity's
            // resources.
            assertEquals(name, activity.getResources().getDimensionPixelSize(R.dimen.banner_height), params.height);
            assertEquals(name, Gravity.BOTTOM, params.gravity);
            // The cast throws a ClassCastException if the background is not a plain color
            // drawable.
            assertEquals(name, Color.WHITE, ((ColorDrawable) banner.getBackground()).getColor());

            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag((String) screen[1]);
            // Exactly one entry: a second would mean a second load reached a listener with this
            // tag.
            assertEquals(name, 1, logs.size());
            assertTrue(name, logs.get(0).msg.contains("failed for " + screen[2]));

            // A destroyed screen's banner is destroyed with it and reports to its listener no more.
            controller.destroy();
            ((MaxAdView) banner).loadAd();
            // Still one entry: the load after destroy reached no listener.
            assertEquals(name, 1, ShadowLog.getLogsForTag((String) screen[1]).size());
        }
    }
}
