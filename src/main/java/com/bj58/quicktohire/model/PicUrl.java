package com.bj58.quicktohire.model;

import io.realm.RealmObject;
import io.realm.PicUrlRealmProxyInterface;

/**
 * A Realm element that wraps one image URL string.
 */
public class PicUrl extends RealmObject implements PicUrlRealmProxyInterface{
    private String url;

    public PicUrl() {
    }

    public PicUrl(String url){
        this.url = url;
    }

    /**
     * Reads through realmGet$url() rather than the field so that access goes through the Realm accessor.
     */
    public String getUrl() {
        return realmGet$url();
    }

    // setter for the url field
    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    // getter for the url field
    @Override
    public String realmGet$url() {
        return this.url;
    }
}
