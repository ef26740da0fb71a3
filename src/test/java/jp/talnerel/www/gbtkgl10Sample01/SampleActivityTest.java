/*
 * Starts SampleActivity through Robolectric and drives its view's surface and frame callbacks by
 * hand with the recorded GL interface. The tests check the layout, the world's six objects,
 * texture loading, the projection aspect, what one frame draws and how it moves the objects, and
 * the frames-per-second label. Object indexes 1 to 5 rely on the order of the world's object
 * iterator.
 */
package jp.talnerel.www.gbtkgl10Sample01;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

import jp.talnerel.www.gbtkgl10.GbtkGL10DrawableObjectDuplicator;
import jp.talnerel.www.gbtkgl10.GbtkGL10IDrawableObject;
import jp.talnerel.www.gbtkgl10.GbtkGL10Mesh;
import jp.talnerel.www.gbtkgl10.GbtkGL10Object;
import jp.talnerel.www.gbtkgl10.GbtkGL10Vector3f;
import jp.talnerel.www.gbtkgl10.GbtkGL10View;
import jp.talnerel.www.gbtkgl10.GbtkGL10World;
import jp.talnerel.www.gbtkgl10.StubGL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest {

    private final StubGL10 stub = new StubGL10();
    private SampleActivity activity;
    private GbtkGL10View view;
    private GbtkGL10World world;

    @Before
    public void start() {
        // setup runs the activity's lifecycle up to visible, so the view and the world exist
        // before each test.
        activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        view = activity.getView();
        world = activity.getWorld();
    }

    /**
     * The first child of the content root holds the GL view at 0 and the FPS label at 1.
     */
    private ViewGroup content() {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Copies the world's objects into a list, in iterator order.
     */
    private List<GbtkGL10IDrawableObject> drawObjects() {
        List<GbtkGL10IDrawableObject> objects = new ArrayList<>();
        for (Iterator<GbtkGL10IDrawableObject> i = world.getObjectIterator(); i.hasNext(); ) {
            objects.add(i.next());
        }
        return objects;
    }

    /**
     * Each frame first advances the clock by frameMS, so the view sees that much time pass. Idling
     * the main looper afterwards runs any queued work, such as label text changes, before the
     * caller reads it.
     */
    private void drawFrames(int count, long frameMS) {
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(frameMS));
            view.onDrawFrame(stub.gl);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheViewAndFpsLabelOverASampleWorld() {
        assertSame(view, content().getChildAt(0));
        assertEquals("FPS:0", ((TextView) content().getChildAt(1)).getText().toString());
        assertTrue(world instanceof SampleWorld);
        assertSame(world, view.getWorld());
        // The world holds six drawable objects before any surface exists.
        assertEquals(6, drawObjects().size());
    }

    @Test
    public void surfaceCreatedLoadsFourTextures() {
        // onSurfaceCreated hands the GL interface to the world and loads textures into slots 0 to
        // 3.
        view.onSurfaceCreated(stub.gl, null);

        assertSame(stub.gl, world.getGLInterface());
        Set<Integer> names = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            assertNotEquals(0, world.getTexture(i));
            names.add(world.getTexture(i));
        }
        // The four names are distinct and non-zero, and slot 4 is left empty.
        assertEquals(4, names.size());
        assertEquals(0, world.getTexture(4));
    }

    @Test
    public void surfaceChangedSetsViewportAndAspect() {
        view.onSurfaceCreated(stub.gl, null);
        // 480 by 800 gives an aspect of 480 / 800 = 0.6, which the frustum's width over height
        // must match.
        view.onSurfaceChanged(stub.gl, 480, 800);
        view.onDrawFrame(stub.gl);

        assertArrayEquals(new Object[]{0, 0, 480, 800}, stub.calls("glViewport").get(0));
        Object[] frustum = stub.calls("glFrustumf").get(0);
        float width = (Float) frustum[1] - (Float) frustum[0];
        float height = (Float) frustum[3] - (Float) frustum[2];
        assertEquals(0.6f, width / height, 1e-5f);
    }

    @Test
    public void frameClearsLightsAndDrawsTheWholeScene() {
        view.onSurfaceCreated(stub.gl, null);
        view.onSurfaceChanged(stub.gl, 480, 800);
        List<GbtkGL10IDrawableObject> objects = drawObjects();
        GbtkGL10Object sampleObject = (GbtkGL10Object) objects.get(5);
        // The z position is read before the frame so the move can be measured.
        float z = sampleObject.getPosition().get(2);
        // Clearing leaves only the frame's own calls.
        stub.calls.clear();

        view.onDrawFrame(stub.gl);

        assertArrayEquals(new Object[]{0f, 0f, 0f, 1f}, stub.calls("glClearColor").get(0));
        assertArrayEquals(new Object[]{GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT}, stub.calls("glClear").get(0));
        assertTrue(stub.calls("glEnable").stream().anyMatch(args -> args[0].equals(GL10.GL_LIGHT0)));
        assertEquals(4, stub.calls("glLightfv").stream().filter(args -> args[0].equals(GL10.GL_LIGHT0)).count());
        // One frame issues 60 glDrawArrays calls.
        assertEquals(60, stub.calls("glDrawArrays").size());
        // The frame moves the object by -0.06 along z.
        assertEquals(z - 0.06f, sampleObject.getPosition().get(2), 1e-5f);
        // After this frame, meshes 2, 3 and 4 read a rotation of 2 about x, z and y respectively.
        assertEquals(2f, ((GbtkGL10Mesh) objects.get(2)).getRotate().get(0), 0f);
        assertEquals(2f, ((GbtkGL10Mesh) objects.get(3)).getRotate().get(2), 0f);
        assertEquals(2f, ((GbtkGL10Mesh) objects.get(4)).getRotate().get(1), 0f);
        GbtkGL10DrawableObjectDuplicator earths = (GbtkGL10DrawableObjectDuplicator) objects.get(1);
        for (int i = 0; i < earths.length(); i++) {
            GbtkGL10Vector3f rotate = earths.getDrawTransform(i).getRotate();
            // Every transform of the duplicator has an x rotation different from its y and z
            // rotations.
            assertNotEquals(rotate.get(0), rotate.get(1), 0f);
            assertNotEquals(rotate.get(0), rotate.get(2), 0f);
        }
    }

    @Test
    public void fpsLabelReportsEachThirtyFrameBlock() {
        view.onSurfaceCreated(stub.gl, null);
        view.onSurfaceChanged(stub.gl, 480, 800);
        TextView fpsLabel = (TextView) content().getChildAt(1);

        // 30 frames at 20 ms complete one block, so the label no longer reads FPS:0.
        drawFrames(30, 20);
        assertNotEquals("FPS:0", fpsLabel.getText().toString());
        drawFrames(30, 40);
        // The next block of 30 frames at 40 ms spans 1.2 s, and 30 / 1.2 gives 25.00, shown with
        // two decimals.
        assertEquals("FPS:25.00", fpsLabel.getText().toString());
    }
}
