/*
 * Tests when SplashLoading closes: after a six-second timeout that still runs across a rotation,
 * or as soon as an interstitial loads and is shown. setUp sends RxJava's new-thread and
 * computation schedulers to one TestScheduler, so timers only fire when a test advances it.
 * tearDown restores the default schedulers so that other test classes run on real time.
 */
package com.appnext.sdk.nets;


import com.appnext.sdk.nets.Identity.InterstitialListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import unnamed.Harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The virtual clock that both scheduler hooks return.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> clock);
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setNewThreadSchedulerHandler(null);
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void closesAfterSixSecondsAlsoAfterARotation() {
        ActivityController<SplashLoading> controller = Robolectric.buildActivity(SplashLoading.class).setup();
        SplashLoading first = controller.get();
        // Five seconds is one short of the timeout, so the first instance must still be open.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(first.isFinishing());

        // Recreating gives a new instance, and one more second brings the total to six. The splash
        // finishing then shows that the countdown carried over instead of starting again.
        SplashLoading rotated = controller.recreate().get();
        assertNotSame(first, rotated);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(rotated.isFinishing());
    }

    @Test
    public void closesWhenAnInterstitialLoadsAndShowsIt() throws Exception {
        // One interstitial placement, admob. Consent is not stored in this class.
        Harness.serveSettings("{\"interstitialPubs\":[{\"placementId\":\"admob\",\"priority\":1}]}");
        List<String> shown = new ArrayList<>();
        BaseAppNext.sInterstitialListener = new InterstitialListener() {
            public void onAdShow(String placementID) { shown.add(placementID); }
            public void onAdClose(String placementID) { }
            public void onAdError(String placementID, Exception e) { }
            public void onAdLoaded(String placementID) { }
        };
        SplashLoading splash = Robolectric.buildActivity(SplashLoading.class).setup().get();
        // Waits up to 10 s of real time while the main looper idles, because loading the ad runs
        // on background threads.
        Harness.await(splash::isFinishing);
        assertTrue(splash.isFinishing());
        assertEquals("[admob]", shown.toString());
    }
}
