package com.appnext.sdk.nets.gdpr;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.event.Register;
import com.appnext.sdk.nets.external.ExtCodes;
import com.appnext.sdk.nets.settings.GlobalSettings;
import com.appnext.sdk.nets.settings.models.IAdMob;
import com.appnext.sdk.nets.settings.models.IParse;
import com.appnext.sdk.nets.settings.models.IStartApp;
import com.appnext.sdk.nets.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.io.IOUtils;

import unnamed.ParseAdFetcher;
import unnamed.ApiKeys;
import unnamed.AdsResponse;
import unnamed.AppSettings;
import unnamed.BannerPriority;

public class GDPRListener {

    @Nullable
    public static GDPRListener instance;
    @Nullable
    public ParseAdFetcher parseWrapper;

    public Context context;
    public LinearLayout layout;

    private List<BannerPriority> adList;

    public GDPRListener(Context context) {
        this.context = context;
        layout = new LinearLayout(context);
        adList = new ArrayList<>();
        try {
            IParse parse = createParse(context);
            if (parse != null) {
                parseWrapper = new ParseAdFetcher(parse);
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }

    public final Observable<List<AdIdentity>> loadAds(AdsResponse response) {
        try {
            if (response != null) {
                adList = response.bannerPubs;
                if (adList != null && !adList.isEmpty()) {
                    Collections.sort(adList);
                    List<AdIdentity> idList = new ArrayList<>();
                    for (BannerPriority priority : adList) {
                        AdIdentity identity = priority.findIdentity();
                        if (identity != null) {
                            idList.add(identity);
                        }
                    }
                    return Observable.just(idList);
                }
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
        return Observable.just(new ArrayList<AdIdentity>());
    }

    @Nullable
    public static ApiKeys loadSettings(Context context) {
        try (InputStream asset = context.getAssets().open((String) AppSettings.resolve(GlobalSettings.EXTERNAL_FILE_OB).blockingGet())) {
            String fromResources = IOUtils.toString(asset, Charset.forName("UTF-8"));

            if (fromResources != null) {
                Gson parser = new GsonBuilder()
                        .setPrettyPrinting()
                        .create();
                return parser.fromJson(fromResources, ApiKeys.class);
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
        return null;
    }

    @Nullable
    public static IParse createParse(Context context) {
        Object instance = createInstance(context);
        return instance instanceof IParse ? (IParse) instance : null;
    }

    @Nullable
    public static IStartApp createStartApp(Context context) {
        Object instance = createInstance(context);
        return instance instanceof IStartApp ? (IStartApp) instance : null;
    }

    @Nullable
    public static IAdMob createAdMob(Context context) {
        Object instance = createInstance(context);
        return instance instanceof IAdMob ? (IAdMob) instance : null;
    }

    public static Object createInstance(Context context) {
        Class aClass = getRegister(context).clazz();
        try {
            if (aClass == ExtCodes.class) {
                return new ExtCodes(context);
            }
            return aClass.newInstance();
        } catch (InstantiationException e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        } catch (IllegalAccessException e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
        return new Object();
    }

    public static Register getRegister(Context context) {
        return context.getApplicationContext().getClass().getAnnotation(Register.class);
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    public interface AcceptListener {
        void onAccept(LinearLayout layout);
    }

    public interface CancelListener {
        void onCancel();
    }
}
