// Stand-in for the Baidu map search SDK (com.baidu.mapapi), whose server is not rebuilt: places come
// from a small data file beside this stand-in (stubs/resources/.../pois.json).
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);
}
