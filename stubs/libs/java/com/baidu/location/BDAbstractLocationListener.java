/*
 * Stand-in for the Baidu location SDK's BDAbstractLocationListener (com.baidu.location), which is
 * not served here: what LocationClient hands each fix to. No settings.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
