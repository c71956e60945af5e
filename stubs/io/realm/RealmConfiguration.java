// Stand-in for Realm's RealmConfiguration (see Realm.java): which data file, and which asset it starts from.
package io.realm;

import java.io.File;

public final class RealmConfiguration {
    final File file;
    final String assetFile;

    private RealmConfiguration(File file, String assetFile) {
        this.file = file;
        this.assetFile = assetFile;
    }

    public static final class Builder {
        private String assetFile;

        /** The asset the data file is copied from when it does not exist yet. */
        public Builder assetFile(String assetFile) {
            this.assetFile = assetFile;
            return this;
        }

        public RealmConfiguration build() {
            // Without Realm.init first, building throws NullPointerException here, while Realm's
            // builder throws IllegalStateException.
            return new RealmConfiguration(new File(Realm.applicationContext.getFilesDir(), "default.realm"), assetFile);
        }
    }
}
