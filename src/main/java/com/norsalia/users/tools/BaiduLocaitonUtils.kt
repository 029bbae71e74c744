/*
 * Keeps one shared set of Baidu location state and uses it to start and stop location tracking and
 * to run nearby POI searches. startLoc first calls stopLoc to drop any earlier client, then builds
 * a new LocationClient from the application context. It applies the shared option object through
 * setOption and starts the client. The PoiSearch instance is created on the first search and
 * reused by later ones.
 */
package com.norsalia.users.tools

import android.content.Context

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiSearch

object BaiduLocaitonUtils{
    var context : Context ?= null
    /**
     * Created once and shared by every startLoc call; setOption changes and returns this same
     * instance, so each call overwrites the settings of the one before.
     */
    var option: LocationClientOption = LocationClientOption()
    var mLocationClient: LocationClient ?= null
    var bdLocationListener: BDAbstractLocationListener?= null
    var mPoiNearSearchOption: PoiNearbySearchOption? = null
    var poiSearch : PoiSearch ?= null
    /**
     * isOnce 是否只定位一次
     * */
    fun startLoc(cxt : Context, bdLocationListener: BDAbstractLocationListener, isOnce : Boolean){
        stopLoc()
        // 单例只持有应用的Context，不持有调用的Activity
        this.context = cxt.applicationContext
        this.bdLocationListener = bdLocationListener
        mLocationClient = LocationClient(cxt.applicationContext);      //声明LocationClient类
        mLocationClient?.apply {
            // setOption also registers the listener on mLocationClient, so it must run after the
            // client is assigned on the line above, or the listener would be registered on
            // nothing.
            setLocOption(setOption(bdLocationListener,isOnce) )
        }
        mLocationClient?.apply {
            start()
        }
    }


    /**
     * 停止定位，并释放客户端和监听
     */
    fun stopLoc() {
        mLocationClient?.stop()
        // Clearing the client means a second stopLoc does nothing, and the next startLoc builds a
        // fresh client.
        mLocationClient = null
        bdLocationListener = null
    }


    /**
     * 配置定位SDK参数
     * @param bdLocationListener
     */
    fun setOption(bdLocationListener: BDAbstractLocationListener,isOnce: Boolean): LocationClientOption {
        option.apply {
            setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)//可选，设置定位模式，默认高精度
            setCoorType("bd09ll")//可选，设置返回经纬度坐标类型，默认gcj02
            //     LocationMode.Hight_Accuracy：高精度；
            //     LocationMode. Battery_Saving：低功耗；
            //     LocationMode. Device_Sensors：仅使用设备；
            if (isOnce){
                // With isOnce true the span is 0, so the client gets a single fix; with false it
                // is 1000 ms, so a fix is requested every second.
                setScanSpan(0)//可选，设置发起定位请求的间隔，int类型，单位ms
                //如果设置为0，则代表单次定位，即仅定位一次，默认为0
                //如果设置非0，需设置1000ms以上才有用
            }else{

                setScanSpan(1000)

            }
            setOpenGps(true)//可选，设置是否使用gps，默认false
            //使用高精度和仅用设备两种定位模式的，参数必须设置为true
            setLocationNotify(true);//可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
            setIgnoreKillProcess(true);//可选，定位SDK内部是一个service，并放到了独立进程。
            //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
            SetIgnoreCacheException(false);//可选，设置是否收集Crash信息，默认收集，即参数为false
            setEnableSimulateGps(false);//可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
            setNeedNewVersionRgc(true)
            setIsNeedAddress(true)//返回的定位结果包含地址信息
            setIsNeedLocationPoiList(true)  //可选，是否需要POI结果，可以在BDLocation.getPoi()中获取


        }
        // Registers on whatever client mLocationClient holds now; if it is null, no listener is
        // registered.
        mLocationClient?.registerLocationListener(bdLocationListener)    //注册监听函数

        return option
    }


    /**
     * 按经纬度检索 POI
     * @param latlng 坐标
     * @param radius 检索范围
     * @param keyword 检索关键字
     * @param pageNumber 分页
     * @param listener POI检索结果监听器
     */
    fun getPoisNearByLoc(latlng: LatLng, radius: Int, keyword: String, pageNumber: Int, listener: OnGetPoiSearchResultListener) {
        // 复用同一个检索实例，不再每次新建
        poiSearch = poiSearch ?: PoiSearch.newInstance()
        mPoiNearSearchOption = PoiNearbySearchOption().location(latlng).radius(radius).keyword(keyword)
                .pageNum(pageNumber).pageCapacity(5)
        poiSearch?.apply {
            // The shared instance keeps only one listener, so results go to the listener passed in
            // the latest call.
            setOnGetPoiSearchResultListener(listener)//设置POI查询结果监听者
        }
        poiSearch?.apply {
            searchNearby(mPoiNearSearchOption)//发起POI检索请求
        }
    }
}
