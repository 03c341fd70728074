// Stand-in for the Baidu map SDK (a renderer that cannot run here): a point of interest.
package com.baidu.mapapi.map;

public final class MapPoi {
}
