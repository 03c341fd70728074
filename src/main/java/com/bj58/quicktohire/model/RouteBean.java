/*
 * Realm-stored point with double latitude and longitude, an int id and sequence, and a long vid.
 * MapSceneryBean uses this type for both its point and its line lists. Each realmGet$/realmSet$
 * pair reads or writes the same-named public field directly.
 */
package com.bj58.quicktohire.model;

import io.realm.RealmObject;
import io.realm.RouteBeanRealmProxyInterface;

import java.io.Serializable;

/**
 * A Realm-stored map point; sequence gives its order along a route and vid names its scenery. New
 * fields need accessor pairs on RouteBeanRealmProxyInterface.
 */
public class RouteBean extends RealmObject implements RouteBeanRealmProxyInterface, Serializable {

    /**
     * Latitude and longitude are doubles, and nothing here limits them to the ±90 and ±180 degree
     * ranges.
     */
    public double latitude;
    public double longitude;
    public int id;
    public int sequence;
    /**
     * vid is a long, the same type as CitySceneryBean.id, while id and sequence are ints.
     */
    public long vid;

    /**
     * Getters return the fields unchanged, so an unset sequence reads back as 0.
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
    public int realmGet$sequence() {
        return this.sequence;
    }

    @Override
    public long realmGet$vid() {
        return this.vid;
    }

    /**
     * Setters assign without checks, so duplicate sequence values are accepted.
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
    public void realmSet$sequence(int sequence) {
        this.sequence = sequence;
    }

    @Override
    public void realmSet$vid(long vid) {
        this.vid = vid;
    }
}
