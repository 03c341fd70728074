/*
 * Plain Serializable city record whose viewspot list holds CitySceneryBean entries. Unlike
 * CityBean, it is not a Realm object.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;
import java.util.List;

public class CityDetailBean implements Serializable {

    public List<CitySceneryBean> viewspot;
    public int id;
    public String name;
    public String ename;
    public String synopsis;
    public String pic;
    public int state;

}
