/*
 * Robolectric tests of the consent flow on first start. On a fresh start, the consent dialog shows
 * one privacy-policy link and a close button, and a second preLoad adds no dialog. Ok stores
 * "GDPR" and opens SplashLoading. With consent already stored, the start shows no dialog, creates
 * the JobManager and opens the splash, and a later start opens nothing.
 */
package com.appnext.sdk.nets;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.appnext.sdk.nets.event.Register;
import com.evernote.android.job.JobManager;
import com.pro.booster.volume.phone.sound.App;
import com.pro.booster.volume.phone.sound.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Harness;
import unnamed.PreferenceMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Before
    public void setUp() throws Exception {
        // This runs before every test, so both tests start from the reset state rather than from
        // what the other one left behind.
        Harness.reset();
    }

    @Test
    public void firstStartAsksConsentAndOkStoresItAndRequestsAds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView info = dialog.findViewById(R.id.txtInfoGDPR);
        assertTrue(info.getText().toString().contains("privacy policy"));
        // A single URLSpan over the whole text means the policy text carries exactly one link.
        assertEquals(1, ((Spanned) info.getText()).getSpans(0, info.length(), URLSpan.class).length);
        assertTrue(dialog.findViewById(R.id.btn_close).hasOnClickListeners());

        // While it shows, another preLoad builds no second dialog.
        BaseAppNext.preLoad(main);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work, so the dismiss and the splash start that
        // follow the click happen before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue((boolean) PreferenceMessage.getPref(main, "GDPR", Boolean.class));
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashLoading.class.getName(), splash.getComponent().getClassName());

        // A later start asks no more.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The count covers every dialog shown during the test, so a result of one means the second
        // start added none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void consentedStartSetsUpOnceAndOpensTheSplash() {
        // Storing consent first sends MainActivity down the consented path.
        Harness.consent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(JobManager.instance());
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashLoading.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.hasExtra("custom.splash"));
        // The extra must mirror the annotation's customSplash value; the default of true cannot
        // hide a missing extra, because hasExtra is checked first.
        assertEquals(App.class.getAnnotation(Register.class).customSplash(),
                splash.getBooleanExtra("custom.splash", true));

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A second MainActivity starts no activity, so the one-time setup and splash launch are
        // not repeated.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
