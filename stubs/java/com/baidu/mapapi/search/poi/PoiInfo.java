// Stand-in for the Baidu map search SDK (com.baidu.mapapi), whose server is not rebuilt: places come
// from a small data file beside this stand-in (stubs/resources/.../pois.json).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
