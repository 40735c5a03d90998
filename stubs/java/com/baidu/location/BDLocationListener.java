/*
 * Stand-in for the closed Baidu location SDK (only the members the app calls): the device's
 * location as LocationClient reports it.
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    /**
     * LocationClient never calls this here.
     */
    void onReceivePoi(BDLocation poiLocation);
}
