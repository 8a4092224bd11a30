/*
 * Static entry point that gates every ad path behind a stored "GDPR" preference. Until that flag
 * is true, preLoad shows a consent dialog, and the first call to banner, interstitial or
 * interstitialWithCount only sets that method's session flag; banner also stores its layout in
 * GdprDialogState. Once consent is stored, preLoad connects Tapjoy, resets the AdController, runs
 * initAfterGDPR once and opens SplashLoading. Every ad request goes through the AdController
 * singleton, and each caller overwrites its listener field, so the most recent caller decides what
 * happens when an ad loads. Static flags keep session state across activities, and most failures
 * go to the LogUtils listener instead of being thrown.
 */
package com.appnext.sdk.nets;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.sdk.nets.Identity.AdIdentity;
import com.appnext.sdk.nets.Identity.AdListener;
import com.appnext.sdk.nets.Identity.InterstitialListener;
import com.appnext.sdk.nets.event.Register;
import com.appnext.sdk.nets.gdpr.GDPRListener;
import com.appnext.sdk.nets.settings.GlobalSettings;
import com.appnext.sdk.nets.settings.models.IParse;
import com.appnext.sdk.nets.settings.models.ITapJoy;
import com.appnext.sdk.nets.util.DialogHelper;
import com.appnext.sdk.nets.util.LogUtils;
import com.evernote.android.job.JobManager;
import com.google.android.gms.ads.MobileAds;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.parse.Parse;
import com.parse.ParseQuery;
import com.tapjoy.TJConnectListener;
import com.tapjoy.Tapjoy;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.AdController;
import unnamed.AppSettings;
import unnamed.AdViewsFunction;
import unnamed.AlternatingLogStrategy;
import unnamed.AppJobCreator;
import unnamed.BannerSubscriber;
import unnamed.CacheControlInterceptor;
import unnamed.GdprAcceptClickListener;
import unnamed.GdprAcceptListenerFactory;
import unnamed.GdprCancelClickListener;
import unnamed.GdprCancelListenerFactory;
import unnamed.GdprDialogState;
import unnamed.GdprDismissListener;
import unnamed.GdprShowListener;
import unnamed.GdprStatusFunction;
import unnamed.PreferenceMessage;
import unnamed.RxErrorHandler;
import unnamed.SettingEnabledPredicate;

public class BaseAppNext {

    /**
     * init sets this to false, and it becomes true when the user confirms the dialog opened by
     * exitApp.
     */
    public static boolean sExitApp;
    /**
     * The base activities assign this in onCreate and destroy() sets it back to null; nothing in
     * this class calls it.
     */
    public static InterstitialListener sInterstitialListener;
    /**
     * Optional hook that destroy() calls before it does anything else.
     */
    public static OnDestroyListener listener;

    /**
     * Indica si la sesion del splash ha comenzado
     */
    private static boolean splashStarted;

    /**
     * Holds the most recent exit dialog so destroy() can dismiss it if it is still showing; null
     * until exitApp has run.
     */
    @Nullable
    private static DialogHelper dialogHelper;

    /**
     * Indica si se solicito previamente un banner en la sesion
     */
    private static boolean bannerShown;

    /**
     * Indica si se solicito previamente un interstitial en la sesion
     */
    private static boolean interstitialShown;

    /**
     * Indica si se solicito previamente un interstitial con conteo
     */
    private static boolean interstitialCountShown;

