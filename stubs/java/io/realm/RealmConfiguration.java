// Stand-in for Realm (io.realm): the configuration; the store lives in the app's files folder.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    public static class Builder {

        private final File file;

        public Builder(Context context) {
            file = new File(context.getFilesDir(), "default.realm");
        }

        /** The stand-in keeps no schema versions, so there is never a migration to skip. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(file);
        }
    }
}
