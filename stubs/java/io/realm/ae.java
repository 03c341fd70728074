// Stand-in for Realm (io.realm): the configuration builder; the store lives in the app's files folder.
package io.realm;

import android.content.Context;

import java.io.File;

public class ae {

    final File file;

    public ae(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
    }

    public ae a() {
        return this;
    }

    public ae b() {
        return this;
    }
}
