/*
 * Robolectric tests of SplashActivity when no ad appears. Each test sets the static
 * SplashActivity.sPendingCallback, builds the activity and records every callback as a string. It
 * then checks the order of show and close, and that the activity is finishing after main-looper
 * time passes or after back is pressed.
 */
package com.ly.child.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final List<String> mEvents = new ArrayList<>();

    private SplashActivity startSplashThatShowsNoAd() {
        // Assigned before buildActivity, so the callback is already in place when setup() drives
        // the activity's lifecycle.
        SplashActivity.sPendingCallback = new SplashCallback() {
            @Override
            public void onShow(SplashBridge bridge) {
                mEvents.add("show");
            }

            @Override
            public void onFail() {
                mEvents.add("fail");
            }

            @Override
            public void onClose() {
                mEvents.add("close");
            }
        };
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void splashWithoutAnAdClosesAfterItsTimeout() {
        SplashActivity splash = startSplashThatShowsNoAd();
        // After 4 s only show has fired. One more second (5 s in all) makes the activity finish
        // and report close, so the timeout falls after 4 s and by 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("show"), mEvents);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertEquals(List.of("show", "close"), mEvents);
    }

    @Test
    public void backClosesTheSplash() {
        SplashActivity splash = startSplashThatShowsNoAd();
        // Back alone, with no looper time passing, is enough to finish the activity and report
        // close.
        splash.onBackPressed();
        assertTrue(splash.isFinishing());
        assertEquals(List.of("show", "close"), mEvents);
    }
}
