// Stand-in for Realm (io.realm): the accessors of CitySceneryBean.
package io.realm;

public interface CitySceneryBeanRealmProxyInterface {
    String realmGet$centercoord();
    int realmGet$cityid();
    String realmGet$defualtPic();
    float realmGet$ecplainsize();
    int realmGet$explaincount();
    long realmGet$id();
    String realmGet$introduce();
    boolean realmGet$ispayed();
    String realmGet$name();
    String realmGet$offlinepackage();
    RealmList realmGet$pic();
    double realmGet$price();
    String realmGet$realmPic();
    float realmGet$scaling();
    String realmGet$synopsis();
    int realmGet$type();
    void realmSet$centercoord(String centercoord);
    void realmSet$cityid(int cityid);
    void realmSet$defualtPic(String defualtPic);
    void realmSet$ecplainsize(float ecplainsize);
    void realmSet$explaincount(int explaincount);
    void realmSet$id(long id);
    void realmSet$introduce(String introduce);
    void realmSet$ispayed(boolean ispayed);
    void realmSet$name(String name);
    void realmSet$offlinepackage(String offlinepackage);
    void realmSet$pic(RealmList pic);
    void realmSet$price(double price);
    void realmSet$realmPic(String realmPic);
    void realmSet$scaling(float scaling);
    void realmSet$synopsis(String synopsis);
    void realmSet$type(int type);
}
