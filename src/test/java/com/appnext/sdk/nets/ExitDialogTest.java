/*
 * Robolectric tests of the exit dialog that MainActivity shows on the back key and that
 * BaseAppNext.exitApp shows for a caller, and of the hooks that run when the activity is
 * destroyed. Each test starts from Harness.reset with consent stored. The caller listener writes
 * each answer into one list, so the last assertion checks both which callbacks ran and their
 * order. Dialogs and their countdown run on the main looper, so the tests idle it or advance its
 * clock before each check.
 */
package com.appnext.sdk.nets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.appnext.sdk.nets.util.DialogHelper;
import com.pro.booster.volume.phone.sound.InformaActivity;
import com.pro.booster.volume.phone.sound.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdController;
import unnamed.Harness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty in each one.
     */
    private final List<String> calls = new ArrayList<>();
    private final DialogHelper.DialogListener caller = new DialogHelper.DialogListener() {
        public void positive() {
            calls.add("positive");
        }

        public void negative() {
            calls.add("negative");
        }
    };

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.consent();
    }

    /**
     * Idling first lets a dialog posted to the main looper be shown before it is fetched; the cast
     * expects the support AlertDialog.
     */
    private static AlertDialog latest() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The idle after the click runs the dismissal and any callback queued on the looper before the
     * caller asserts.
     */
    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backAsksToExitCountsDownAndHandsOverToTheCaller() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Down and up together make a full back press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = latest();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Button yes = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // The Yes button counts down 3, 2, 1, one step per virtual second, and stays disabled
        // until all three seconds have passed.
        for (String count : new String[]{"3...", "2...", "1..."}) {
            assertEquals(count, yes.getText().toString());
            assertFalse(yes.isEnabled());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(yes.isEnabled());
        // No on the back-key dialog keeps the activity open, and it does not reach the caller: the
        // single "negative" in the final list comes from the call below.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        BaseAppNext.exitApp(main, caller);
        click(latest(), DialogInterface.BUTTON_NEGATIVE);

        // This flag is only present for the positive path, which must remove it.
        main.getSharedPreferences("startapp_prefs_file", Context.MODE_PRIVATE).edit().putBoolean("failedSync", true).commit();
        BaseAppNext.exitApp(main, caller);
        dialog = latest();
        // Three virtual seconds end the countdown, so the positive button is enabled before the
        // click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(main.getSharedPreferences("startapp_prefs_file", Context.MODE_PRIVATE).contains("failedSync"));
        assertEquals("[negative, positive]", calls.toString());
    }

    @Test
    public void destroyRunsItsHookAndDismissesTheExitDialog() {
        List<String> hook = new ArrayList<>();
        // The hook is a static on BaseAppNext, which Harness.reset clears before the next test.
        BaseAppNext.listener = () -> hook.add("destroy");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BaseAppNext.exitApp(controller.get(), caller);
        AlertDialog dialog = latest();
        assertTrue(dialog.isShowing());
        // Destroying the activity must both run the hook and dismiss the dialog that is still
        // open.
        controller.pause().stop().destroy();
        assertEquals("[destroy]", hook.toString());
        assertFalse(dialog.isShowing());

        InformaActivity screen = Robolectric.buildActivity(InformaActivity.class).setup().get();
        // Opening InformaActivity counts one ad request, and cleanCounter sets the count back to
        // zero.
        assertEquals(1, AdController.getInstance(screen).requestCount);
        BaseAppNext.cleanCounter(screen);
        assertEquals(0, AdController.getInstance(screen).requestCount);
    }
}
