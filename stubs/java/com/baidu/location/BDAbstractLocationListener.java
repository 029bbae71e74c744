// Stand-in for the Baidu location SDK (com.baidu.location), a device service that is not rebuilt:
// the location comes from Android's LocationManager, in the device's own coordinates.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
