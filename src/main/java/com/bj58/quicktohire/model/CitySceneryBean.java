/*
 * Realm-stored scenery record with ids, text, a PicUrl list, price and payment flag, map centre
 * and scaling, and an offline package string. CityDetailBean lists these in viewspot. copyBean
 * makes a new unmanaged instance by reading every field of a source through its realmGet$
 * accessors and writing it through the new bean's realmSet$ accessors. All other methods are
 * direct field getters and setters.
 */
package com.bj58.quicktohire.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.CitySceneryBeanRealmProxyInterface;

import java.io.Serializable;

/**
 * Stored through Realm; every field access goes through the realmGet$/realmSet$ pairs below from
 * CitySceneryBeanRealmProxyInterface.
 */
public class CitySceneryBean extends RealmObject implements CitySceneryBeanRealmProxyInterface, Serializable {

    /**
     * id is a long here, while CityBean.id is an int. cityid is an int.
     */
    public long id;
    public int cityid;
    public String name;
    public String synopsis;
    public String introduce;
    /**
     * The list is typed as PicUrl here, but the accessors use the raw RealmList type, so any
     * RealmList can be assigned through realmSet$pic.
     */
    public RealmList<PicUrl> pic;
    public String defualtPic;
    public double price;
    public boolean ispayed;

    public float ecplainsize;
    public String centercoord;
    public int explaincount;// explain个数.
    public int type;
    public float scaling;
    public String offlinepackage;
    public String realmPic;

    /**
     * All 16 declared fields are copied, and a field added later needs its own line here or copies
     * will lose it. A null bean throws NullPointerException at the first realmGet$ call. Because
     * the new bean is created with new, it is unmanaged, and the source can be read without a
     * write transaction.
     */
    public static CitySceneryBean copyBean(CitySceneryBean bean) {
        CitySceneryBean newBean = new CitySceneryBean();

        // Reads through the source's realmGet$ methods rather than its public fields, because a
        // managed Realm object serves its values through those accessors.
        newBean.realmSet$id(bean.realmGet$id());
        newBean.realmSet$cityid(bean.realmGet$cityid());
        newBean.realmSet$name(bean.realmGet$name());
        newBean.realmSet$explaincount(bean.realmGet$explaincount());
        newBean.realmSet$ecplainsize(bean.realmGet$ecplainsize());
        newBean.realmSet$synopsis(bean.realmGet$synopsis());
        newBean.realmSet$introduce(bean.realmGet$introduce());
        newBean.realmSet$defualtPic(bean.realmGet$defualtPic());
        // Passes along the list reference that the source's getter returns. The new bean's setter
        // assigns it as is, so the list itself is shared, not copied element by element.
        newBean.realmSet$pic(bean.realmGet$pic());
        newBean.realmSet$realmPic(bean.realmGet$realmPic());
        newBean.realmSet$price(bean.realmGet$price());
        newBean.realmSet$ispayed(bean.realmGet$ispayed());
        newBean.realmSet$centercoord(bean.realmGet$centercoord());
        newBean.realmSet$scaling(bean.realmGet$scaling());
        newBean.realmSet$offlinepackage(bean.realmGet$offlinepackage());
        newBean.realmSet$type(bean.realmGet$type());

        return newBean;
    }

    /**
     * Each getter returns its same-named field directly, with no defaulting, so null strings and a
     * null pic list come back as null.
     */
    @Override
    public String realmGet$centercoord() {
        return this.centercoord;
    }

    @Override
    public int realmGet$cityid() {
        return this.cityid;
    }

    @Override
    public String realmGet$defualtPic() {
        return this.defualtPic;
    }

    @Override
    public float realmGet$ecplainsize() {
        return this.ecplainsize;
    }

    @Override
    public int realmGet$explaincount() {
        return this.explaincount;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$introduce() {
        return this.introduce;
    }

    @Override
    public boolean realmGet$ispayed() {
        return this.ispayed;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$offlinepackage() {
        return this.offlinepackage;
    }

    /**
     * Returns the raw RealmList type, as CitySceneryBeanRealmProxyInterface declares it.
     */
    @Override
    public RealmList realmGet$pic() {
        return this.pic;
    }

    @Override
    public double realmGet$price() {
        return this.price;
    }

    @Override
    public String realmGet$realmPic() {
        return this.realmPic;
    }

    @Override
    public float realmGet$scaling() {
        return this.scaling;
    }

    @Override
    public String realmGet$synopsis() {
        return this.synopsis;
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    /**
     * Each setter assigns its argument to the same-named field as is, with no validation of price,
     * scaling or coordinates.
     */
    @Override
    public void realmSet$centercoord(String centercoord) {
        this.centercoord = centercoord;
    }

    @Override
    public void realmSet$cityid(int cityid) {
        this.cityid = cityid;
    }

    @Override
    public void realmSet$defualtPic(String defualtPic) {
        this.defualtPic = defualtPic;
    }

    @Override
    public void realmSet$ecplainsize(float ecplainsize) {
        this.ecplainsize = ecplainsize;
    }

    @Override
    public void realmSet$explaincount(int explaincount) {
        this.explaincount = explaincount;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$introduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public void realmSet$ispayed(boolean ispayed) {
        this.ispayed = ispayed;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$offlinepackage(String offlinepackage) {
        this.offlinepackage = offlinepackage;
    }

    /**
     * Stores the given list reference itself, so the caller and this bean share one RealmList from
     * then on.
     */
    @Override
    public void realmSet$pic(RealmList pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$price(double price) {
        this.price = price;
    }

    @Override
    public void realmSet$realmPic(String realmPic) {
        this.realmPic = realmPic;
    }

    @Override
    public void realmSet$scaling(float scaling) {
        this.scaling = scaling;
    }

    @Override
    public void realmSet$synopsis(String synopsis) {
        this.synopsis = synopsis;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
