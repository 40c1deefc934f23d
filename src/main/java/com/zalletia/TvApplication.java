package com.zalletia;

import android.content.Context;
import android.content.res.Configuration;

import com.zalletia.app.MainApplication;

/**
 * Application dédiée TV.
 * On force une densité logique plus grosse dès attachBaseContext()
 * pour que les vues s'affichent plus grandes.
 */
public class TvApplication extends MainApplication {

    @Override
    protected void attachBaseContext(Context base) {
        // Applied after super so the base context and its resources exist. Reapplied below because
        // configuration changes refresh the display metrics.
        super.attachBaseContext(base);
        TvDensity.apply(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        TvDensity.apply(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TvDensity.apply(this);
        registerActivityLifecycleCallbacks(new TvLifecycleCallbacks());
    }
}
