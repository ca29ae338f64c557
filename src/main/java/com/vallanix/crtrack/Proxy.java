/*
 * Declares the static native entry points, backed by the crtrackjni library, which take and return
 * points as flat int or float arrays.
 */
package com.vallanix.crtrack;

public  class Proxy {
    static {
        System.loadLibrary("crtrackjni");
    }

    public static native void init(String configPath);
    public static native void updateConfig(String configPath);
    public static native void updateCalibrate(int[] dst,int[] src);
    public static native float[] getTrackLine(int x,int y,int[] points,int pointNumber);
    public static native float[] getWarningLine(int x,int y,int[] points,int pointNumber);
    public static native float[] getPoints(int flag,int[] points);
    public static native float[] CurveApproximation(float[] points,int pointNumber);
    public static native float getAngleRange();
}
