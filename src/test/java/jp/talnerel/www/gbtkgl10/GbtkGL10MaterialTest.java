/*
 * Checks what putMaterial sends: four colours through glMaterialfv, shininess through glMaterialf,
 * and either GL_TEXTURE_2D enabled with the world's texture bound or GL_TEXTURE_2D disabled.
 * Texturing happens only when the material has a texture index and the geometry it is given has
 * texture points. The last test also checks that a textured draw leaves no texture coordinate
 * array on for the next untextured draw.
 */
package jp.talnerel.www.gbtkgl10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GbtkGL10MaterialTest {

    private final StubGL10 stub = new StubGL10();
    private final GbtkGL10World world = new GbtkGL10World(null);
    private final GbtkGL10Geometry geometry = new GbtkGL10Geometry(GbtkGL10Element.createXYPlaneElement(1f, 1f, 1f));

    @Before
    public void connect() {
        world.setGLInterface(stub.gl);
    }

    /**
     * Finds the first glMaterialfv call whose parameter name matches and returns its colour array,
     * or null when none was sent.
     */
    private float[] colour(int pname) {
        for (Object[] args : stub.calls("glMaterialfv")) {
            if (args[1].equals(pname)) {
                return (float[]) args[2];
            }
        }
        return null;
    }

    @Test
    public void coloursNeverSetGoOutAsTheDefaults() {
        // A material with no colours set sends grey 0.5 for diffuse and ambient and black for
        // specular and emission, all with alpha 1.
        new GbtkGL10Material().putMaterial(world, geometry);
        assertArrayEquals(new float[]{0.5f, 0.5f, 0.5f, 1f}, colour(GL10.GL_DIFFUSE), 0f);
        assertArrayEquals(new float[]{0.5f, 0.5f, 0.5f, 1f}, colour(GL10.GL_AMBIENT), 0f);
        assertArrayEquals(new float[]{0f, 0f, 0f, 1f}, colour(GL10.GL_SPECULAR), 0f);
        assertArrayEquals(new float[]{0f, 0f, 0f, 1f}, colour(GL10.GL_EMISSION), 0f);

        stub.calls.clear();
        // The RGBA constructor sets diffuse and ambient alike; specular is set on its own, and
        // emission keeps its default.
        GbtkGL10Material material = new GbtkGL10Material(0.2f, 0.3f, 0.4f, 1f);
        material.setSpecularRGBA(0.6f, 0.6f, 0.7f, 1f);
        material.putMaterial(world, geometry);
        assertArrayEquals(new float[]{0.2f, 0.3f, 0.4f, 1f}, colour(GL10.GL_DIFFUSE), 0f);
        assertArrayEquals(new float[]{0.2f, 0.3f, 0.4f, 1f}, colour(GL10.GL_AMBIENT), 0f);
        assertArrayEquals(new float[]{0.6f, 0.6f, 0.7f, 1f}, colour(GL10.GL_SPECULAR), 0f);
        assertArrayEquals(new float[]{0f, 0f, 0f, 1f}, colour(GL10.GL_EMISSION), 0f);
    }

    @Test
    public void texturedMaterialBindsTheWorldsTexture() {
        world.setTexture(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 7);
        GbtkGL10Material material = new GbtkGL10Material(1f, 1f, 1f, 1f, 7);
        // Building a mesh from this geometry and this textured material is what gives the geometry
        // texture points; without it, the material disables textures as in the next test.
        new GbtkGL10Mesh(geometry, material);
        // Clearing drops the calls from mesh setup, so only putMaterial is checked.
        stub.calls.clear();

        material.putMaterial(world, geometry);

        assertArrayEquals(new Object[]{GL10.GL_TEXTURE_2D}, stub.calls("glEnable").get(0));
        assertArrayEquals(new Object[]{GL10.GL_TEXTURE_2D, world.getTexture(7)}, stub.calls("glBindTexture").get(0));
        // Two floats per coordinate, as GL_FLOAT with stride 0, taken from the geometry's texture
        // point buffer.
        assertArrayEquals(new Object[]{2, GL10.GL_FLOAT, 0, geometry.getTexturePointBuffer()}, stub.calls("glTexCoordPointer").get(0));
        assertTrue(stub.calls("glDisable").isEmpty());
    }

    @Test
    public void untexturedMaterialDisablesTextures() {
        // Texture index 0 is set, but the plane has no texture points, so this material behaves
        // like the untextured one.
        GbtkGL10Material textured = new GbtkGL10Material(1f, 1f, 1f, 1f, 0);
        GbtkGL10Material[] materials = {new GbtkGL10Material(1f, 1f, 1f, 1f), textured};
        // the second has a texture, but the geometry was never given texture points
        for (GbtkGL10Material material : materials) {
            stub.calls.clear();
            material.putMaterial(world, geometry);
            List<Object[]> disabled = stub.calls("glDisable");
            // Each putMaterial makes exactly one disable and binds no texture.
            assertEquals(1, disabled.size());
            assertArrayEquals(new Object[]{GL10.GL_TEXTURE_2D}, disabled.get(0));
            assertTrue(stub.calls("glBindTexture").isEmpty());
        }
    }

    @Test
    public void shininessGoesOutAsAFloat() {
        GbtkGL10Material material = new GbtkGL10Material();
        // The int 50 reaches GL as the float 50f, for both faces.
        material.setShininess(50);
        material.putMaterial(world, geometry);
        assertArrayEquals(new Object[]{GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 50f}, stub.calls("glMaterialf").get(0));
    }

    @Test
    public void untexturedDrawAfterATexturedOneReadsNoTextureCoordinates() {
        GbtkGL10Material textured = new GbtkGL10Material(1f, 1f, 1f, 1f, 0);
        new GbtkGL10Mesh(geometry, textured);
        // the box has more vertices than the plane has texture coordinates
        GbtkGL10Geometry box = GbtkGL10Geometry.createBoxGeometry(1f, 1f, 1f);
        // Both an untextured material and a null material are drawn after the textured plane.
        for (GbtkGL10Material material : new GbtkGL10Material[]{new GbtkGL10Material(1f, 1f, 1f, 1f), null}) {
            stub.calls.clear();
            geometry.draw(world, textured);
            // Calls from this index on belong to the box draw.
            int texturedCalls = stub.calls.size();
            box.draw(world, material);
            boolean coordinates = false;
            // Tracks the latest enable or disable of GL_TEXTURE_COORD_ARRAY over all calls, so any
            // state carried over from the textured draw counts too.
            for (int i = 0; i < stub.calls.size(); i++) {
                Object[] call = stub.calls.get(i);
                // Calls with no arguments hold only the name, so the length is checked before
                // call[1] is read.
                if (call.length > 1 && call[1].equals(GL10.GL_TEXTURE_COORD_ARRAY)) {
                    coordinates = call[0].equals("glEnableClientState");
                }
                // At each box draw the coordinate array must be off, because the box has 24
                // vertices and the plane only 4 texture points.
                if (i >= texturedCalls && call[0].equals("glDrawArrays")) {
                    assertFalse(coordinates);
                }
            }
        }
    }
}
