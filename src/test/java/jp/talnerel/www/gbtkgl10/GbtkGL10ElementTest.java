/*
 * Checks the element factories: each sphere, circle, cylinder and plane builder is tested for
 * vertex count, draw type, vertex distances and normals, and planes are also tested for translate.
 * The element arrays are ordered so that the loop index is the axis each element faces or runs
 * along: 0 for X, 1 for Y, 2 for Z.
 */
package jp.talnerel.www.gbtkgl10;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GbtkGL10ElementTest {

    /**
     * Returns the length of one vertex's (x, y, z), read from vertex * 3, leaving out skipAxis.
     * With -1 nothing is left out and the result is the distance from the origin; with an axis
     * index it is the distance from that axis. For example, (1, 2, 2) gives 3 with -1 and about
     * 2.83 with skipAxis 0.
     */
    private static float radius(float[] v, int vertex, int skipAxis) {
        float sum = 0f;
        for (int axis = 0; axis < 3; axis++) {
            if (axis != skipAxis) {
                sum += v[vertex * 3 + axis] * v[vertex * 3 + axis];
            }
        }
        return (float) Math.sqrt(sum);
    }

    @Test
    public void spheresAreTrianglesOfVerticesAtTheRadius() {
        GbtkGL10Element[] spheres = {
                GbtkGL10Element.createXSphereElement(2f, 8),
                GbtkGL10Element.createYSphereElement(2f, 8)};
        for (GbtkGL10Element sphere : spheres) {
            // With 8 divisions the expected count is 8 * ((8 - 2) * 6 + 6) = 336 vertices.
            assertEquals(8 * ((8 - 2) * 6 + 6), sphere.getVertexNum());
            assertEquals(GbtkGL10Element.DRAWTYPE_TRIANGLES, sphere.getDrawType());
            for (int i = 0; i < sphere.getVertexNum(); i++) {
                assertEquals(2f, radius(sphere.getVertexArray(), i, -1), 1e-5f);
            }
        }
    }

    @Test
    public void circlesAreFansWithNormalsOfTheGivenSign() {
        // YZ, XZ and XY are listed in that order so that circles[axis] faces along axis.
        GbtkGL10Element[] circles = {
                GbtkGL10Element.createYZCircleElement(1f, 12, -1f),
                GbtkGL10Element.createXZCircleElement(1f, 12, -1f),
                GbtkGL10Element.createXYCircleElement(1f, 12, -1f)};
        for (int axis = 0; axis < 3; axis++) {
            GbtkGL10Element circle = circles[axis];
            // 12 divisions give 14 vertices.
            assertEquals(12 + 2, circle.getVertexNum());
            assertEquals(GbtkGL10Element.DRAWTYPE_TRIANGLE_FAN, circle.getDrawType());
            for (int i = 0; i < circle.getVertexNum(); i++) {
                for (int n = 0; n < 3; n++) {
                    // The last factory argument, -1, sets every normal to exactly -1 on the
                    // circle's axis and 0 on the other two.
                    assertEquals(n == axis ? -1f : 0f, circle.getNormalArray()[i * 3 + n], 0f);
                }
            }
        }
    }

    @Test
    public void cylindersAreStripsAtTheRadius() {
        GbtkGL10Element[] cylinders = {
                GbtkGL10Element.createYZCylinderElement(1.5f, 4f, 10, 1f),
                GbtkGL10Element.createXZCylinderElement(1.5f, 4f, 10, 1f),
                GbtkGL10Element.createXYCylinderElement(1.5f, 4f, 10, 1f)};
        for (int axis = 0; axis < 3; axis++) {
            GbtkGL10Element cylinder = cylinders[axis];
            // 10 divisions give 40 vertices.
            assertEquals(4 * 10, cylinder.getVertexNum());
            assertEquals(GbtkGL10Element.DRAWTYPE_TRIANGLE_STRIP, cylinder.getDrawType());
            for (int i = 0; i < cylinder.getVertexNum(); i++) {
                assertEquals(1.5f, radius(cylinder.getVertexArray(), i, axis), 1e-5f);
                // Every vertex lies on one end, at half the length 4 from the origin along the
                // axis.
                assertEquals(2f, Math.abs(cylinder.getVertexArray()[i * 3 + axis]), 0f);
            }
        }
    }

    @Test
    public void planesHoldFourVerticesWithTheNormalAndTranslateMovesThem() {
        GbtkGL10Element[] planes = {
                GbtkGL10Element.createYZPlaneElement(2f, 2f, -1f),
                GbtkGL10Element.createXZPlaneElement(2f, 2f, -1f),
                GbtkGL10Element.createXYPlaneElement(2f, 2f, -1f)};
        for (int axis = 0; axis < 3; axis++) {
            GbtkGL10Element plane = planes[axis];
            assertEquals(4, plane.getVertexNum());
            // The array is copied first, since the comparison needs the positions from before
            // translate.
            float[] before = plane.getVertexArray().clone();
            plane.translate(1f, 2f, 3f);
            for (int i = 0; i < 4; i++) {
                for (int n = 0; n < 3; n++) {
                    assertEquals(n == axis ? -1f : 0f, plane.getNormalArray()[i * 3 + n], 0f);
                    // translate(1, 2, 3) adds n + 1 to axis n, so x moves by 1, y by 2 and z by 3,
                    // while the normals stay unchanged.
                    assertEquals(before[i * 3 + n] + n + 1, plane.getVertexArray()[i * 3 + n], 0f);
                }
            }
        }
    }
}
