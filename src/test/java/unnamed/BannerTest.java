/*
 * Checks that InformaActivity's banner slot receives the first banner that loads when placements
 * are tried in priority order. The served settings list them out of order and include an unknown
 * placement and one that has no banner.
 */
package unnamed;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.pro.booster.volume.phone.sound.InformaActivity;
import com.pro.booster.volume.phone.sound.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        Harness.consent();
    }

    @Test
    public void screenSlotGetsTheFirstBannerThatLoadsInPriorityOrder() throws Exception {
        // Sorted: "nope" (unknown, dropped), "store" (no banner, passed over), admob, then startapp.
        Harness.serveSettings("{\"bannerPubs\":[{\"placementId\":\"startapp\",\"priority\":3},"
                + "{\"placementId\":\"nope\",\"priority\":0},{\"placementId\":\"store\",\"priority\":1},"
                + "{\"placementId\":\"admob\",\"priority\":2}],\"interstitialPubs\":[]}");
        InformaActivity screen = Robolectric.buildActivity(InformaActivity.class).setup().get();
        final LinearLayout slot = screen.findViewById(R.id.hueco_banner);

        // Loading runs on background threads, so the main looper is idled for up to 10 s until a
        // view arrives.
        Harness.await(() -> slot.getChildCount() > 0);

        // Exactly one child: once AdMob's banner is in place, startapp, which has a lower
        // priority, adds no second view.
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
    }
}
