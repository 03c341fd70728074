// Stand-in for Realm (io.realm): the accessors of CityBean.
package io.realm;

public interface CityBeanRealmProxyInterface {
    int realmGet$citycode();
    String realmGet$ename();
    int realmGet$id();
    String realmGet$name();
    String realmGet$pic();
    int realmGet$state();
    String realmGet$synopsis();
    void realmSet$citycode(int citycode);
    void realmSet$ename(String ename);
    void realmSet$id(int id);
    void realmSet$name(String name);
    void realmSet$pic(String pic);
    void realmSet$state(int state);
    void realmSet$synopsis(String synopsis);
}
