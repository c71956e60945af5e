/*
 * Application entry point that configures the database before any screen runs.
 */
package com.us.babyeducation;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** Opens the learning data: the default Realm starts from the data file shipped in the assets. */
public final class BabyEducationApp extends Application {
    public static final String DATA_FILE = "learning_data.json";

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm must be initialised before a configuration is built or set as the default.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder().assetFile(DATA_FILE).build());
    }
}
