/*
 * Event carrying one CitySceneryBean, set at construction and read through getScenery.
 */
package com.bj58.quicktohire.model.pay;

import com.bj58.quicktohire.model.CitySceneryBean;

public class CitySceneryEvent {

    private CitySceneryBean scenery;

    public CitySceneryEvent(CitySceneryBean scenery) {
        this.scenery = scenery;
    }

    public CitySceneryBean getScenery() {
        return scenery;
    }
}
