// Stand-in for Realm's public API: Realm is served, but its native core does not load on the JVM. The data
// is a plain JSON file (one array of objects per model class, keyed by the class's simple name), copied from
// the app's assets into the app's files on first open; queries run over the objects read from it.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Realm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final JSONObject data;

    private Realm(JSONObject data) {
        this.data = data;
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /** Deletes the configuration's data file; it is copied again from the assets on the next open. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // This deletes even while instances are open, where Realm throws IllegalStateException; an
        // open instance keeps working, since its data was read in full.
        return !configuration.file.exists() || configuration.file.delete();
    }

    /** Opens the default data file; throws when it cannot be read. */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and set a default configuration first.");
        }
        try {
            if (!configuration.file.exists()) {
                try (InputStream in = applicationContext.getAssets().open(configuration.assetFile);
                     OutputStream out = new FileOutputStream(configuration.file)) {
                    in.transferTo(out);
                }
            }
            try (InputStream in = new FileInputStream(configuration.file)) {
                return new Realm(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not open Realm file " + configuration.file, e);
        }
    }

    /** The data is read in full when the instance opens, so closing has no file or handle to release. */
    public void close() {
    }

    /**
     * Each call builds new plain objects from the data read at open, so the results are a fixed
     * snapshot, unlike Realm's live, auto-updating results.
     */
    public <E> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        JSONArray rows = data.optJSONArray(clazz.getSimpleName());
        try {
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                E object = clazz.getDeclaredConstructor().newInstance();
                for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    field(clazz, key).set(object, row.get(key));
                }
                objects.add(object);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read " + clazz.getSimpleName() + " objects", e);
        }
        return new RealmQuery<>(objects);
    }

    static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
