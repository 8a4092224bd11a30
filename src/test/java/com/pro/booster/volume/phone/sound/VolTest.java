/*
 * Tests VolActivity: preset buttons setting STREAM_MUSIC and lighting images, the blinking extra
 * button, the booster, volume keys and looping music. setUp builds MenuActivity first because it
 * fills the presets that VolActivity reads. Timing is driven by idling the main looper for set
 * periods, and images are compared by the resource id each drawable came from.
 */
package com.pro.booster.volume.phone.sound;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.appnext.sdk.nets.settings.GlobalSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.Harness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VolTest {

    /**
     * ShadowMediaPlayer needs media info for a data source before it can play: a duration of 1000
     * ms and no preparation delay.
     */
    static void registerMusic() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.musica2_bucle),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        registerMusic();
        // With a maximum of 15, MenuActivity's defaults give 3, 7 and 12.
        Robolectric.buildActivity(MenuActivity.class).setup(); // presets 3, 7, 12 of 15
    }

    /**
     * Returns the resource id the ImageView's drawable was created from.
     */
    private static int shown(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int stream(Activity a) {
        return ((AudioManager) a.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Only ACTION_DOWN is sent, which is all the volume handling reads.
     */
    private static void press(Activity a, int key) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void presetsSetTheStreamLightTheirButtonAndMaxBlinksExtra() {
        VolActivity vol = Robolectric.buildActivity(VolActivity.class).setup().get();
        // Each row: button id, expected stream volume, lit image of the button, animation shown in
        // diple.
        int[][] presets = {{R.id.bt_min, 3, R.mipmap.bt_min_luz, R.drawable.anim_min},
                {R.id.bt_med, 7, R.mipmap.bt_med_luz, R.drawable.anim_med},
                {R.id.bt_max, 12, R.mipmap.bt_max_luz, R.drawable.anim_max}};
        for (int[] preset : presets) {
            vol.findViewById(preset[0]).performClick();
            assertEquals(preset[1], stream(vol));
            assertEquals(preset[2], shown(vol, preset[0]));
            assertEquals(preset[3], shown(vol, R.id.diple));
        }
        // The extra button alternates on and off every 500 ms, starting on; the wait runs after
        // each check.
        for (int blink = 0; blink < 3; blink++, wait(500)) {
            assertEquals(blink % 2 == 0 ? R.mipmap.bt_extra_on : R.mipmap.bt_extra_off, shown(vol, R.id.bt_extra));
        }
    }

    @Test
    public void leavingTheScreenInRedEndsTheBlink() {
        ActivityController<VolActivity> screen = Robolectric.buildActivity(VolActivity.class).setup();
        VolActivity vol = screen.get();
        vol.findViewById(R.id.bt_max).performClick();
        // The screen is destroyed while extra blinks after max, and two reads 500 ms apart must
        // match.
        screen.pause().stop().destroy();
        wait(500);
        int left = shown(vol, R.id.bt_extra);
        wait(500);
        assertEquals(left, shown(vol, R.id.bt_extra));
    }

    @Test
    public void volumeKeysUnderExternalSettingsAreLeftToTheSystem() {
        // Harness.reset turns this back off for other tests.
        GlobalSettings.ENABLE_EXTERNAL_SETTINGS = true;
        VolActivity vol = Robolectric.buildActivity(VolActivity.class).setup().get();
        // false leaves the volume key to the system.
        assertFalse(vol.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void boosterIsKeptUntilTheVolumeKeysLeaveIt() {
        VolActivity vol = Robolectric.buildActivity(VolActivity.class).setup().get();
        vol.findViewById(R.id.bt_max).performClick();
        // Extra after max sets the maximum of 15, vibrates for 505 ms and plays powerup2 through
        // the private spool pool.
        vol.findViewById(R.id.bt_extra).performClick();
        assertEquals(15, stream(vol));
        assertEquals(R.drawable.anim_extra, shown(vol, R.id.diple));
        assertEquals(505, shadowOf((Vibrator) vol.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(vol, "spool")).wasResourcePlayed(R.raw.powerup2));

        // A new screen keeps the booster: the stream is still 15 and extra is lit.
        vol = Robolectric.buildActivity(VolActivity.class).setup().get();
        assertEquals(15, stream(vol));
        assertEquals(R.mipmap.bt_extra_luz, shown(vol, R.id.bt_extra));
        // A single step down leaves the booster, giving 14, and saves tiene_booster as false.
        press(vol, KeyEvent.KEYCODE_VOLUME_DOWN);
        assertEquals(14, stream(vol));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(vol).getBoolean("tiene_booster", true));
        // Twenty presses from 14 stop at 1, so the keys never reach zero.
        for (int i = 0; i < 20; i++) {
            press(vol, KeyEvent.KEYCODE_VOLUME_DOWN);
        }
        assertEquals(1, stream(vol));
        press(vol, KeyEvent.KEYCODE_VOLUME_UP);
        assertEquals(2, stream(vol));
    }

    @Test
    public void musicLoopsWhileShownAndStopsOnPause() {
        ActivityController<VolActivity> screen = Robolectric.buildActivity(VolActivity.class).setup();
        // The private player field is read by reflection.
        MediaPlayer first = ReflectionHelpers.getField(screen.get(), "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).getState());
        // After the registered 1000 ms duration, the loop replaces the player with a new one that
        // is started.
        wait(1000);
        MediaPlayer again = ReflectionHelpers.getField(screen.get(), "player");
        assertNotSame(first, again);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(again).getState());
        // Pausing takes the player to END, so the music does not go on in the background.
        screen.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(again).getState());
    }
}
