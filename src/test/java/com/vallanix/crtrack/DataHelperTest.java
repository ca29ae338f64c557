/*
 * Checks under Robolectric that DataHelper turns point arrays into flat x,y arrays and back, that
 * IntergePoint equality looks at both coordinates, and that empty or odd-length input gives null
 * and a log entry.
 */
package com.vallanix.crtrack;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {
    private final DataHelper helper = new DataHelper();

    /**
     * ProxyCoverTest imports this builder statically, so it must stay static and package-visible.
     */
    static IntergePoint point(int x, int y) {
        IntergePoint p = new IntergePoint();
        p.x = x;
        p.y = y;
        return p;
    }

    @Test
    public void equalsComparesBothCoordinates() {
        assertTrue(point(1, 2).equals(point(1, 2)));
        assertFalse(point(1, 2).equals(point(1, 3)));
        assertFalse(point(1, 2).equals(point(0, 2)));
    }

    @Test
    public void flattensPointsAndBack() {
        assertArrayEquals(new int[] {1, 2, 3, 4}, helper.Point2IntergeArray(new IntergePoint[] {point(1, 2), point(3, 4)}));
        // Consecutive floats pair up as x then y, so {1,2,3,4} gives (1,2) and (3,4).
        FloatPoint[] points = helper.FloatArray2Point(new float[] {1, 2, 3, 4});
        assertEquals(4, points[1].y, 0);
        assertArrayEquals(new float[] {1, 2, 3, 4}, helper.Point2FloatArray(points), 0);
    }

    @Test
    public void emptyOrOddArraysAreLoggedAsNull() {
        assertNull(helper.Point2IntergeArray(new IntergePoint[0]));
        assertNull(helper.Point2FloatArray(new FloatPoint[0]));
        assertNull(helper.FloatArray2Point(new float[0]));
        assertNull(helper.FloatArray2Point(new float[] {1, 2, 3}));
        // Expects four entries under this tag, one for each null-returning call above, as captured
        // by ShadowLog.
        assertEquals(4, ShadowLog.getLogsForTag("CRTrack_DataHelper").size());
    }
}
