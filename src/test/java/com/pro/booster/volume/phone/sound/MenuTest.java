package com.pro.booster.volume.phone.sound;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

import unnamed.Harness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The menu's permissions and presets, the settings screen that edits them, and the protected-apps prompts. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * These names build the keys pref_<name>_custom and pref_<name>_porcent, in the same order as
     * the presets in Globales.
     */
    private static final String[] PRESETS = {"minimo", "medio", "maximo", "extra"};
    private MenuActivity menu;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        // Set to true before the build, so the false read later can only come from MenuActivity's
        // own check.
        Permisacos.todosConcedidos = true;
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(menu);
    }

    @Test
    public void asksForMissingPermissionsAndRecordsTheAnswer() {
        // Robolectric grants no permissions by default, so setup has already asked for the missing
        // ones with code 123.
        ShadowActivity.PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains("android.permission.ACCESS_FINE_LOCATION"));
        assertFalse(Permisacos.todosConcedidos);

        // The permissions are granted first and the result delivered after; an all-zero int array
        // means PERMISSION_GRANTED for each one.
        shadowOf(menu.getApplication()).grantPermissions(asked.requestedPermissions);
        menu.onRequestPermissionsResult(123, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        assertTrue(Permisacos.todosConcedidos);
    }

    /**
     * The four volume levels, followed by the four percentages.
     */
    private static int[] presets() {
        return new int[]{Globales.MINIMO_CUSTOM, Globales.MEDIO_CUSTOM, Globales.MAXIMO_CUSTOM, Globales.EXTRA_CUSTOM,
                Globales.PORCENT_MINIMO_CUSTOM, Globales.PORCENT_MEDIO_CUSTOM, Globales.PORCENT_MAXIMO_CUSTOM,
                Globales.PORCENT_EXTRA_CUSTOM};
    }

    @Test
    public void presetsDefaultToSharesOfTheMaximumAndSavedValuesWin() {
        // STREAM_MUSIC's maximum is 15 here: 20/50/80/100 % give 3, 7, 12, 15.
        assertArrayEquals(new int[]{3, 7, 12, 15, 20, 46, 80, 110}, presets());
        // Saves levels 1 to 4 and percentages 5 to 8, which the second assertion expects in that
        // order.
        for (int i = 0; i < 4; i++) {
            prefs.edit().putInt("pref_" + PRESETS[i] + "_custom", i + 1).putInt("pref_" + PRESETS[i] + "_porcent", i + 5).apply();
        }
        // Presets are read when MenuActivity is created, so a new one is built to pick up the
        // saved values.
        Robolectric.buildActivity(MenuActivity.class).setup();
        assertArrayEquals(new int[]{1, 2, 3, 4, 5, 6, 7, 8}, presets());
    }

    @Test
    public void settingsArrowsMoveEachPercentageInsideItsRangeAndSaveIt() {
        menu.findViewById(R.id.bt_adjust).performClick();
        AjustesActivity ajustes = NavigationTest.follow(menu, AjustesActivity.class);
        TextView minimo = ajustes.findViewById(R.id.txt_porcen1);
        assertEquals("20%", minimo.getText().toString());
        ajustes.findViewById(R.id.franja1_fle_izq).performClick();
        assertEquals("19%", minimo.getText().toString());
        int[] arrows = {R.id.franja1_fle_izq, R.id.franja1_fle_der, R.id.franja2_fle_izq, R.id.franja2_fle_der,
                R.id.franja3_fle_izq, R.id.franja3_fle_der, R.id.franja4_fle_izq, R.id.franja4_fle_der};
        int[] texts = {R.id.txt_porcen1, R.id.txt_porcen2, R.id.txt_porcen3, R.id.txt_porcen4};
        // The limits of each preset's percentage, in arrow order: minimo 1 to 30, medio 31 to 65,
        // maximo 66 to 100, extra 101 to 120.
        int[] bounds = {1, 30, 31, 65, 66, 100, 101, 120};
        int[] levels = {0, 4, 4, 9, 9, 15, 15, 15}; // of 15, capped at 100 %
        // Forty clicks cover the widest walk a preset needs, from 1 up to 30 or from 31 up to 65.
        // The level is rounded down: 30 % of 15 is 4.5, giving 4, and 65 % gives 9.75, so 9.
        for (int i = 0; i < arrows.length; i++) {
            for (int k = 0; k < 40; k++) {
                ajustes.findViewById(arrows[i]).performClick();
            }
            // i / 2 maps the two arrows of a band to that band's text and preset.
            assertEquals(bounds[i] + "%", ((TextView) ajustes.findViewById(texts[i / 2])).getText().toString());
            assertEquals(bounds[i], prefs.getInt("pref_" + PRESETS[i / 2] + "_porcent", -1));
            assertEquals(levels[i], prefs.getInt("pref_" + PRESETS[i / 2] + "_custom", -1));
        }
        ajustes.findViewById(R.id.bt_done).performClick();
        NavigationTest.follow(ajustes, MenuActivity.class);
    }

    /**
     * Returns the latest AlertDialog after checking that it is open and has the given title.
     */
    private static AlertDialog shows(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    @Test
    public void xiaomiPromptShowsOnMiuiUntilTicked() {
        // The manufacturer and the MIUI property together are what make this device count as MIUI.
        ShadowBuild.setManufacturer("Xiaomi");
        ShadowSystemProperties.override("ro.miui.ui.version.code", "9");
        Permisacos.ifXiaomiAlert(menu);
        // Clicking the dialog's custom view ticks the box, after which the count check below shows
        // that the second call opens nothing.
        shadowOf(shows("Xiaomi Protected Apps")).getView().performClick(); // "Do not show again"
        // If the count of shown dialogs is unchanged, the call below added none.
        int before = ShadowDialog.getShownDialogs().size();
        Permisacos.ifXiaomiAlert(menu);
        assertEquals(before, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void huaweiPromptShowsOnlyWhereItsScreenResolves() {
        ComponentName screen = new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity");
        ShadowPackageManager packages = shadowOf(menu.getPackageManager());
        // The prompt needs this screen to resolve, so it is registered with the package manager
        // first.
        packages.addActivityIfNotPresent(screen);
        Permisacos.ifHuaweiAlert(menu);
        shows("Huawei Protected Apps");

        packages.removeActivity(screen);
        // Neither of the two calls below may show a dialog: the first because the screen does not
        // resolve, the second even after it resolves again.
        int before = ShadowDialog.getShownDialogs().size();
        Permisacos.ifHuaweiAlert(menu);
        packages.addActivityIfNotPresent(screen); // remembered: still no prompt
        Permisacos.ifHuaweiAlert(menu);
        assertEquals(before, ShadowDialog.getShownDialogs().size());
    }
}
