/*
 * Walks the app's screens through their buttons and back keys, and checks which screen holds
 * BaseAppNext's interstitial listener when screens are destroyed late. follow pops the next
 * started intent, checks that the old screen finished, and builds the new screen from that same
 * intent.
 */
package com.pro.booster.volume.phone.sound;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.appnext.sdk.nets.BaseAppNext;

import unnamed.Harness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Checks that from opened to and closed itself, then opens to as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> to) {
        // Taking the started intent removes it from the queue, so each follow consumes exactly one
        // start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
        // The new screen is built from the captured intent, so it sees the same extras a real
        // start would.
        return Robolectric.buildActivity(to, next).setup().get();
    }

    @Test
    public void buttonsLeadOnAndBackGoesToTheParent() throws Exception {
        Harness.reset();
        // VolActivity plays music from a raw resource, and ShadowMediaPlayer needs that source
        // registered first.
        VolTest.registerMusic();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.bt_start).performClick();
        Activity info = follow(main, InformaActivity.class);
        info.findViewById(R.id.bt_ok).performClick();
        Activity menu = follow(info, MenuActivity.class);
        menu.findViewById(R.id.bt_volume).performClick();
        Activity vol = follow(menu, VolActivity.class);
        // A key down alone is enough to go back from VolActivity to the menu.
        vol.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        menu = follow(vol, MenuActivity.class);
        menu.findViewById(R.id.bt_adjust).performClick();
        Activity ajustes = follow(menu, AjustesActivity.class);
        ajustes.onBackPressed();
        menu = follow(ajustes, MenuActivity.class);
        menu.onBackPressed();
        info = follow(menu, InformaActivity.class);
        info.onBackPressed();
        main = follow(info, MainActivity.class);

        // Back on the first screen opens the exit dialog instead of finishing.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals("Do you want to Exit?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aScreenDestroyedAfterTheNextOneOpensLeavesItTheListener() throws Exception {
        Harness.reset();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.bt_start).performClick();
        InformaActivity info = follow(main.get(), InformaActivity.class);
        // MainActivity is destroyed only after InformaActivity opened, and the listener must stay
        // with the newer screen.
        main.pause().stop().destroy();
        assertSame(info, BaseAppNext.sInterstitialListener);

        // A fresh InformaActivity, separate from the one above, repeats the same check one step
        // further on.
        ActivityController<InformaActivity> shown = Robolectric.buildActivity(InformaActivity.class).setup();
        shown.get().findViewById(R.id.bt_ok).performClick();
        MenuActivity menu = follow(shown.get(), MenuActivity.class);
        shown.pause().stop().destroy();
        assertSame(menu, BaseAppNext.sInterstitialListener);
    }
}
