/*
 * Wraps the native calls behind one shared instance. Point objects are flattened into arrays on
 * the way in, and flat float results are turned back into point objects on the way out through
 * DataHelper. Config path calls pass straight through. getTrackLine and getWarningLine take flat
 * int arrays directly and convert only their result.
 */
package com.vallanix.crtrack;

import android.util.Log;

public class ProxyCover {
    private DataHelper dataHelper = new DataHelper();
    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    private static ProxyCover proxyCover;
    private static final String TAG="CRTrack_ProxyCover";

    public static ProxyCover getInstance(){
        if(proxyCover == null){
            proxyCover = new ProxyCover();
        }

        return proxyCover;
    }

    public void init(String configPath)
    {
        Log.i(TAG, "ProxyCover init: ");

        Proxy.init(configPath);
    }

    public void updateConfig(String configPath)
    {
        Log.i(TAG, "ProxyCover init: ");

        Proxy.updateConfig(configPath);
    }

    public void updateCalibrate(IntergePoint[] dst,IntergePoint[] src)
    {

        // Both point sets are flattened to x, y int pairs before the native call.
        Proxy.updateCalibrate(dataHelper.Point2IntergeArray(dst),dataHelper.Point2IntergeArray(src));
    }

    public FloatPoint[] getTrackLine(int x, int y, int[] points, int pointNumber)
    {
        return dataHelper.FloatArray2Point(Proxy.getTrackLine(x,y,points,pointNumber));
    }

    public FloatPoint[] getWarningLine(int x, int y, int[] points, int pointNumber)
    {
        return dataHelper.FloatArray2Point(Proxy.getWarningLine(x,y,points,pointNumber));
    }
    public FloatPoint[] getPoints(int flag, IntergePoint[] points)
    {
        // If the native result has odd or zero length, the conversion yields null.
        return dataHelper.FloatArray2Point(Proxy.getPoints(flag,dataHelper.Point2IntergeArray(points)));
    }
    public FloatPoint[] CurveApproximation(FloatPoint[] points, int pointNumber)
    {
        return dataHelper.FloatArray2Point(Proxy.CurveApproximation(dataHelper.Point2FloatArray(points),pointNumber));
    }
    public float getAngleRange()
    {
        return Proxy.getAngleRange();
    }
}
