/*
 * Starts MainActivity with the launcher intent and checks what the start leaves in place: the App
 * application class, Claves as the class registered with GDPRListener, and the banner slot and
 * start button in the layout.
 */
package com.pro.booster.volume.phone.sound;

import android.content.Intent;

import com.appnext.sdk.nets.gdpr.GDPRListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
    }

    @Test
    public void launcherOpensMainThroughTheApplication() {
        // The package manager resolves the launcher activity from the manifest, so the start uses
        // the same intent the launcher would.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        assertTrue(main.getApplication() instanceof App);
        // The class registered for consent during the app's start.
        assertEquals(Claves.class, GDPRListener.getRegister(main).clazz());
        assertNotNull(main.findViewById(R.id.hueco_banner));
        assertNotNull(main.findViewById(R.id.bt_start));
    }
}
