/*
 * Full-screen control for the music stream volume, with four lit buttons (low, medium, maximum and
 * an extra booster) and an animated display. onCreate reads the stream level and the saved
 * "tiene_booster" flag, and establece_boton maps a level code from 0 to 4 onto button images and a
 * display animation. Volume keys and button handlers change progreso_nivel, send it to
 * AudioManager and recompute the code. pone_booster sets the flag and quita_booster clears it.
 * Looping background music starts in onResume and is released in onPause. When
 * GlobalSettings.ENABLE_EXTERNAL_SETTINGS is set, nothing is bound, and the first onPause clears
 * the flag and finishes the activity.
 */
package com.pro.booster.volume.phone.sound;

import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.appnext.sdk.nets.ActivityBaseAppNext;
import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.settings.GlobalSettings;

public class VolActivity extends ActivityBaseAppNext {

    private ImageView bt_min;
    private ImageView bt_med;
    private ImageView bt_max;
    private ImageView bt_extra;
    /**
     * True only while the level code is 3. The blink loop in parpadea_extra runs for as long as it
     * stays true, so every path that leaves code 3 sets it back to false.
     */
    private boolean esMaximo = false;
    /**
     * Keeps a second blink loop from starting when code 3 is applied again while the extra button
     * is already blinking.
     */
    private boolean estaParpadeando;
    private SoundPool spool;
    private AudioManager am_multi;
    private AudioManager am_sist;
    /**
     * The activity's own copy of the stream index. It is read from the system only in onCreate;
     * after that it changes only through this class and is written back with setStreamVolume.
     */
    private int progreso_nivel;
    private AnimationDrawable animBarra;
    private ImageView display;
    /**
     * These four flags record which display animation is running, so establece_color_display
     * restarts an animation only when the code changes.
     */
    private boolean esta_animando_min;
    private boolean esta_animando_med;
    private boolean esta_animando_max;
    private boolean esta_animando_extra;
    private MediaPlayer player;
    private boolean reproduciendo;
    private int incremento;
    /**
     * Stream ID returned by the last spool.play call, kept so DetenerReproduccion can stop the
     * power-up sound.
     */
    private int flujo_incremento;
    private Vibrator vib;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When external settings are enabled, no views are bound and only the ads theme is
        // applied, before the layout is inflated. All the other fields stay null, so the other
        // paths check the same flag.
        if(GlobalSettings.ENABLE_EXTERNAL_SETTINGS){
            setTheme(R.style.AppTheme_Ads);
        }
        setContentView(R.layout.activity_vol);
        if(!GlobalSettings.ENABLE_EXTERNAL_SETTINGS){
            setBanner(R.id.hueco_banner);

            estaParpadeando = false;
            display = findViewById(R.id.diple);
            bt_min = findViewById(R.id.bt_min);
            bt_med = findViewById(R.id.bt_med);
            bt_max = findViewById(R.id.bt_max);
            bt_extra = findViewById(R.id.bt_extra);

            inicia_booleanas_anim();

            am_multi = (AudioManager) getSystemService(AUDIO_SERVICE);
            am_sist = (AudioManager) getSystemService(AUDIO_SERVICE);

            // A pool of at most one stream at a time on the music stream; a new play replaces
            // whatever is sounding.
            spool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
            // incremento holds the sound ID returned by load, used to play the power-up sound;
            // play returns the stream ID that stops it.
            incremento = spool.load(this, R.raw.powerup2, 1);

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            boolean tiene_booster = prefs.getBoolean("tiene_booster", false);

            // Without the booster, the current level is set again and its code is derived from it.
            // With the booster, the stream is forced to its maximum and code 4 is shown directly.
            if (!tiene_booster) {
                progreso_nivel = am_multi.getStreamVolume(AudioManager.STREAM_MUSIC);
                am_multi.setStreamVolume(AudioManager.STREAM_MUSIC, progreso_nivel, 0);
                establece_boton(getLevelColor(progreso_nivel));
            } else {
                progreso_nivel = am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                am_multi.setStreamVolume(AudioManager.STREAM_MUSIC, progreso_nivel, 0);
                establece_boton(4); // 4 = estado de animacion BOOSTER/ON
            }
        }
    }


    /**
     * Looks the vibrator up again on every call; pone_booster passes 505 ms.
     */
    public void vibracion(int miliseg) {
        vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vib.vibrate(miliseg);
    }

    /**
     * Returns 4 whenever the booster flag is saved, whatever the level. Otherwise the thresholds
     * are 30% and 60% of the maximum. With a maximum of 15 they are 4.5 and 9, so 0 gives 0, 1 to
     * 4 give 1, 5 to 9 give 2, and 10 to 15 give 3.
     */
    public int getLevelColor(int progreso_nivel) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        if (prefs.getBoolean("tiene_booster", false)) {
            return 4;
        }


        if (progreso_nivel < 1) {
            return 0;
        } else if (progreso_nivel >= 1 && progreso_nivel <= am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.3) {
            return 1;
        } else if ((progreso_nivel > am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.3) && (progreso_nivel <= am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.6)) {
            return 2;
        } else if (progreso_nivel > am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.6) {
            return 3;
        }
        return 0;
    }

    public void inicia_booleanas_anim() {
        esta_animando_min = false;
        esta_animando_med = false;
        esta_animando_max = false;
        esta_animando_extra = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Clearing the flag before finishing means the next launch of the activity starts in
        // normal mode.
        if(GlobalSettings.ENABLE_EXTERNAL_SETTINGS){
            GlobalSettings.ENABLE_EXTERNAL_SETTINGS = false;
            finish();
        } else {
            // The music is released each time the activity leaves the foreground, and onResume
            // builds a fresh player.
            DetenerReproduccion();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(!GlobalSettings.ENABLE_EXTERNAL_SETTINGS){
            reproduce_sonido();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Under external settings no audio manager is bound, so the volume keys go to the system.
        if (GlobalSettings.ENABLE_EXTERNAL_SETTINGS && (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN: {

                // Pressing down while at maximum leaves booster mode first.
                if (progreso_nivel >= am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                    // Clears the saved booster flag first, so the getLevelColor call below no
                    // longer returns 4. With a maximum of 15 and the booster on, one press goes to
                    // 14 and shows code 3.
                    quita_booster();
                }
                // Level 1 is the floor; a press at 1 changes nothing, but the key is still
                // consumed.
                if (progreso_nivel > 1) {
                    progreso_nivel = progreso_nivel - 1;
                    // adjustStreamVolume with FLAG_SHOW_UI shows the system volume panel, and
                    // setStreamVolume then fixes the stream at the exact index tracked here.
                    am_multi.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    am_multi.setStreamVolume(AudioManager.STREAM_MUSIC, progreso_nivel, 0);
                    establece_boton(getLevelColor(progreso_nivel));
                }
                // The key is consumed, so the system does not move the stream a second time.
                return true;
            }

            case KeyEvent.KEYCODE_VOLUME_UP: {
                // Stops at the maximum. Reaching it shows code 3 and starts the blink, but the
                // booster only turns on through pone_booster.
                if (progreso_nivel < am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC)) {
                    progreso_nivel = progreso_nivel + 1;
                    am_multi.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    am_multi.setStreamVolume(AudioManager.STREAM_MUSIC, progreso_nivel, 0);
                    establece_boton(getLevelColor(progreso_nivel));
                }
                return true;
            }

            case KeyEvent.KEYCODE_BACK: {
                if(!GlobalSettings.ENABLE_EXTERNAL_SETTINGS) {
                    DetenerReproduccion();
                    BaseAppNext.onBackActivity(this, MenuActivity.class, null);
                } else {
                    finish();
                }
                // Leaves the switch and returns false, so the back event is left unconsumed.
                break;
            }

            default:
                // Every other key is consumed and does nothing.
                return true;
        }
        return false;
    }

    /**
     * The loop resource is looked up by name at runtime. When a track completes, the listener
     * releases that player and calls this method again, which keeps the music looping until
     * DetenerReproduccion runs.
     */
    private void reproduce_sonido() {
        reproduciendo = true;

        player = new MediaPlayer();
        try {
            int musica_id = getResources().getIdentifier("musica2_bucle", "raw", getPackageName());
            // MediaPlayer.create returns an already prepared player, or null. A null makes start
            // throw, because only the prepare call sits inside the try. The player built above is
            // released first, so it does not leak.
            player.release();
            player = MediaPlayer.create(this, musica_id);

            player.prepare();
        } catch (Exception e) {
            e.printStackTrace();
        }

        player.start();

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                reproduce_sonido();
            }
        });
    }


    /**
     * Releases the player only when one exists and nulls it, so a second call does nothing to the
     * player. Only the non-external paths call this method, and spool exists on those paths.
     */
    public void DetenerReproduccion() {

        if (player != null) {           //  cUANDO SE LLAME AL onclick DETENERrEPRODUCCION, examina el player
            player.release();           //  para ver si player es null o no, si no lo es, es q hay algo q detener
            player = null;
        }
        spool.stop(flujo_incremento);
        reproduciendo = false;
    }

    /**
     * Sets all four buttons to normal and disables the extra button, then lights the button for
     * the code. The extra button is enabled only for code 3, so the booster can be reached only
     * from maximum. Code 0 lights no button, but the display still shows the low animation.
     */
    private void establece_boton(int color) {
        // todos normales
        bt_min.setImageResource(R.mipmap.bt_min_normal);
        bt_med.setImageResource(R.mipmap.bt_med_normal);
        bt_max.setImageResource(R.mipmap.bt_max_normal);
        bt_extra.setImageResource(R.mipmap.bt_extra_off);
        bt_extra.setEnabled(false);


        // Acordarse que el boton color_rojo tambien es sinonimo
        // de estado al llamarse establece_boton

        switch (color) {

            case 1: // sinonimo de estar en VERDE
                esMaximo = false;
                estaParpadeando = false;
                bt_min.setImageResource(R.mipmap.bt_min_luz);
                break;

            case 2: // sinonimo de estar en AMARILLO
                esMaximo = false;
                estaParpadeando = false;
                bt_med.setImageResource(R.mipmap.bt_med_luz);
                break;

            case 3: // sinonimo de estar en ROJO (MAXIMO)
                esMaximo = true;
                bt_max.setImageResource(R.mipmap.bt_max_luz);
                bt_extra.setEnabled(true);
                // Starts the blink only once; while it is running, repeated code-3 calls only
                // relight the button.
                if (!estaParpadeando) {
                    estaParpadeando = true;
                    parpadea_extra();
                }
                break;

            case 4: // sinonimo de estar en ROJO_MAX (MAXIMO+EXTRA)
                esMaximo = false;
                estaParpadeando = false;
                bt_extra.setImageResource(R.mipmap.bt_extra_luz);
                break;

            default: // valor color_verde

                break;
        }
        establece_color_display(color);
    }

    /**
     * The parameter is the level code from establece_boton, not a volume index. Codes up to 1
     * share the low animation, and any code above 4 leaves the display unchanged.
     */
    private void establece_color_display(int progreso_nivel) {

        // VERDE
        if (progreso_nivel <= 1) {
            if (!esta_animando_min) {
                esta_animando_min = true;
                esta_animando_med = false;
                esta_animando_max = false;
                esta_animando_extra = false;
                display.setImageResource(R.drawable.anim_min);
                animBarra = (AnimationDrawable) display.getDrawable();
                animBarra.start();
            }
        }

        // AMARILLO
        else if (progreso_nivel == 2) {
            if (!esta_animando_med) {
                esta_animando_min = false;
                esta_animando_med = true;
                esta_animando_max = false;
                esta_animando_extra = false;
                display.setImageResource(R.drawable.anim_med);
                animBarra = (AnimationDrawable) display.getDrawable();
                animBarra.start();
            }
        }

        // ROJO
        else if (progreso_nivel == 3) {
            if (!esta_animando_max) {
                esta_animando_min = false;
                esta_animando_med = false;
                esta_animando_max = true;
                esta_animando_extra = false;
                display.setImageResource(R.drawable.anim_max);
                animBarra = (AnimationDrawable) display.getDrawable();
                animBarra.start();
            }
        }

        // ROJO Y LETRAS EXTRA
        else if (progreso_nivel == 4) {
            if (!esta_animando_extra) {
                esta_animando_min = false;
                esta_animando_med = false;
                esta_animando_max = false;
                esta_animando_extra = true;
                display.setImageResource(R.drawable.anim_extra);
                animBarra = (AnimationDrawable) display.getDrawable();
                animBarra.start();
            }
        }
    }

    /**
     * Switches the extra button on and off every 500 ms through chained Handler posts, so one full
     * cycle takes 1000 ms. esMaximo is checked before each step, so leaving code 3, or onDestroy,
     * ends the loop within one step.
     */
    public void parpadea_extra() {
        if (esMaximo) {
            bt_extra.setImageResource(R.mipmap.bt_extra_on);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (esMaximo) {
                        bt_extra.setImageResource(R.mipmap.bt_extra_off);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (esMaximo) {
                                    parpadea_extra();
                                }
                            }
                        }, 500);

                    }
                }
            }, 500);
        }
    }

    public void pone_minimo(View v) {

        // quita_booster applies the old level's code first; the fixed code set below then replaces
        // it.
        quita_booster();

        estaParpadeando = false;
        // The level is clamped to at least 1, and the code is fixed at 1 instead of being
        // computed, so the lit button matches the one pressed and not the thresholds.
        progreso_nivel = Globales.MINIMO_CUSTOM;

        if (progreso_nivel < 1)
            progreso_nivel = 1;
        am_multi.setStreamVolume(AudioManager.STREAM_MUSIC, progreso_nivel, 0);
        establece_boton(1); //color_verde

    }

    public void pone_medio(View v) {

        quita_booster();

        estaParpadeando = false;
        // Unlike the minimum, this value is not clamped, and code 2 is shown whatever
        // getLevelColor would give for it.
        progreso_nivel = Globales.MEDIO_CUSTOM;
        am_multi.setStreamVolume(AudioManager.STREAM_MUSIC, progreso_nivel, 0);
        establece_boton(2); //color_amarillo

    }

    public void pone_maximo(View v) {

        quita_booster();

        // estaParpadeando is not reset here, so pressing maximum while the button already blinks
        // does not start a second loop.
        progreso_nivel = Globales.MAXIMO_CUSTOM;
        am_multi.setStreamVolume(AudioManager.STREAM_MUSIC, progreso_nivel, 0);
        establece_boton(3); //color_rojo
    }

    public void pone_booster(View v) {

        estaParpadeando = false;

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Saved before the code is applied, so every later getLevelColor call returns 4 until
        // quita_booster clears it.
        prefs.edit().putBoolean("tiene_booster", true).apply();

        bt_extra.setImageResource(R.mipmap.bt_extra_luz);

        // Plays the loaded sound once at full left and right volume, priority 1, no loop and
        // normal rate.
        flujo_incremento = spool.play(incremento, 1, 1, 1, 0, 1);
        vibracion(505);

        progreso_nivel = am_multi.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        am_multi.setStreamVolume(AudioManager.STREAM_MUSIC, progreso_nivel, 0);
        // Code 4 sets esMaximo to false, which ends the blink loop at its next check.
        establece_boton(4);
    }

    /**
     * Ends the blink loop, which checks esMaximo on each step, and releases the sound pool.
     */
    @Override
    protected void onDestroy() {
        esMaximo = false;
        if (spool != null) {
            spool.release();
        }
        super.onDestroy();
    }

    /**
     * Clears the saved flag and recomputes the code from the current level; callers then set their
     * own level and code.
     */
    private void quita_booster() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.edit().putBoolean("tiene_booster", false).apply();
        bt_extra.setImageResource(R.mipmap.bt_extra_off);
        establece_boton(getLevelColor(progreso_nivel));
    }

}
