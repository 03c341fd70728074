/*
 * Realm-stored city record with an int id, names, a synopsis, an int citycode, a pic string and an
 * int state. CitySwitchBean holds a list of these in citys. Because it is also Serializable, the
 * same object can be written out by Java serialization as well as stored in Realm.
 */
package com.bj58.quicktohire.model;

import io.realm.RealmObject;
import io.realm.CityBeanRealmProxyInterface;

import java.io.Serializable;

/**
 * The realmGet$/realmSet$ accessors read and write the public fields, so a new field needs a
 * matching pair on CityBeanRealmProxyInterface.
 */
public class CityBean extends RealmObject implements CityBeanRealmProxyInterface, Serializable {

    /**
     * id and citycode are separate int fields, and each has its own accessor pair.
     */
    public int id;
    public String name;
    public String ename;
    public String synopsis;
    public int citycode;
    public String pic;
    public int state;

    /**
     * Each realmGet$ returns its same-named field and each realmSet$ assigns it unchanged. Null
     * strings, zero and negative ints pass through without any check.
     */
    @Override
    public int realmGet$citycode() {
        return this.citycode;
    }

    @Override
    public String realmGet$ename() {
        return this.ename;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$pic() {
        return this.pic;
    }

    @Override
    public int realmGet$state() {
        return this.state;
    }

    @Override
    public String realmGet$synopsis() {
        return this.synopsis;
    }

    @Override
    public void realmSet$citycode(int citycode) {
        this.citycode = citycode;
    }

    @Override
    public void realmSet$ename(String ename) {
        this.ename = ename;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$pic(String pic) {
        this.pic = pic;
    }

    @Override
    public void realmSet$state(int state) {
        this.state = state;
    }

    @Override
    public void realmSet$synopsis(String synopsis) {
        this.synopsis = synopsis;
    }
}
