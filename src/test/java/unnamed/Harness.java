package unnamed;

import android.Manifest;
import android.os.Looper;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.settings.GlobalSettings;
import com.appnext.sdk.nets.util.LogUtils;
import com.evernote.android.job.JobManager;
import com.parse.Parse;
import com.pro.booster.volume.phone.sound.Globales;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared test support: the SDK keeps its session state in statics, which outlive a test under
 * Robolectric, so each test starts with reset(). serveSettings points Parse at a local server
 * that answers the settings query with the given settings file.
 */
public final class Harness {
    private static MockWebServer server;

    private Harness() {
    }

    public static void reset() throws Exception {
        for (Class<?> type : new Class<?>[]{BaseAppNext.class, GDPRListener.class, AdController.class,
                AdMobIdentity.class, LogUtils.class, Globales.class, JobManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    Class<?> kind = field.getType();
                    field.set(null, kind == boolean.class ? false : kind == int.class ? 0 : null);
                }
            }
        }
        GlobalSettings.ENABLE_EXTERNAL_SETTINGS = false;
        GdprDialogState.getInstance().dialogShown = false;
        GdprDialogState.getInstance().layout = null;
        Method destroy = Parse.class.getDeclaredMethod("destroy");
        destroy.setAccessible(true);
        destroy.invoke(null);
        // The App's own start leaves Parse half set up, with the server of an earlier test.
        Field parseServer = Class.forName("com.parse.ParseRESTCommand").getDeclaredField("server");
        parseServer.setAccessible(true);
        parseServer.set(null, null);
        if (server != null) {
            server.shutdown();
            server = null;
        }
    }

    /** Stores consent, as the consent dialog's Ok does. */
    public static void consent() {
        PreferenceMessage.putPref(RuntimeEnvironment.getApplication(), "GDPR", true);
    }

    /**
     * Starts Parse on a local server whose settings object's file is the given JSON. Each answer
     * names a new file, so Parse's file cache never serves an older one.
     */
    public static void serveSettings(final String json) throws Exception {
        final AtomicInteger files = new AtomicInteger();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("/classes/")) {
                    String file = server.url("/settings" + files.incrementAndGet() + ".json").toString();
                    return new MockResponse().setBody("{\"results\":[{\"objectId\":\"s\",\""
                            + GlobalSettings.COLUMN_NAME_OB.replace("/", "\\/")
                            + "\":{\"__type\":\"File\",\"name\":\"settings.json\",\"url\":\"" + file + "\"}}]}");
                }
                return new MockResponse().setBody(json);
            }
        });
        server.start();
        // Parse's command cache needs this to shut down cleanly in reset().
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication())
                .applicationId("test").server(server.url("/parse/").toString()).build());
        // Warms Parse's query and file caches, as an earlier start would: a screen's banner and
        // interstitial fetches start together, and two downloads of one file at once fail one.
        final List<Object> warm = new ArrayList<>();
        new ParseAdFetcher(null).fetch(RuntimeEnvironment.getApplication()).subscribe(warm::add);
        await(() -> !warm.isEmpty());
    }

    /** Runs the main looper until the condition holds, while background threads work; 10 s at most. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
