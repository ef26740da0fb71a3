/*
 * Checks that texture slots outside the world's table, or slots given a null bitmap, reach no GL
 * call and read back as 0. Also checks how the global light colour is split into diffuse, ambient
 * and specular for GL_LIGHT0.
 */
package jp.talnerel.www.gbtkgl10;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GbtkGL10WorldTest {

    private final StubGL10 stub = new StubGL10();
    private final GbtkGL10World world = new GbtkGL10World(null);

    @Before
    public void connect() {
        world.setGLInterface(stub.gl);
    }

    @Test
    public void textureIndexesOutsideTheTableArePassedOver() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A null bitmap, index -1 and index INDEXED_TEXTURE_NUM are each passed over.
        world.setTexture(null, 0);
        world.setTexture(bitmap, -1);
        world.setTexture(bitmap, GbtkGL10World.INDEXED_TEXTURE_NUM);
        assertTrue(stub.calls.isEmpty());
        assertEquals(0, world.getTexture(-1));
        assertEquals(0, world.getTexture(GbtkGL10World.INDEXED_TEXTURE_NUM));

        // The last valid slot is loaded and gets a non-zero texture name.
        world.setTexture(bitmap, GbtkGL10World.INDEXED_TEXTURE_NUM - 1);
        assertNotEquals(0, world.getTexture(GbtkGL10World.INDEXED_TEXTURE_NUM - 1));
    }

    @Test
    public void globalLightColourIsSplitIntoSpecularDiffuseAndAmbient() {
        // For (1, 0.5, 0.2, 1), diffuse is the colour times 0.7, ambient is the colour times 0.3
        // and specular is the colour as given; alpha stays 1 in all three.
        world.setGlobalLightRGBA(1f, 0.5f, 0.2f, 1f);
        world.putGlobalLight();

        float[][] expected = {
                {GL10.GL_DIFFUSE, 1f * 0.7f, 0.5f * 0.7f, 0.2f * 0.7f, 1f},
                {GL10.GL_AMBIENT, 1f * 0.3f, 0.5f * 0.3f, 0.2f * 0.3f, 1f},
                {GL10.GL_SPECULAR, 1f, 0.5f, 0.2f, 1f}};
        for (float[] light : expected) {
            boolean found = false;
            for (Object[] args : stub.calls("glLightfv")) {
                // The first entry of each expected row holds the GL enum as a float, so it is cast
                // back to int for the match.
                if (args[0].equals(GL10.GL_LIGHT0) && args[1].equals((int) light[0])) {
                    assertArrayEquals(new float[]{light[1], light[2], light[3], light[4]}, (float[]) args[2], 0f);
                    found = true;
                }
            }
            assertTrue(found);
        }
    }
}
