/*
 * Checks that meshes, objects and duplicators turn their transforms into glTranslatef, glRotatef
 * and glDrawArrays calls on the recorded GL interface. Each test starts from a world wired to
 * stub.gl and a plane mesh placed at (1, 2, 3) and rotated (10, 20, 30). It then reads the
 * recorded calls back by method name, in the order they were made.
 */
package jp.talnerel.www.gbtkgl10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GbtkGL10DrawableObjectTest {

    /**
     * JUnit builds a new instance for each test, so each test begins with an empty call record.
     */
    private final StubGL10 stub = new StubGL10();
    private final GbtkGL10World world = new GbtkGL10World(null);
    /**
     * The mesh holds a single plane element, so each draw of it adds exactly one glDrawArrays.
     */
    private final GbtkGL10Mesh mesh = new GbtkGL10Mesh(
            new GbtkGL10Geometry(GbtkGL10Element.createXYPlaneElement(1f, 1f, 1f)), new GbtkGL10Material());

    @Before
    public void connect() {
        world.setGLInterface(stub.gl);
        mesh.setPosition(1f, 2f, 3f);
        mesh.setRotate(10f, 20f, 30f);
    }

    /**
     * Rotations go out as three glRotatef calls in X, Y, Z order, each with its unit axis; this
     * checks the three that start at index from.
     */
    private static void assertRotations(List<Object[]> rotations, int from, float rx, float ry, float rz) {
        assertArrayEquals(new Object[]{rx, 1f, 0f, 0f}, rotations.get(from));
        assertArrayEquals(new Object[]{ry, 0f, 1f, 0f}, rotations.get(from + 1));
        assertArrayEquals(new Object[]{rz, 0f, 0f, 1f}, rotations.get(from + 2));
    }

    @Test
    public void meshDrawsAtItsTransformPlusTheGivenOne() {
        // The extra transform adds to the mesh's own: position (1, 2, 3) + (0.5, 0.5, 0.5) gives
        // (1.5, 2.5, 3.5), and rotation (10, 20, 30) + (1, 2, 3) gives (11, 22, 33).
        mesh.draw(world, 0.5f, 0.5f, 0.5f, 1f, 2f, 3f);
        // The vector form offsets the position only, giving (2, 3, 4), while the rotation stays at
        // (10, 20, 30); that rotation is checked from index 3.
        mesh.draw(world, new GbtkGL10Vector3f(1f, 1f, 1f));

        List<Object[]> translations = stub.calls("glTranslatef");
        assertArrayEquals(new Object[]{1.5f, 2.5f, 3.5f}, translations.get(0));
        assertArrayEquals(new Object[]{2f, 3f, 4f}, translations.get(1));
        assertRotations(stub.calls("glRotatef"), 0, 11f, 22f, 33f);
        assertRotations(stub.calls("glRotatef"), 3, 10f, 20f, 30f);
        assertEquals(2, stub.calls("glDrawArrays").size());
    }

    @Test
    public void objectDrawsEachMeshInsideItsOwnTransform() {
        GbtkGL10Object object = new GbtkGL10Object(mesh);
        // The same mesh goes in twice, so the object draws it two times.
        object.addMesh(mesh);
        object.setPosition(5f, 0f, 0f);
        // move adds to the position, so (5, 0, 0) becomes (5, 0, -1); the draw offset (0, 1, 0)
        // then makes the first translation (5, 1, -1).
        object.move(0f, 0f, -1f);
        object.addRotate(45f, 0f, 0f);

        object.draw(world, 0f, 1f, 0f, 0f, 90f, 0f);

        List<Object[]> translations = stub.calls("glTranslatef");
        assertEquals(3, translations.size());
        assertArrayEquals(new Object[]{5f, 1f, -1f}, translations.get(0));
        // After the object's own translation, each mesh translates by its own (1, 2, 3) inside the
        // object's matrix.
        assertArrayEquals(new Object[]{1f, 2f, 3f}, translations.get(1));
        assertArrayEquals(new Object[]{1f, 2f, 3f}, translations.get(2));
        assertRotations(stub.calls("glRotatef"), 0, 45f, 90f, 0f);
        // The push and pop come first and last, so they bracket the whole draw.
        assertEquals("glPushMatrix", stub.calls.get(0)[0]);
        assertEquals("glPopMatrix", stub.calls.get(stub.calls.size() - 1)[0]);
        assertEquals(2, stub.calls("glDrawArrays").size());
    }

    @Test
    public void duplicatorDrawsItsObjectOncePerTransform() {
        GbtkGL10DrawableObjectDuplicator duplicator = new GbtkGL10DrawableObjectDuplicator(mesh);
        duplicator.addDrawTransform(1f, 0f, 0f);
        duplicator.addDrawTransform(new GbtkGL10Transform(0f, 2f, 0f, 0f, 45f, 0f));
        // Indexes 2 and -1 lie outside the two transforms, so both removals leave the list as it
        // was.
        duplicator.removeDrawTransform(2);
        duplicator.removeDrawTransform(-1);
        assertNull(duplicator.getDrawTransform(2));
        assertNull(duplicator.getDrawTransform(-1));
        assertEquals(2, duplicator.length());

        duplicator.draw(world, 0f, 0f, 10f);

        List<Object[]> translations = stub.calls("glTranslatef");
        assertEquals(2, translations.size());
        // Each translation sums the mesh, the draw transform and the draw offset: (1, 2, 3) + (1,
        // 0, 0) + (0, 0, 10) gives (2, 2, 13), and with (0, 2, 0) it gives (1, 4, 13). The second
        // transform's 45 adds to the mesh's Y rotation of 20.
        assertArrayEquals(new Object[]{2f, 2f, 13f}, translations.get(0));
        assertArrayEquals(new Object[]{1f, 4f, 13f}, translations.get(1));
        assertRotations(stub.calls("glRotatef"), 3, 10f, 65f, 30f);

        stub.calls.clear();
        // A duplicator built with no object draws nothing, even when it holds a transform.
        GbtkGL10DrawableObjectDuplicator empty = new GbtkGL10DrawableObjectDuplicator();
        empty.addDrawTransform(1f, 1f, 1f);
        empty.draw(world);
        assertTrue(stub.calls.isEmpty());
    }
}
