package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.util.DialogHelper;
import com.pro.booster.volume.phone.sound.InformaActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InterstitialTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The info screen, recording the shows the SDK reports to it. */
    public static class Screen extends InformaActivity {
        /**
         * Static, so every opened Screen instance adds to the same list; setUp clears it,
         * otherwise shows from one test would count in the next.
         */
        static final List<String> shown = new ArrayList<>();

        @Override
        public void onAdShow(String placementID) {
            shown.add(placementID);
        }
    }

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.consent();
        Screen.shown.clear();
    }

    private static Screen open() {
        // setup() runs the activity through create, start and resume, as opening it in the app
        // would.
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    /** Lets background work finish when nothing is expected to arrive. */
    private static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void expectShown(int count) throws Exception {
        Harness.await(() -> Screen.shown.size() >= count);
        settle();
        // An exact match, so one show too many also fails.
        assertEquals(count, Screen.shown.size());
    }

    @Test
    public void everySecondScreenShowsAnInterstitialAndBackSkipsTheNext() throws Exception {
        Harness.serveSettings("{\"interstitialPubs\":[{\"placementId\":\"admob\",\"priority\":1}]}");
        // Opens 1 and 3 show an interstitial and opens 2 and 4 do not, so the count goes 1, 1, 2,
        // 2.
        open();
        expectShown(1);
        open();
        expectShown(1);
        open();
        expectShown(2);
        Screen fourth = open();
        expectShown(2);

        // After the back press, open 5 shows nothing and open 6 shows the third interstitial.
        fourth.onBackPressed();
        open();
        expectShown(2);
        open();
        expectShown(3);
        assertEquals(Arrays.asList("admob", "admob", "admob"), Screen.shown);
    }

    @Test
    public void interstitialAndExitShowTheFirstIdentityThatLoads() throws Exception {
        // Sorted: "nope" (unknown, dropped), "store" (no apps listed: fails), startapp, admob.
        Harness.serveSettings("{\"interstitialPubs\":[{\"placementId\":\"admob\",\"priority\":3},"
                + "{\"placementId\":\"nope\",\"priority\":0},{\"placementId\":\"store\",\"priority\":1},"
                + "{\"placementId\":\"startapp\",\"priority\":2}],\"storePubs\":[]}");
        // The expected list holds startapp three times, so admob, sorted last at priority 3, is
        // never shown.
        Screen screen = open();
        expectShown(1);
        BaseAppNext.interstitial(screen);
        expectShown(2);
        BaseAppNext.exitApp(screen, new DialogHelper.DialogListener() {
            @Override
            public void positive() {
            }

            @Override
            public void negative() {
            }
        });
        expectShown(3);
        assertEquals(Arrays.asList("startapp", "startapp", "startapp"), Screen.shown);
    }

    @Test
    public void storeOpensTheListedAppsOncePerShowAndStartsAgainOnANewList() throws Exception {
        // An earlier list, all of whose apps were opened, as the store identity saved it.
        PreferenceMessage.putPref(app, "store", "[{\"packageName\":\"app.old\"}]");
        // An index of 1 on a one-app list marks that list as fully opened.
        PreferenceMessage.putPref(app, "store_index", 1);
        Harness.serveSettings("{\"interstitialPubs\":[{\"placementId\":\"store\",\"priority\":1}],"
                + "\"storePubs\":[{\"packageName\":\"app.a\"},{\"packageName\":\"app.b\"}]}");

        assertEquals("market://details?id=app.a", showStore());
        assertEquals("market://details?id=app.b", showStore());
        // Both apps of the new list have now been opened once, so this call starts no activity.
        BaseAppNext.interstitial(app);
        settle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private String showStore() throws Exception {
        BaseAppNext.interstitial(app);
        // peek waits without taking the intent; get then takes it, so the next call sees only its
        // own intent.
        Harness.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened.getDataString();
    }
}
