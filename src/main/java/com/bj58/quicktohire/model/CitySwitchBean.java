/*
 * Serializable city-switch data: a CityBean list, default and current city ids and names, and an
 * isInCitys flag.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;
import java.util.List;

public class CitySwitchBean implements Serializable {

    public List<CityBean> citys;
    public int defaultCityId;
    public String defaultCityName;
    public int currentCityId;
    public String currentCityName;
    public boolean isInCitys;

}
