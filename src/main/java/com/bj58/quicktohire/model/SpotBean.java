/*
 * Realm-stored spot record with position, radius, audio and content strings, an isfree flag stored
 * as an int, a sequence and a PicUrl list. MapSceneryBean collects these in its explain list. Each
 * realmGet$/realmSet$ pair reads or writes its same-named public field directly, so values pass
 * through without conversion or checks.
 */
package com.bj58.quicktohire.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SpotBeanRealmProxyInterface;

import java.io.Serializable;

/**
 * A Realm-stored spot; listpic holds PicUrl entries. Every field except playState has an accessor
 * pair for SpotBeanRealmProxyInterface.
 */
public class SpotBean extends RealmObject implements SpotBeanRealmProxyInterface, Serializable {

    /**
     * id and vid are longs, the same types as CitySceneryBean.id and RouteBean.vid.
     */
    public long id;
    public String name;
    public String pic;
    public String audio;
    public double latitude;
    public double longitude;
    public double radius;
    public long vid;
    public int sequence;
    public String content;
    /**
     * Stored as an int rather than a boolean, so any int value round-trips through its accessors.
     */
    public int isfree;
    public int playState;
    /**
     * Declared as RealmList of PicUrl, but the accessor pair below uses the raw RealmList type.
     */
    public RealmList<PicUrl> listpic;


    /**
     * Getters return the fields as stored, so an unset string reads back as null and an unset
     * number as 0.
     */
    @Override
    public String realmGet$audio() {
        return this.audio;
    }

    @Override
    public String realmGet$content() {
        return this.content;
    }

    @Override
    public long realmGet$id() {
        return this.id;
    }

    @Override
    public int realmGet$isfree() {
        return this.isfree;
    }

    @Override
    public double realmGet$latitude() {
        return this.latitude;
    }

    /**
     * The raw RealmList type matches the SpotBeanRealmProxyInterface declaration.
     */
    @Override
    public RealmList realmGet$listpic() {
        return this.listpic;
    }

    @Override
    public double realmGet$longitude() {
        return this.longitude;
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
    public double realmGet$radius() {
        return this.radius;
    }

    @Override
    public int realmGet$sequence() {
        return this.sequence;
    }

    @Override
    public long realmGet$vid() {
        return this.vid;
    }

    /**
     * Setters assign their argument with no validation of radius, coordinates or isfree.
     */
    @Override
    public void realmSet$audio(String audio) {
        this.audio = audio;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isfree(int isfree) {
        this.isfree = isfree;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Stores the list reference itself, so the caller and this bean share one RealmList
     * afterwards.
     */
    @Override
    public void realmSet$listpic(RealmList listpic) {
        this.listpic = listpic;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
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
    public void realmSet$radius(double radius) {
        this.radius = radius;
    }

    @Override
    public void realmSet$sequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void realmSet$vid(long vid) {
        this.vid = vid;
    }
}
