// Stand-in for the Baidu location SDK (not served): how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        /** GPS and network together. */
        Hight_Accuracy
    }

    boolean mOpenGps;
    /** "bd09ll" converts the fixes to Baidu coordinates; with anything else they stay WGS84. */
    String mCoorType;
    /** Milliseconds between fixes. */
    int mScanSpan;

    /** The stand-in always uses GPS and network together. */
    public void setLocationMode(LocationMode mode) {
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }
}