    /**
     * Iniciar las configuraciones necesarias del SDK
     */
    public static void init(Context context) {
        // Reset at startup so an exit confirmed earlier does not carry over into this run.
        sExitApp = false;
        try {
            // Installs a global RxJava error handler, so errors that RxJava cannot deliver to a
            // subscriber are passed to RxErrorHandler.
            RxJavaPlugins.setErrorHandler(RxErrorHandler.getInstance());
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }

    /**
     * Wraps the throwable in a new Exception and sends it down the same LogUtils path the catch
     * blocks use; it does nothing when no listener is set.
     */
    public static void logThrowable(Throwable throwable) throws Exception {
        if (LogUtils.getInstance().getListener() != null) {
            LogUtils.getInstance().getListener().onLog(new Exception(throwable));
        }
    }

    /**
     * Inicia las configuraciones necesarias despues de aceptar el GDPR
     */
    public static void initAfterGDPR(Context context) {
        try {
            Register register = GDPRListener.getRegister(context);
            if (context != null) {
                PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                        .logStrategy(new AlternatingLogStrategy())
                        .tag("BaseAppNext")   // Log tag
                        .build();
                // With register logging on, Parse logs verbosely and Logger gets an Android
                // adapter; with it off, every Logger adapter is removed and Logger output is
                // silenced.
                if (register.logging()) {
                    Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
                    Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
                } else {
                    Logger.clearLogAdapters();
                }
                // Parse is initialized only when GDPRListener returns settings. Otherwise an error
                // is logged, and Mobile Ads and job setup below still run.
                IParse iParse = GDPRListener.createParse(context);
                if (iParse != null) {
                    Parse.Configuration.Builder builder = new Parse.Configuration.Builder(context);
                    // Connect, write and read each allow five minutes, and the
                    // CacheControlInterceptor network interceptor sees every request that actually
                    // reaches the network.
                    OkHttpClient.Builder builderClient = new OkHttpClient
                            .Builder()
                            .connectTimeout(5, TimeUnit.MINUTES)
                            .writeTimeout(5, TimeUnit.MINUTES)
                            .readTimeout(5, TimeUnit.MINUTES)
                            .addNetworkInterceptor(new CacheControlInterceptor(context));

                    File cacheDir = new File(context.getCacheDir(), "cachedirectory");
                    // 10 * 1024 * 1024 = 10,485,760 bytes, so the response cache holds 10 MiB.
                    long cacheSize = 10 * 1024 * 1024;
                    Cache cache = new Cache(cacheDir, cacheSize);
                    builderClient.cache(cache);
                    // The application id and client key come from the IParse settings. The server
                    // URL is resolved through AppSettings.resolve, and blockingGet waits for it
                    // on the calling thread.
                    builder.applicationId(iParse.applicationKey())
                            .clientKey(iParse.clientKey())
                            .server((String) AppSettings.resolve(GlobalSettings.SERVER_OB).blockingGet());
                    // Body-level HTTP logging records full request and response bodies, so it is
                    // added only when register logging is on.
                    if (register.logging()) {
                        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);
                        builderClient.addInterceptor(logging);
                    }
                    builder.clientBuilder(builderClient);
                    // Parse throws on a server that is no URL; that is logged, and the set-up
                    // below still runs.
                    try {
                        Parse.initialize(builder.build());
                    } catch (Exception e) {
                        if (LogUtils.getInstance().getListener() != null) {
                            LogUtils.getInstance().getListener().onLog(e);
                        }
                    }
                } else {
                    Logger.e("¡¡¡¡¡¡¡¡ PARSE SETTINGS NO EXIST !!!!!!!!!!!");
                }
                // A NameNotFoundException leaves ai null, so bundle stays null and Mobile Ads
                // setup is skipped.
                ApplicationInfo ai = null;
                try {
                    ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                Bundle bundle = null;
                if (ai != null) {
                    bundle = ai.metaData;
                }

                String myApiKey = "";
                if (bundle != null) {
                    myApiKey = bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
                }
                // Mobile Ads starts only when the manifest meta-data has a non-empty value under
                // that key. A missing key makes getString return null, and that case is skipped as
                // well.
                if (myApiKey != null && !myApiKey.isEmpty()) {
                    MobileAds.initialize(context, myApiKey);
                }
                // Registers AppJobCreator so the JobManager can build this app's scheduled jobs.
                JobManager.create(context).addJobCreator(new AppJobCreator());
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }

    /**
     * Metodo para destruir los componentes usados por el SDK
     */
    public static void destroy() {
        // The external hook runs first, then the listener reference is dropped, and finally any
        // exit dialog still showing is dismissed so it does not outlive its activity.
        if (listener != null) {
            listener.destroy();
        }
        sInterstitialListener = null;
        if (dialogHelper != null) {
            try {
                // dialogHelper is never cleared, so a later destroy() finds the same helper, sees
                // the dialog is not showing, and only logs.
                if (dialogHelper.dialog != null && dialogHelper.dialog.isShowing()) {
                    dialogHelper.dialog.dismiss();
                } else {
                    Logger.e("Dialogo no especificado");
                }
            } catch (Exception e) {
                if (LogUtils.getInstance().getListener() != null) {
                    LogUtils.getInstance().getListener().onLog(e);
                }
            }
        }
    }

    /**
     * Metodo que debe usarse al principio para preparar el SDK
     */
    public static void preLoad(Context context) {
        try {
            // The stored "GDPR" flag picks the branch: false builds the consent dialog, true
            // starts SDK setup.
            if (!((boolean) PreferenceMessage.getPref(context, "GDPR", Boolean.class))) {
                GdprDialogState state = GdprDialogState.getInstance();
                GDPRListener.AcceptListener acceptListener = GdprAcceptListenerFactory.create(context);
                GDPRListener.CancelListener cancelListener = GdprCancelListenerFactory.create(context);

                // The shared GdprDialogState keeps the dialog from being built a second time while
                // one is pending. The same state object is handed to the accept, show and dismiss
                // listeners.
                if (!state.dialogShown) {

                    View viewInflated = LayoutInflater.from(context).inflate(R.layout.dialog_gdpr, null, false);
                    // The dialog cannot be cancelled, so back presses and outside touches leave it
                    // open. It closes only through Ok (accept) or btn_close (cancel).
                    AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog_Alert)
                            .setCancelable(false)
                            .setView(viewInflated)
                            .setPositiveButton("Ok", GdprAcceptClickListener.create(state, context, acceptListener))
                            .create();
                    viewInflated.findViewById(R.id.btn_close).setOnClickListener(GdprCancelClickListener.create(dialog, cancelListener));
                    TextView buttonLink = viewInflated.findViewById(R.id.txtInfoGDPR);
                    buttonLink.setClickable(true);
                    String text = context.getResources().getString(R.string.txt_gdpr);
                    // LinkMovementMethod makes the links in the HTML text tappable.
                    buttonLink.setMovementMethod(LinkMovementMethod.getInstance());
                    Spanned result;
                    // API 24 and later use the overload that takes flags; older versions only have
                    // the single-argument fromHtml.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        result = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
                    } else {
                        result = Html.fromHtml(text);
                    }
                    buttonLink.setText(result);
                    dialog.setOnShowListener(GdprShowListener.create(state));
                    dialog.setOnDismissListener(GdprDismissListener.create(state));
                    dialog.show();
                }
            } else {
                if (context != null && context.getApplicationContext() != null) {

                    // Tapjoy is given the application context, so it holds no reference to an
                    // activity.
                    connectTapJoy(context.getApplicationContext());

                    Register register = GDPRListener.getRegister(context);
                    // The shared AdController is reset on every preLoad call after consent, even
                    // when the splash has already run.
                    AdController.getInstance(context).reset();
                    // splashStarted makes initAfterGDPR and the splash run once per session.
                    // Confirming exitApp clears it, so the next preLoad repeats both.
                    if (!splashStarted) {
                        initAfterGDPR(context);
                        Logger.e("LLAMA A PRELOAD");
                        Intent intent = new Intent(context, SplashLoading.class);
                        intent.putExtra("custom.splash", register.customSplash());
                        context.startActivity(intent);
                        // The cast fails when context is not an Activity; the failure is only
                        // logged and the splash has already been started. If startActivity throws
                        // instead, the outer catch is reached before splashStarted is set, so the
                        // next call tries again.
                        try {
                            ((Activity) context).overridePendingTransition(0, 0);
                        } catch (Exception e) {
                            if (LogUtils.getInstance().getListener() != null) {
                                LogUtils.getInstance().getListener().onLog(e);
                            }
                        }
                        splashStarted = true;
                    }
                }
            }
        } catch (Exception e) {
            if (LogUtils.getInstance().getListener() != null) {
                LogUtils.getInstance().getListener().onLog(e);
            }
        }
    }

    /**
     * Metodo generico para mostrar todo tipo de pautas
     *
     * @param layout  Linearlayout donde se mostrara el banner
     */
    public static void requestAds(Context context, LinearLayout layout) {
        // Hands everything to requestGDPR: consent or setup first, then the three ad types.
        requestGDPR(context, layout);
    }

    /**
     * Finaliza el proceso y sale de la app
     */
    public static void finishAndExit(Context context) {
        ((Activity) context).finish();
        // System.exit ends the whole process straight after finish(), so code after this point
        // cannot rely on later lifecycle callbacks.
        System.exit(0);
    }

    /**
     * Funcion para mostrar el popad con interval
     */
    public static void interstitialWithCount(Context context) {
        // Without stored consent, the first call only sets interstitialCountShown. After that, or
        // whenever consent is stored, the ad path runs. For example, call 1 with no consent
        // fetches nothing, and call 2 with no consent goes on to the controller.
        if (interstitialCountShown || ((boolean) PreferenceMessage.getPref(context, "GDPR", Boolean.class))) {
            if (context != null) {
                try {
                    AdController controller = AdController.getInstance(context);
                    // Replaces the shared controller listener so a loaded ad is shown at once;
                    // load errors are ignored.
                    controller.listener = new AdListener() {
                        @Override
                        public void onLoaded(AdIdentity identity, String placementID) {
                            identity.show();
                        }

                        @Override
                        public void onError(Throwable throwable, String placementID) {
                        }
                    };
                    try {
                        // If connected (set by onBackActivity), the controller is reset and
                        // nothing is fetched. Otherwise requestCount alternates: at 0 it fetches
                        // and becomes 1, at 1 it goes back to 0 without fetching. So with no
                        // resets, every second call fetches.
                        if (controller.connected) {
                            controller.reset();
                        } else {
                            if (controller.requestCount < 1) {
                                controller.fetchAds();
                                controller.requestCount++;
                            } else {
                                controller.requestCount = 0;
                            }
                        }
                    } catch (Exception e) {
                        // Errors from this counting step go only to Logger and never reach the
                        // LogUtils listener.
                        Logger.e(e.getMessage());
                    }
                } catch (Exception e) {
                    if (LogUtils.getInstance().getListener() != null) {
                        LogUtils.getInstance().getListener().onLog(e);
                    }
                }
            }
        } else {
            interstitialCountShown = true;
        }
    }


    public static void cleanCounter(Context context) {
        if (context != null) {

            try {
                // Resets the shared AdController; a null context does nothing.
                AdController controller = AdController.getInstance(context);
                controller.reset();
            } catch (Exception e) {
                if (LogUtils.getInstance().getListener() != null) {
                    LogUtils.getInstance().getListener().onLog(e);
                }
            }
        }
    }

    /**
     * Funcion para mostrar el popad
     */
    public static void interstitial(Context context) {
        // Gated the same way as interstitialWithCount but with its own flag, and it fetches on
        // every allowed call with no counting.
        if (interstitialShown || ((boolean) PreferenceMessage.getPref(context, "GDPR", Boolean.class))) {
            if (context != null) {

                try {
                    AdController controller = AdController.getInstance(context);
                    controller.listener = new AdListener() {
                        @Override
                        public void onLoaded(AdIdentity identity, String placementID) {
                            identity.show();
                        }

                        @Override
                        public void onError(Throwable throwable, String placementID) {
                        }
                    };
                    controller.fetchAds();
                } catch (Exception e) {
                    if (LogUtils.getInstance().getListener() != null) {
                        LogUtils.getInstance().getListener().onLog(e);
                    }
                }
            }
        } else {
            interstitialShown = true;
        }
    }

    /**
     * Funcion para mostrar los banners mas importantes
     *
     * @param layout  Linearlayout donde se mostrara el banner
     */
    public static void banner(Context context, LinearLayout layout) {
        // Without stored consent, the first call only saves the layout in GdprDialogState and
        // returns. Later calls, or any call after consent, load the banner.
        if (!bannerShown && !((boolean) PreferenceMessage.getPref(context, "GDPR", Boolean.class))) {
            bannerShown = true;
            GdprDialogState.getInstance().layout = layout;
        } else {
            if (context != null && layout != null) {
                try {
                    GDPRListener gdprListener;
                    // One GDPRListener is reused across calls. Its context is switched to the
                    // caller's so the pipeline below works with the current screen.
                    if (GDPRListener.instance == null) {
                        gdprListener = new GDPRListener(context);
                        GDPRListener.instance = gdprListener;
                    } else {
                        GDPRListener.instance.context = context;
                        gdprListener = GDPRListener.instance;
                    }
                    try {
                        // Both network access and a parseWrapper are required; if either is
                        // missing, nothing happens and no error is reported.
                        if (GDPRListener.isNetworkAvailable(gdprListener.context)) {
                            if (gdprListener.parseWrapper != null) {
                                // Settings are fetched on the io scheduler. takeWhile ends the
                                // stream at the first item SettingEnabledPredicate rejects.
                                // concatMap sends each item through GdprStatusFunction and then
                                // AdViewsFunction in order, and BannerSubscriber receives the
                                // result on the main thread because it touches the layout.
                                gdprListener.parseWrapper.fetch(gdprListener.context)
                                        .subscribeOn(Schedulers.io())
                                        .takeWhile(SettingEnabledPredicate.getInstance())
                                        .concatMap(GdprStatusFunction.create(gdprListener))
                                        .concatMap(AdViewsFunction.create(gdprListener))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(BannerSubscriber.create(gdprListener, layout));
                            }
                        }
                    } catch (Exception e) {
                        if (LogUtils.getInstance().getListener() != null) {
                            LogUtils.getInstance().getListener().onLog(e);
                        }
                    }
                } catch (Exception e) {
                    if (LogUtils.getInstance().getListener() != null) {
                        LogUtils.getInstance().getListener().onLog(e);
                    }
                }
            }
        }
    }


    /**
     * Funcion para mostrar las configuraciones para salir de la app
     */
    public static void exitApp(Context context) {
        // With no listener, confirming the dialog finishes the activity and ends the process.
        exitApp(context, null);
    }

    /**
     * Funcion para mostrar las configuraciones para salir de la app
     */
    public static void exitApp(Context context, @Nullable DialogHelper.DialogListener listener) {
        if (context != null) {

            try {
                // An interstitial fetch starts before the dialog is shown, and the loaded ad is
                // displayed as soon as it arrives.
                AdController controller = AdController.getInstance(context);
                controller.listener = new AdListener() {
                    @Override
                    public void onLoaded(AdIdentity identity, String placementID) {
                        identity.show();
                    }

                    @Override
                    public void onError(Throwable throwable, String placementID) {
                    }
                };
                controller.fetchAds();
                // The helper is kept in the static field so destroy() can dismiss it; each call
                // replaces the previous helper.
                dialogHelper = new DialogHelper(context, DialogHelper.DialogType.EXIT_ALERT);
                dialogHelper.listener = new DialogHelper.DialogListener() {
                    @Override
                    public void positive() {
                        // Confirming clears the session flags so a later preLoad repeats setup,
                        // removes "failedSync" from "startapp_prefs_file", and clears Parse's
                        // cached query results before exiting.
                        splashStarted = false;
                        sExitApp = true;
                        SharedPreferences.Editor sharedPreferences = context.getSharedPreferences("startapp_prefs_file", Context.MODE_PRIVATE).edit();
                        sharedPreferences.remove("failedSync");
                        // commit writes synchronously, so the removal reaches storage before
                        // System.exit below ends the process.
                        sharedPreferences.commit();
                        ParseQuery.clearAllCachedResults();
                        // This listener is the method parameter, which shadows the static
                        // OnDestroyListener field. If the caller supplies one, it takes over the
                        // exit; otherwise the activity finishes and the process ends.
                        if (listener != null) {
                            listener.positive();
                        } else {
                            ((Activity) context).finish();
                            System.exit(0);
                        }
                    }

                    @Override
                    public void negative() {
                        if (listener != null) {
                            listener.negative();
                        }
                    }
                };
                try {
                    // DialogHelper may not have built a dialog; in that case only an error is
                    // logged and no dialog appears.
                    if (dialogHelper.dialog != null) {
                        dialogHelper.dialog.show();
                    } else {
                        Logger.e("Dialogo no especificado");
                    }
                } catch (Exception e) {
                    if (LogUtils.getInstance().getListener() != null) {
                        LogUtils.getInstance().getListener().onLog(e);
                    }
                }
            } catch (Exception e) {
                if (LogUtils.getInstance().getListener() != null) {
                    LogUtils.getInstance().getListener().onLog(e);
                }
            }
        }
    }

    /**
     * Funcion que permite contabilizar los regresos de una instancia de actividad
     */
    public static void onBackActivity(Context context, Class root, Bundle extras) {
        if (context != null) {

            try {
                AdController controller = AdController.getInstance(context);
                // Setting connected makes the next interstitialWithCount reset the controller
                // instead of fetching.
                controller.connected = true;
                // When the stored "enabled" flag is true, the component com.ini.Init in this
                // package is opened; otherwise root is opened, and a failure to start it is
                // dropped. Either way the current activity finishes afterwards, and a context that
                // is not an Activity makes that cast fail into the outer catch.
                if ((boolean) PreferenceMessage.getPref(context, "enabled", Boolean.class)) {
                    Intent intent = new Intent();
                    String packageName = context.getPackageName();
                    intent.setComponent(new ComponentName(packageName, "com.ini.Init"));
                    if (extras != null) {
                        intent.putExtras(extras);
                    }
                    context.startActivity(intent);
                } else {
                    try {
                        Intent intent = new Intent(context, root);
                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                        context.startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
                ((Activity) context).finish();
            } catch (Exception e) {
                if (LogUtils.getInstance().getListener() != null) {
                    LogUtils.getInstance().getListener().onLog(e);
                }
            }
        }
    }

    public static void connectTapJoy(Context context) {
        if (context != null) {
            try {
                Register register = GDPRListener.getRegister(context);
                Hashtable<String, Object> connectFlags = new Hashtable<>();
                // Tapjoy's logging option follows the register's logging setting, passed as the
                // string "true" or "false".
                connectFlags.put("TJC_OPTION_ENABLE_LOGGING", String.valueOf(register.logging()));
                // createInstance returns an Object. Tapjoy connects only when that object
                // implements ITapJoy and gives a non-null SDK key; otherwise nothing happens.
                Object factory = GDPRListener.createInstance(context);
                ITapJoy tapJoy = null;
                if (factory instanceof ITapJoy) {
                    tapJoy = (ITapJoy) factory;
                }
                if (tapJoy != null) {
                    if (tapJoy.tapjoy_sdk_key() != null) {
                        // The outcome of the connection is only logged.
                        Tapjoy.connect(context, tapJoy.tapjoy_sdk_key(), connectFlags, new TJConnectListener() {
                            @Override
                            public void onConnectSuccess() {
                                Logger.e("ITapJoy conectado correctamente");
                            }

                            @Override
                            public void onConnectFailure() {
                                Logger.e("Error de conexión de ITapJoy");
                            }
                        });
                    }
                }
            } catch (Exception e) {
                if (LogUtils.getInstance().getListener() != null) {
                    LogUtils.getInstance().getListener().onLog(e);
                }
            }
        }
    }

    public static void requestGDPR(Context context, LinearLayout layout) {
        // preLoad runs first so the consent dialog or SDK setup starts before any ad is requested.
        preLoad(context);
        // On the first call of a session, each ad type only sets its flag and is skipped. From the
        // second call on, banner, interstitial and interstitialWithCount all run, each still
        // subject to its own gating. For example, the first requestAds call shows nothing and the
        // second requests all three.
        if (!bannerShown) {
            bannerShown = true;
        } else {
            banner(context, layout);
        }

        if (!interstitialShown) {
            interstitialShown = true;
        } else {
            interstitial(context);
        }

        if (!interstitialCountShown) {
            interstitialCountShown = true;
        } else {
            interstitialWithCount(context);
        }
    }


    /**
     * Hook that is set through the static listener field and called at the start of destroy().
     */
    public interface OnDestroyListener {
        void destroy();
    }
}
