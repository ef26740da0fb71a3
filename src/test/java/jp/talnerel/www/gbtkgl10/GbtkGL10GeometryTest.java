/*
 * Checks how a geometry packs its elements into one vertex buffer and draws each element with its
 * own glDrawArrays mode, first vertex and count. The draw helper renders a geometry on a fresh
 * world and returns only that draw's calls. The vertices helper reads back the packed buffer the
 * draw used.
 */
package jp.talnerel.www.gbtkgl10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.FloatBuffer;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GbtkGL10GeometryTest {

    private final StubGL10 stub = new StubGL10();

    /**
     * Clearing after wiring leaves only the calls of this one draw; the material passed is null.
     */
    private List<Object[]> draw(GbtkGL10Geometry geometry) {
        GbtkGL10World world = new GbtkGL10World(null);
        world.setGLInterface(stub.gl);
        stub.calls.clear();
        geometry.draw(world, null);
        return stub.calls("glDrawArrays");
    }

    /**
     * The fourth argument of the first glVertexPointer call is the packed buffer.
     */
    private FloatBuffer vertices() {
        return (FloatBuffer) stub.calls("glVertexPointer").get(0)[3];
    }

    @Test
    public void elementsArePackedInOrderAndDrawnByTheirType() {
        // The null entry is skipped, so three elements give three draws.
        List<Object[]> draws = draw(new GbtkGL10Geometry(new GbtkGL10Element[]{
                GbtkGL10Element.createYSphereElement(1f, 4), null,
                GbtkGL10Element.createXYCircleElement(1f, 8, 1f),
                GbtkGL10Element.createXYCylinderElement(1f, 1f, 8, 1f)}));
        assertEquals(3, draws.size());
        // Offsets run on from one element to the next: the 4-division sphere's 72 vertices start
        // at 0, the circle's 10 at 72 and the cylinder's 32 at 82. That makes 114 vertices, or 342
        // floats.
        assertArrayEquals(new Object[]{GL10.GL_TRIANGLES, 0, 72}, draws.get(0));
        assertArrayEquals(new Object[]{GL10.GL_TRIANGLE_FAN, 72, 10}, draws.get(1));
        assertArrayEquals(new Object[]{GL10.GL_TRIANGLE_STRIP, 82, 32}, draws.get(2));
        assertEquals(114 * 3, vertices().capacity());

        // A box is six strips of 4 vertices, 24 in all.
        draws = draw(GbtkGL10Geometry.createBoxGeometry(1f, 2f, 3f));
        assertEquals(6, draws.size());
        for (int i = 0; i < 6; i++) {
            assertArrayEquals(new Object[]{GL10.GL_TRIANGLE_STRIP, i * 4, 4}, draws.get(i));
        }
        assertEquals(24 * 3, vertices().capacity());
    }

    @Test
    public void closedCylindersAddCapsAtBothEnds() {
        GbtkGL10Geometry[][] cylinders = {
                {GbtkGL10Geometry.createYZCylinderGeometry(1f, 4f, 8, false), GbtkGL10Geometry.createYZCylinderGeometry(1f, 4f, 8, true)},
                {GbtkGL10Geometry.createXZCylinderGeometry(1f, 4f, 8, false), GbtkGL10Geometry.createXZCylinderGeometry(1f, 4f, 8, true)},
                {GbtkGL10Geometry.createXYCylinderGeometry(1f, 4f, 8, false), GbtkGL10Geometry.createXYCylinderGeometry(1f, 4f, 8, true)}};
        for (int axis = 0; axis < 3; axis++) {
            // With false the geometry draws three elements: two end circles of 10 vertices each,
            // then the side strip starting at vertex 20.
            List<Object[]> draws = draw(cylinders[axis][0]);
            assertEquals(3, draws.size());
            FloatBuffer v = vertices();
            // The first circle sits at +2 on the cylinder's axis and the second at -2, each half
            // the length 4 from the origin.
            for (int i = 0; i < 10; i++) {
                assertEquals(2f, v.get(i * 3 + axis), 0f);
                assertEquals(-2f, v.get((10 + i) * 3 + axis), 0f);
            }
            assertArrayEquals(new Object[]{GL10.GL_TRIANGLE_STRIP, 20, 32}, draws.get(2));

            // With true only the side strip is drawn, starting at vertex 0.
            draws = draw(cylinders[axis][1]);
            assertEquals(1, draws.size());
            assertArrayEquals(new Object[]{GL10.GL_TRIANGLE_STRIP, 0, 32}, draws.get(0));
        }
    }

    @Test
    public void texturePointsAreScaledByUDivAndVDiv() {
        GbtkGL10Geometry geometry = new GbtkGL10Geometry(new GbtkGL10Element[]{
                GbtkGL10Element.createXYPlaneElement(1f, 1f, 1f),
                GbtkGL10Element.createXZPlaneElement(1f, 1f, 1f)});
        // Texture u values are scaled by 2 and v values by 3.
        geometry.setTexturePointBuffer(2f, 3f);

        float[] points = new float[16];
        geometry.getTexturePointBuffer().get(points);
        // Two planes of four points, two floats each; the second plane lists its corners in a
        // different order from the first.
        assertArrayEquals(new float[]{0, 0, 0, 3, 2, 0, 2, 3, 0, 3, 0, 0, 2, 3, 2, 0}, points, 0f);
    }
}
