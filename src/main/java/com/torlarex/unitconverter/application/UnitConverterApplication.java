package com.torlarex.unitconverter.application;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest. It keeps the application context so that code
 * without an Activity at hand (the home grids) can reach it.
 */
public class UnitConverterApplication extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
