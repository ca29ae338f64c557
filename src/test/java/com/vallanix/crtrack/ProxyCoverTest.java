/*
 * Exercises the ProxyCover singleton under Robolectric. It checks config loading from files,
 * calibration mapping, track and warning lines, and curve approximation. Results are flattened
 * with DataHelper for comparison.
 */
package com.vallanix.crtrack;

import static com.vallanix.crtrack.DataHelperTest.point;
import static org.junit.Assert.*;

import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProxyCoverTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();
    private final ProxyCover cover = ProxyCover.getInstance();
    private final DataHelper helper = new DataHelper();

    private void assertLine(float[] expected, FloatPoint[] points) {
        // The tolerance absorbs float rounding in the computed coordinates.
        assertArrayEquals(expected, helper.Point2FloatArray(points), 1e-4f);
    }

    private String config(String text) throws Exception {
        // init and updateConfig take a path, so each config text goes into a new temporary file.
        return Files.writeString(dir.newFile().toPath(), text).toString();
    }

    @Test
    public void sharesOneInstance() {
        assertSame(cover, ProxyCover.getInstance());
    }

    @Test
    public void loadsAndReloadsConfig() throws Exception {
        cover.init(config("name=x\nangleRange=30\n"));
        assertEquals(30, cover.getAngleRange(), 0);
        cover.updateConfig(config("angleRange=45.5\n"));
        assertEquals(45.5, cover.getAngleRange(), 0);
    }

    @Test
    public void mapsPointsThroughCalibration() {
        cover.updateCalibrate(new IntergePoint[] {point(10, 20), point(30, 60)}, new IntergePoint[] {point(0, 0), point(10, 20)});
        // The empty update is expected to keep the earlier calibration, because the mapping below
        // still relies on it.
        cover.updateCalibrate(new IntergePoint[0], new IntergePoint[0]);
        // (5,5) mapping to (20,30) fits doubling and then offsetting by (10,20), which sends (0,0)
        // to (10,20) and (10,20) to (30,60).
        assertLine(new float[] {20, 30}, cover.getPoints(0, new IntergePoint[] {point(5, 5)}));
        assertNull(cover.getPoints(0, new IntergePoint[0]));
    }

    @Test
    public void drawsTrackAndWarningLines() {
        // Flat x,y pairs: (3,4) and (3,10).
        int[] points = {3, 4, 3, 10};
        // Three points, starting at the given origin and ending at the last input point.
        assertLine(new float[] {0, 0, 3, 4.5f, 3, 10}, cover.getTrackLine(0, 0, points, 3));
        assertLine(new float[] {0, 0, 1.65f, 2.2f, 3, 4.5f}, cover.getWarningLine(0, 0, points, 3));
    }

    @Test
    public void approximatesCurve() {
        FloatPoint[] ends = helper.FloatArray2Point(new float[] {0, 0, 4, 0});
        // With endpoints (0,0) and (4,0) and three points, the result is evenly spaced on the
        // straight line.
        assertLine(new float[] {0, 0, 2, 0, 4, 0}, cover.CurveApproximation(ends, 3));
    }
}
