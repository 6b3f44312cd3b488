// Stand-in for the Baidu map SDK (not served): the user's own position (bd09ll) and heading; the
// accuracy is taken but not drawn.
package com.baidu.mapapi.map;

public final class MyLocationData {

    public final double latitude;
    public final double longitude;
    public final float direction;

    MyLocationData(double latitude, double longitude, float direction) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.direction = direction;
    }

    public static final class Builder {

        private double mLatitude;
        private double mLongitude;
        private float mDirection;

        public Builder latitude(double latitude) {
            mLatitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            mLongitude = longitude;
            return this;
        }

        /**
         * The accuracy is dropped here, unlike the Baidu SDK, whose MyLocationData keeps it for
         * drawing the accuracy circle.
         */
        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            mDirection = direction;
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(mLatitude, mLongitude, mDirection);
        }
    }
}
