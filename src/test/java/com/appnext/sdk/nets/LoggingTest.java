/*
 * Checks that two kinds of error reach the listener set on LogUtils in the order they occur: an
 * exception a screen catches itself, and an error RxJava cannot deliver.
 */
package com.appnext.sdk.nets;

import com.appnext.sdk.nets.util.LogUtils;
import com.pro.booster.volume.phone.sound.InformaActivity;
import com.pro.booster.volume.phone.sound.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import unnamed.Harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.consent();
    }

    @Test
    public void caughtAndLostErrorsReachTheLogListener() {
        InformaActivity screen = Robolectric.buildActivity(InformaActivity.class).setup().get();
        List<Exception> logged = new ArrayList<>();
        LogUtils.getInstance().setListener(logged::add);

        // Giving setBanner a button's id in place of the banner slot makes the cast fail; the
        // ClassCastException is logged instead of thrown.
        screen.setBanner(R.id.bt_ok);
        assertEquals(1, logged.size());
        assertTrue(logged.get(0) instanceof ClassCastException);

        Exception lost = new Exception("lost");
        // RxJavaPlugins.onError sends the error to the global handler, which may wrap it, so the
        // loop walks the cause chain to find the original.
        RxJavaPlugins.onError(lost);
        assertEquals(2, logged.size());
        Throwable cause = logged.get(1);
        while (cause != null && cause != lost) {
            cause = cause.getCause();
        }
        assertSame(lost, cause);
    }
}
