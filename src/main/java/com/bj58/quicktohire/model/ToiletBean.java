/*
 * Realm-stored toilet point with an int id, double latitude and longitude, and a long vid.
 * MapSceneryBean holds a list of these in toilet. The realmGet$/realmSet$ pairs read and write the
 * public fields directly, with no conversion.
 */
package com.bj58.quicktohire.model;

import io.realm.RealmObject;
import io.realm.ToiletBeanRealmProxyInterface;

import java.io.Serializable;

/**
 * A Realm-stored toilet location linked by vid; new fields need matching ToiletBeanRealmProxyInterface accessors.
 */
public class ToiletBean extends RealmObject implements ToiletBeanRealmProxyInterface, Serializable {

    public int id;
    public double longitude;
    public double latitude;
    /**
     * vid is a long, the same type as RouteBean.vid and SpotBean.vid.
     */
    public long vid;

    /**
     * Getters return the stored value unchanged, so an unset vid reads as 0.
     */
    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public double realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public double realmGet$longitude() {
        return this.longitude;
    }

    @Override
    public long realmGet$vid() {
        return this.vid;
    }

    /**
     * Setters assign without range checks on latitude or longitude.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$vid(long vid) {
        this.vid = vid;
    }
}
