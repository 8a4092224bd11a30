package com.pro.booster.volume.phone.sound;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.appnext.sdk.nets.ActivityBaseAppNext;
import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.settings.GlobalSettings;

import pub.devrel.easypermissions.EasyPermissions;

public class MenuActivity extends ActivityBaseAppNext {
    private AudioManager am_multi;
    private ImageView bt_vol, bt_adj;
    private Permisacos perms;
    /**
     * The six permissions handed to Permisacos at start and rechecked whenever request results
     * arrive.
     */
    private String[] permis = new String[]{
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_WIFI_STATE",
            "android.permission.INTERNET",
            "android.permission.WRITE_SETTINGS"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ads theme is set before the layout is inflated, so it takes effect.
        if (GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            setTheme(R.style.AppTheme_Ads);
        }
        setContentView(R.layout.activity_menu);
        if (!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            setBanner(R.id.hueco_banner);
            bt_vol = findViewById(R.id.bt_volume);
            bt_adj = findViewById(R.id.bt_adjust);
            checkPermissions();
            //obtiene el gestor de audio.
            am_multi = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            //Establece niveles iniciales.
            establece_niveles_iniciales();
        }

    }

    /**
     * Each pref falls back to a value derived from the stream maximum. With a maximum of 15, the
     * default levels are 3, 7, 12 and 15, since the int casts drop fractions. The default
     * percentages are 3*100/15 = 20, then 46, 80, and 100 + 10 = 110, which puts the extra preset
     * inside AjustesActivity's 101 to 120 band.
     */
    public void establece_niveles_iniciales() {

        SharedPreferences preferencia = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Globales.MINIMO_CUSTOM = preferencia.getInt("pref_minimo_custom", (int) (am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.20));
        Globales.MEDIO_CUSTOM = preferencia.getInt("pref_medio_custom", (int) (am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.50));
        Globales.MAXIMO_CUSTOM = preferencia.getInt("pref_maximo_custom", (int) (am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.80));
        Globales.EXTRA_CUSTOM = preferencia.getInt("pref_extra_custom", am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        //Establece los porcentajes iniciales.
        // The percentages default to values derived from the levels just loaded, so the levels
        // must be read first.
        Globales.PORCENT_MINIMO_CUSTOM = preferencia.getInt("pref_minimo_porcent", obtiene_porcentaje(Globales.MINIMO_CUSTOM));
        Globales.PORCENT_MEDIO_CUSTOM = preferencia.getInt("pref_medio_porcent", obtiene_porcentaje(Globales.MEDIO_CUSTOM));
        Globales.PORCENT_MAXIMO_CUSTOM = preferencia.getInt("pref_maximo_porcent", obtiene_porcentaje(Globales.MAXIMO_CUSTOM));
        Globales.PORCENT_EXTRA_CUSTOM = preferencia.getInt("pref_extra_porcent", obtiene_porcentaje(Globales.EXTRA_CUSTOM) + 10);

    }

    /**
     * Integer inverse of AjustesActivity.obtiene_nivel that truncates: level 7 of 15 gives 46, not
     * 50.
     */
    public int obtiene_porcentaje(int nivel) {
        return (nivel * 100 / am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    /**
     * Both launchers finish the menu after starting the next screen.
     */
    public void lanza_volumen(View v) {
        Intent intent = new Intent(this, VolActivity.class);
        startActivity(intent);
        finish();
    }

    public void lanza_ajustes(View v) {
        Intent intent = new Intent(this, AjustesActivity.class);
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
     * While the flag is clear, back leads toward InformaActivity through
     * BaseAppNext.onBackActivity.
     */
    @Override
    public void onBackPressed() {
        if (!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
            BaseAppNext.onBackActivity(this, InformaActivity.class, null);
        } else {
            finish();
        }
    }

    //Comprueba los permisos.
    private void checkPermissions() {
        // The helper gets this activity and the same six permissions.
        perms = new Permisacos(this, permis);
        perms.hasAllPerms();
    }

    /**
     * Records in Permisacos.todosConcedidos whether every permission in permis is now granted, then
     * passes the result to EasyPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Rechecks all six permissions, not only those in this result, so the flag reflects the
        // full set.
        if (EasyPermissions.hasPermissions(this, permis)) {
            Permisacos.todosConcedidos = true;
        } else {
            Permisacos.todosConcedidos = false;
        }
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
