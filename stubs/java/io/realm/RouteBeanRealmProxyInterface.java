// Stand-in for Realm (io.realm): the accessors of RouteBean.
package io.realm;

public interface RouteBeanRealmProxyInterface {
    int realmGet$id();
    double realmGet$latitude();
    double realmGet$longitude();
    int realmGet$sequence();
    long realmGet$vid();
    void realmSet$id(int id);
    void realmSet$latitude(double latitude);
    void realmSet$longitude(double longitude);
    void realmSet$sequence(int sequence);
    void realmSet$vid(long vid);
}
