/*
 * Converts a GCJ-02 point to BD-09. It turns the point into a radius and an angle, nudges each by
 * small sine and cosine terms of the scaled coordinates, then rebuilds the point and shifts it by
 * fixed offsets. strictfp keeps the floating-point results identical on every JVM.
 */
package com.quavavo.o2o.common;

/**
 * 说明: GCJ-02(google) 坐标转换为百度 BD-09 坐标
 */
public strictfp class GPointConverter {

    public static GPoint gcj02tobd09(double gg_lat, double gg_lon) {
        double bd_lat;
        double bd_lon;
        final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double z = Math.sqrt(gg_lon * gg_lon + gg_lat * gg_lat) + 0.00002 * Math.sin(gg_lat * x_pi);
        double theta = Math.atan2(gg_lat, gg_lon) + 0.000003 * Math.cos(gg_lon * x_pi);
        bd_lon = z * Math.cos(theta) + 0.0065;
        bd_lat = z * Math.sin(theta) + 0.006;
        return new GPoint(bd_lat, bd_lon);
    }

    public static class GPoint {
        public final double lat;
        public final double lon;

        public GPoint(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }
}
