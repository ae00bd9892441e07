// Stand-in for the Baidu location SDK (com.baidu.location); written for this app, not the SDK's code.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
