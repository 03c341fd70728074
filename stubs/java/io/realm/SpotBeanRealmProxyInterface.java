// Stand-in for Realm (io.realm): the accessors of SpotBean.
package io.realm;

public interface SpotBeanRealmProxyInterface {
    String realmGet$audio();
    String realmGet$content();
    long realmGet$id();
    int realmGet$isfree();
    double realmGet$latitude();
    RealmList realmGet$listpic();
    double realmGet$longitude();
    String realmGet$name();
    String realmGet$pic();
    double realmGet$radius();
    int realmGet$sequence();
    long realmGet$vid();
    void realmSet$audio(String audio);
    void realmSet$content(String content);
    void realmSet$id(long id);
    void realmSet$isfree(int isfree);
    void realmSet$latitude(double latitude);
    void realmSet$listpic(RealmList listpic);
    void realmSet$longitude(double longitude);
    void realmSet$name(String name);
    void realmSet$pic(String pic);
    void realmSet$radius(double radius);
    void realmSet$sequence(int sequence);
    void realmSet$vid(long vid);
}
