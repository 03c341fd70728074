// Stand-in for Realm (io.realm): the name the callers use for n.
package io.realm;

public class Realm extends n {

    public static void c(ae configuration) {
        configure(configuration);
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }
}
