// Stand-in for the Baidu map search SDK (com.baidu.mapapi), whose server is not rebuilt: places come
// from a small data file beside this stand-in (stubs/resources/.../pois.json).
package com.baidu.mapapi.search.poi;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;
    private final int totalPoiNum;
    private final int currentPageNum;

    PoiResult(List<PoiInfo> allPoi, int totalPoiNum, int currentPageNum) {
        this.allPoi = allPoi;
        this.totalPoiNum = totalPoiNum;
        this.currentPageNum = currentPageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public int getTotalPoiNum() {
        return totalPoiNum;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }
}
