/*
 * Serializable container of map lists: RouteBean points and lines, SpotBean explains, toilets and
 * pictures.
 */
package com.bj58.quicktohire.model;

import java.io.Serializable;
import java.util.List;

public class MapSceneryBean implements Serializable {

    public List<RouteBean> point;
    public List<SpotBean> explain;
    public List<ToiletBean> toilet;
    public List<RouteBean> line;
    public List<PicBean> pic;


}
