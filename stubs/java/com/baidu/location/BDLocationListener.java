// Stands in for com.baidu.location.BDLocationListener from the Baidu location SDK.
package com.baidu.location;

/** Receives the locations a LocationClient reports. */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
