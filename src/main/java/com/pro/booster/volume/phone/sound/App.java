package com.pro.booster.volume.phone.sound;

import android.app.Application;

import com.appnext.sdk.nets.BaseAppNext;
import com.appnext.sdk.nets.event.Register;

/**
 * The application: registers the keys class and the screens with the SDK, and starts it.
 */
@Register(clazz = Claves.class, activitiesApp = {MainActivity.class, InformaActivity.class,
        MenuActivity.class, VolActivity.class, AjustesActivity.class})
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BaseAppNext.init(this);
    }
}
