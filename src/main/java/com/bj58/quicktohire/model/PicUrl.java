package com.bj58.quicktohire.model;

import io.realm.RealmObject;
import io.realm.av;

/**
 * A Realm element that wraps one image URL string.
 */
public class PicUrl extends RealmObject implements av{
    private String url;

    public PicUrl() {
    }

    public PicUrl(String uurl){
        this.url = uurl;
    }

    /**
     * Reads through b() rather than the field so that access goes through the Realm accessor.
     */
    public String getUrl() {
        return b();
    }

    // setter for the url field
    @Override
    public void a(String url) {
        this.url = url;
    }

    // getter for the url field
    @Override
    public String b() {
        return this.url;
    }
}
