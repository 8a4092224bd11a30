/*
 * Lets the user tune four custom volume presets, each kept as a percentage and as a music-stream
 * level derived from it. Each arrow handler steps one shared percentage in Globales within its
 * band and recomputes the level through obtiene_nivel. It then writes both values to default
 * SharedPreferences, under the keys MenuActivity reads at start, and refreshes the label. The view
 * fields and the AudioManager are bound in onCreate only while the ad SDK's external settings flag
 * is clear, so every handler depends on that path having run.
 */
package com.pro.booster.volume.phone.sound;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appnext.sdk.nets.ActivityBaseAppNext;
import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.settings.GlobalSettings;

public class AjustesActivity extends ActivityBaseAppNext {
    /**
     * Music-stream AudioManager read by obtiene_nivel; assigned only on the flag-clear path of
     * onCreate.
     */
    private AudioManager am_multi;
    private ImageView fleIzq_franja1, fleDer_franja1, fleIzq_franja2, fleDer_franja2,
            fleIzq_franja3, fleDer_franja3, fleIzq_franja4, fleDer_franja4, bt_done;
    /**
     * Labels for the four presets in order: minimum, medium, maximum, extra; each shows its
     * percentage followed by a percent sign.
     */
    private TextView porcen1, porcen2, porcen3, porcen4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While the ad SDK's external settings flag is set, no views are bound and the screen only
        // takes the ads theme, set before the layout is inflated. onPause then clears the flag and
        // closes the screen.
        if (GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            setTheme(R.style.AppTheme_Ads);
        }
        setContentView(R.layout.activity_ajustes);
        if (!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            setBanner(R.id.hueco_banner);
            fleIzq_franja1 = findViewById(R.id.franja1_fle_izq);
            fleDer_franja1 = findViewById(R.id.franja1_fle_der);
            fleIzq_franja2 = findViewById(R.id.franja2_fle_izq);
            fleDer_franja2 = findViewById(R.id.franja2_fle_der);
            fleIzq_franja3 = findViewById(R.id.franja3_fle_izq);
            fleDer_franja3 = findViewById(R.id.franja3_fle_der);
            fleIzq_franja4 = findViewById(R.id.franja4_fle_izq);
            fleDer_franja4 = findViewById(R.id.franja4_fle_der);
            porcen1 = findViewById(R.id.txt_porcen1);
            porcen2 = findViewById(R.id.txt_porcen2);
            porcen3 = findViewById(R.id.txt_porcen3);
            porcen4 = findViewById(R.id.txt_porcen4);
            bt_done = findViewById(R.id.bt_done);
            //obtiene el gestor de audio.
            am_multi = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            //Muestra los porcentajes actuales.
            establece_valores_iniciales();
        }
    }


    /**
     * Shows the percentages MenuActivity loaded into Globales; if they were never loaded in this
     * process, the statics are still 0 and each label reads 0%.
     */
    public void establece_valores_iniciales() {

        porcen1.setText(Globales.PORCENT_MINIMO_CUSTOM + "%");
        porcen2.setText(Globales.PORCENT_MEDIO_CUSTOM + "%");
        porcen3.setText(Globales.PORCENT_MAXIMO_CUSTOM + "%");
        porcen4.setText(Globales.PORCENT_EXTRA_CUSTOM + "%");

    }

    /**
     * Converts a percentage into a music-stream level with integer math, capping the input at 100
     * so the level never exceeds the stream maximum. With a maximum of 15, 50 gives 50*15/100 = 7,
     * with the fraction dropped, and 110 is capped to 100 and gives 15, so every extra percentage
     * from 101 to 120 maps to the same level.
     */
    public int obtiene_nivel(int porcentaje) {
        if (porcentaje > 100)
            porcentaje = 100;

        return (porcentaje * am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100);
    }


    /**
     * Steps the minimum preset down by one, stopping at 1; with the ceiling of 30 in pulsa1_der
     * this bounds the minimum band, and at 1 only the level, prefs and label are rewritten.
     */
    public void pulsa1_izq(View v) {
        if (Globales.PORCENT_MINIMO_CUSTOM > 1) {
            Globales.PORCENT_MINIMO_CUSTOM--;
        }

        // The level is recomputed and saved even when the percentage did not move, so Globales and
        // the prefs match the label after every tap.
        Globales.MINIMO_CUSTOM = obtiene_nivel(Globales.PORCENT_MINIMO_CUSTOM);

        // Level and percentage are written in two separate apply() calls; these are the keys
        // MenuActivity.establece_niveles_iniciales reads the next time it starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_minimo_custom", Globales.MINIMO_CUSTOM).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_minimo_porcent", Globales.PORCENT_MINIMO_CUSTOM).apply();
        porcen1.setText(Globales.PORCENT_MINIMO_CUSTOM + "%");
    }

    public void pulsa1_der(View v) {
        if (Globales.PORCENT_MINIMO_CUSTOM < 30) {
            Globales.PORCENT_MINIMO_CUSTOM++;
        }

        Globales.MINIMO_CUSTOM = obtiene_nivel(Globales.PORCENT_MINIMO_CUSTOM);

        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_minimo_custom", Globales.MINIMO_CUSTOM).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_minimo_porcent", Globales.PORCENT_MINIMO_CUSTOM).apply();
        porcen1.setText(Globales.PORCENT_MINIMO_CUSTOM + "%");
    }


    /**
     * Medium band: the percentage moves between 31 and 65, just above the minimum band's ceiling
     * of 30.
     */
    public void pulsa2_izq(View v) {
        if (Globales.PORCENT_MEDIO_CUSTOM > 31) {
            Globales.PORCENT_MEDIO_CUSTOM--;
        }

        Globales.MEDIO_CUSTOM = obtiene_nivel(Globales.PORCENT_MEDIO_CUSTOM);

        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_medio_custom", Globales.MEDIO_CUSTOM).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_medio_porcent", Globales.PORCENT_MEDIO_CUSTOM).apply();
        porcen2.setText(Globales.PORCENT_MEDIO_CUSTOM + "%");
    }

    public void pulsa2_der(View v) {
        if (Globales.PORCENT_MEDIO_CUSTOM < 65) {
            Globales.PORCENT_MEDIO_CUSTOM++;
        }

        Globales.MEDIO_CUSTOM = obtiene_nivel(Globales.PORCENT_MEDIO_CUSTOM);

        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_medio_custom", Globales.MEDIO_CUSTOM).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_medio_porcent", Globales.PORCENT_MEDIO_CUSTOM).apply();
        porcen2.setText(Globales.PORCENT_MEDIO_CUSTOM + "%");
    }


    /**
     * Maximum band: 66 to 100, the highest band whose level still changes with the percentage.
     */
    public void pulsa3_izq(View v) {
        if (Globales.PORCENT_MAXIMO_CUSTOM > 66) {
            Globales.PORCENT_MAXIMO_CUSTOM--;
        }

        Globales.MAXIMO_CUSTOM = obtiene_nivel(Globales.PORCENT_MAXIMO_CUSTOM);

        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_maximo_custom", Globales.MAXIMO_CUSTOM).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_maximo_porcent", Globales.PORCENT_MAXIMO_CUSTOM).apply();
        porcen3.setText(Globales.PORCENT_MAXIMO_CUSTOM + "%");
    }

    public void pulsa3_der(View v) {
        if (Globales.PORCENT_MAXIMO_CUSTOM < 100) {
            Globales.PORCENT_MAXIMO_CUSTOM++;
        }


        Globales.MAXIMO_CUSTOM = obtiene_nivel(Globales.PORCENT_MAXIMO_CUSTOM);

        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_maximo_custom", Globales.MAXIMO_CUSTOM).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_maximo_porcent", Globales.PORCENT_MAXIMO_CUSTOM).apply();
        porcen3.setText(Globales.PORCENT_MAXIMO_CUSTOM + "%");
    }


    /**
     * Extra band: 101 to 120. Because obtiene_nivel caps at 100, EXTRA_CUSTOM stays at the stream
     * maximum across the whole band; only the stored percentage and the label change.
     */
    public void pulsa4_izq(View v) {
        if (Globales.PORCENT_EXTRA_CUSTOM > 101) {
            Globales.PORCENT_EXTRA_CUSTOM--;
        }

        Globales.EXTRA_CUSTOM = obtiene_nivel(Globales.PORCENT_EXTRA_CUSTOM);

        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_extra_custom", Globales.EXTRA_CUSTOM).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_extra_porcent", Globales.PORCENT_EXTRA_CUSTOM).apply();
        porcen4.setText(Globales.PORCENT_EXTRA_CUSTOM + "%");
    }

    public void pulsa4_der(View v) {
        if (Globales.PORCENT_EXTRA_CUSTOM < 120) {
            Globales.PORCENT_EXTRA_CUSTOM++;
        }

        Globales.EXTRA_CUSTOM = obtiene_nivel(Globales.PORCENT_EXTRA_CUSTOM);

        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_extra_custom", Globales.EXTRA_CUSTOM).apply();
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("pref_extra_porcent", Globales.PORCENT_EXTRA_CUSTOM).apply();
        porcen4.setText(Globales.PORCENT_EXTRA_CUSTOM + "%");
    }


    /**
     * Starts the menu and finishes this screen so it is not left under the menu.
     */
    public void lanza_done(View v) {
        Intent intent = new Intent(this, MenuActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            GlobalSettings.ENABLE_EXTERNAL_SETTINGS = false;
            finish();
        }
    }

    /**
     * While the flag is clear, back handling goes to BaseAppNext.onBackActivity with MenuActivity
     * as the target class; otherwise the screen just closes.
     */
    @Override
    public void onBackPressed() {
        if (!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            BaseAppNext.onBackActivity(this, MenuActivity.class, null);
        } else
            finish();
    }
}
