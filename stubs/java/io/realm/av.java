// Stand-in for Realm (io.realm): the accessors of PicUrl.
package io.realm;

public interface av {
    void a(String url);

    String b();
}
