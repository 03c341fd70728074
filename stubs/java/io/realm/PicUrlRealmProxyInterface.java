// Stand-in for Realm (io.realm): the accessors of PicUrl.
package io.realm;

public interface PicUrlRealmProxyInterface {
    void realmSet$url(String url);

    String realmGet$url();
}
