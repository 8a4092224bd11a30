/*
 * Tests for how ad settings are read and how ad keys are built. One test runs the full Parse fetch
 * and expects the empty response. Others feed settings text straight to
 * ParseAdFetcher.handleDataStream and check the parsed response and whether the query's timeout
 * was cancelled. The last checks which class the GDPRListener factories return and that ExtCodes
 * gives empty keys. Harness.reset runs before each test.
 */
package unnamed;

import android.app.Application;

import com.appnext.sdk.nets.db.controller.ThreadTimeout;
import com.appnext.sdk.nets.external.ExtCodes;
import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.google.gson.Gson;
import com.parse.ParseException;
import com.pro.booster.volume.phone.sound.Claves;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsFetchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Harness.reset();
    }

    private static void assertEmpty(AdsResponse response) {
        assertTrue(response.bannerPubs.isEmpty());
        assertTrue(response.interstitialPubs.isEmpty());
        assertTrue(response.storePubs.isEmpty());
    }

    @Test
    public void fetchWithoutParseEndsInTheEmptyResponse() throws Exception {
        // A one-slot array lets the lambda store the response it receives.
        final AdsResponse[] response = new AdsResponse[1];
        // As the program subscribes: Parse answers on the main looper, which await runs.
        new ParseAdFetcher(GDPRListener.createParse(app)).fetch(app).subscribeOn(Schedulers.io())
                .subscribe(settings -> response[0] = settings);
        Harness.await(() -> response[0] != null);
        assertEmpty(response[0]);
    }

    private static AdsResponse read(ParseAdFetcher fetcher, String file, ParseException error) {
        // handleDataStream writes to the emitter of Observable.create; blockingFirst returns the
        // first response it emits.
        return Observable.<AdsResponse>create(emitter -> ParseAdFetcher.handleDataStream(fetcher, new Gson(),
                emitter, new ByteArrayInputStream(file.getBytes()), error)).blockingFirst();
    }

    @Test
    public void settingsStreamBecomesTheSchemaAndABrokenOneTheEmptyResponse() {
        ParseAdFetcher fetcher = new ParseAdFetcher(new Claves());
        // The timeout must be set before reading, because a parsed file cancels it.
        fetcher.timeout = new ThreadTimeout(app);
        AdsResponse response = read(fetcher, "{\"bannerPubs\":[{\"placementId\":\"admob\",\"priority\":2}],"
                + "\"interstitialPubs\":[{\"placementId\":\"store\",\"priority\":1}],"
                + "\"storePubs\":[{\"packageName\":\"app.a\"}]}", null);
        assertEquals("admob", response.bannerPubs.get(0).placementId);
        assertEquals(2, response.bannerPubs.get(0).priority);
        // A placement id of "store" resolves to the store identity.
        assertTrue(response.interstitialPubs.get(0).findIdentity() instanceof StoreIdentity);
        assertEquals("app.a", response.storePubs.get(0).packageName);
        // A parsed file stops the query's timeout from emitting the empty response as well.
        assertTrue(fetcher.timeout.cancelled);

        // A fresh timeout, so the final check sees only the two failed reads.
        fetcher.timeout = new ThreadTimeout(app);
        assertEmpty(read(fetcher, "{\"bannerPubs\":[{", null));
        // The text "{}" parses, yet with an error passed in the result is still empty.
        assertEmpty(read(fetcher, "{}", new ParseException(ParseException.CONNECTION_FAILED, "down")));
        // Neither failure cancels the timeout.
        assertTrue(!fetcher.timeout.cancelled);
    }

    @Test
    public void keysComeFromTheRegisteredClassAndExtCodesWithoutItsAssetGivesNone() {
        // The AdMob, StartApp and Parse factories each return a Claves instance.
        assertTrue(GDPRListener.createAdMob(app) instanceof Claves);
        assertTrue(GDPRListener.createStartApp(app) instanceof Claves);
        assertTrue(GDPRListener.createParse(app) instanceof Claves);

        // ExtCodes built without its asset gives the empty string for all four keys.
        ExtCodes ext = new ExtCodes(app);
        assertEquals("", ext.bannerKey());
        assertEquals("", ext.interstitialKey());
        assertEquals("", ext.appID());
        assertEquals("", ext.applicationKey());
    }
}
