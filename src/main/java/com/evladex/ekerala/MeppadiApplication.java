/*
 * Application subclass that runs once per process start. It keeps a static reference to itself so
 * any code can get an app-wide Context, picks the API base URL from the build flavor, and installs
 * the default Realm database configuration before any screen opens.
 */
package com.evladex.ekerala;

import android.app.Application;
import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@SuppressWarnings("ALL")
public class MeppadiApplication extends Application {

    public static final String BASE_URL_DEV = "http://dev.portal.example/mock-api/api/v1/";
    public static final String BASE_URL_PRO = "https://portal.example/api/v1/";
    public static final String BASE_URL_FILES = "https://portal.example";


    private static Context context;
    public static Context getContext() {
        return context;
    }
    /**
     * Only the flavor named exactly "development" gets the dev URL; every other flavor gets the
     * production URL.
     */
    public static String getBaseUrl(){
        if (BuildConfig.FLAVOR.equals("development")){
            return BASE_URL_DEV;
        }
        return BASE_URL_PRO;
    }

  @Override
  public void onCreate() {
    super.onCreate();
    context = this;

    Realm.init(this);
    // Schema version 0 combined with deleteRealmIfMigrationNeeded means a schema change wipes the
    // local "Ekerala" database instead of migrating it.
    RealmConfiguration realmConfig=new RealmConfiguration.Builder()
            .name("Ekerala")
            .schemaVersion(0)
            .deleteRealmIfMigrationNeeded()
            .build();
        Realm.setDefaultConfiguration(realmConfig);
  }
}
