/*
 * Converts between arrays of point objects and flat coordinate arrays laid out as x0, y0, x1, y1
 * and so on, and back, so that point data can cross to and from the native calls as primitive
 * arrays. Each method logs an error and returns null for an empty input.
 */
package com.vallanix.crtrack;

import android.util.Log;

public class DataHelper {
    private static final String TAG="CRTrack_DataHelper";
    public int[] Point2IntergeArray(IntergePoint[] points)
    {
        if(points.length<=0)
        {
            Log.e(TAG, "points.length <= 0 " );
            return null;
        }
        // Each point takes two slots, so point i fills indices 2i and 2i+1; three points give a
        // six-element array with the third point's x at index 4.
        int[] array = new int[points.length*2];
        for (int i = 0; i < points.length; i++) {
            array[i * 2] = points[i].x;
            array[i * 2+1] = points[i].y;
        }
        return array;
    }

    public float[] Point2FloatArray(FloatPoint[] points)
    {
        if(points.length<=0)
        {
            Log.e(TAG, "points.length <= 0 " );
            return null;
        }
        float[] array = new float[points.length*2];
        for (int i = 0; i < points.length; i++) {
            array[i * 2] = points[i].x;
            array[i * 2+1] = points[i].y;
        }
        return array;
    }

    public FloatPoint[] FloatArray2Point( float[] array)
    {
        if(array.length<=0)
        {
            Log.e(TAG, "array.length <= 0 " );
            return null;
        }
        // An odd length would leave a final x with no matching y, so it is rejected.
        if((array.length%2)!=0)
        {
            Log.e(TAG, "(array.length % 2)!=0 " );
            return null;
        }
        FloatPoint[] points= new FloatPoint[array.length/2];
        // Pairs are read back in the same order, so for a length of 6, entry 2 takes x from index
        // 4 and y from index 5.
        for (int i = 0; i < array.length/2; i++) {
            FloatPoint point= new FloatPoint();
            point.x  =  array[i * 2];
            point.y =   array[i * 2+1];
            points[i]=point;
        }
        return points;
    }
}
