// Stand-in for Realm (io.realm): the accessors of ToiletBean.
package io.realm;

public interface ToiletBeanRealmProxyInterface {
    int realmGet$id();
    double realmGet$latitude();
    double realmGet$longitude();
    long realmGet$vid();
    void realmSet$id(int id);
    void realmSet$latitude(double latitude);
    void realmSet$longitude(double longitude);
    void realmSet$vid(long vid);
}
