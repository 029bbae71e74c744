// Stand-in for the Baidu map search SDK (com.baidu.mapapi), whose server is not rebuilt: places come
// from a small data file beside this stand-in (stubs/resources/.../pois.json).
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
