/*
 * Splash screen opened by preLoad. It chooses its layout from the "custom.splash" extra, starts a
 * six-second timer that hands the activity to FinishActivityConsumer, and asks AdController to
 * fetch identities with a SplashAdListener. A DataFragment found by the tag "data" holds the timer
 * subscription, so this work is started only once. When the activity is recreated, the existing
 * fragment is pointed at the new instance. Back presses are ignored while the splash is showing.
 */
package com.appnext.sdk.nets;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import unnamed.AdController;
import unnamed.DataFragment;
import unnamed.FinishActivityConsumer;
import unnamed.SplashAdListener;

public class SplashLoading extends AppCompatActivity {

    private DataFragment dataFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as false, which selects the preload layout.
        boolean customSplash = getIntent().getBooleanExtra("custom.splash", false);
        if (customSplash) {
            // setTheme comes before setContentView so the inflated views pick up SplashTheme.
            setTheme(R.style.SplashTheme);
            setContentView(R.layout.splash);
        } else {
            setContentView(R.layout.preload);
        }
        FragmentManager fm = getSupportFragmentManager();

        // After a configuration change, the fragment manager restores the "data" fragment. Finding
        // it means the timer and the fetch were already started by an earlier instance.
        dataFragment = (DataFragment) fm.findFragmentByTag("data");

        if (dataFragment == null) {
            dataFragment = new DataFragment();
            fm.beginTransaction().add(dataFragment, "data").commit();

            // After six seconds on a new thread, emits the fragment's current activity (this one,
            // or the one recreated after a rotation) and delivers it on the main thread to
            // FinishActivityConsumer. The subscription is kept on the fragment.
            dataFragment.activity = this;
            dataFragment.subscription = Observable.just(dataFragment)
                    .subscribeOn(Schedulers.newThread())
                    .delay(6, TimeUnit.SECONDS)
                    .map(fragment -> fragment.activity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FinishActivityConsumer.getInstance());

            AdController adController = AdController.getInstance(this);
            // The shared controller listener is replaced, so ad events during the splash go to
            // SplashAdListener together with the fragment and this activity.
            adController.listener = new SplashAdListener(dataFragment, this);
            adController.fetchIdentities();
        } else {
            // Points the surviving fragment at this new instance so pending work acts on a live
            // activity rather than the destroyed one.
            dataFragment.activity = this;
        }

    }

    /**
     * Empty, so back presses do nothing while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

}
