// Stand-in for the Baidu location SDK (com.baidu.location); written for this app, not the SDK's code.
package com.baidu.location;

/**
 * One fix: position, accuracy radius in metres and direction of travel in degrees.
 */
public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final float mDirection;

    BDLocation(double latitude, double longitude, float radius, float direction) {
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mDirection = direction;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public float getDirection() {
        return mDirection;
    }
}
