package unnamed;

import android.content.Context;

import com.appnext.sdk.nets.settings.GlobalSettings;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of Parse's client: rewrites each response's Cache-Control to a plain
 * max-age of GlobalSettings.TIME, so the client's cache keeps it.
 */
public final class CacheControlInterceptor implements Interceptor {

    public CacheControlInterceptor(Context context) {
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "max-age=" + (GlobalSettings.TIME / 1000L))
                .build();
    }
}
