/*
 * Runs the sample and prints what it sees, asserting nothing. It takes the activity to visible,
 * calls the view's surface callbacks and then 60 frames by hand with a recorded GL interface. It
 * prints the FPS label before and after, the texture names in slots 0 to 3, and each frame's
 * glDrawArrays count.
 */
package jp.talnerel.www.gbtkgl10Sample01;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import jp.talnerel.www.gbtkgl10.GbtkGL10View;
import jp.talnerel.www.gbtkgl10.GbtkGL10World;
import jp.talnerel.www.gbtkgl10.StubGL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 Starts the sample app: mvn -q test -Dtest=SampleLaunch
 Robolectric plays the host; with no GPU or EGL here, this class does the GL thread's part
 with the GL10 stand-in: surface created, surface changed, then 60 frames 20 ms apart.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleLaunch {

    @Test
    public void launch() {
        // Each lifecycle step is called in turn, up to visible, before the label is read.
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class)
                .create().start().resume().visible().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The label is the second child of the layout under the content root.
        TextView fpsLabel = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
        System.out.println("FPS label at start: " + fpsLabel.getText());

        StubGL10 stub = new StubGL10();
        GbtkGL10View view = activity.getView();
        view.onSurfaceCreated(stub.gl, null);
        view.onSurfaceChanged(stub.gl, 480, 800);

        // Holds one draw count per frame, filled in order.
        int[] drawsPerFrame = new int[60];
        for (int frame = 0; frame < drawsPerFrame.length; frame++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(20));
            // The record is cleared before each frame, so the count holds only that frame's calls.
            stub.calls.clear();
            view.onDrawFrame(stub.gl);
            drawsPerFrame[frame] = stub.calls("glDrawArrays").size();
        }
        // Runs work queued on the main looper, so the label text is current before it is printed.
        shadowOf(Looper.getMainLooper()).idle();

        GbtkGL10World world = activity.getWorld();
        System.out.println("FPS label after 60 frames: " + fpsLabel.getText());
        // Slots 0 to 3 are the ones filled by onSurfaceCreated.
        System.out.println("texture names in slots 0-3: " + world.getTexture(0) + " " + world.getTexture(1)
                + " " + world.getTexture(2) + " " + world.getTexture(3));
        System.out.println("glDrawArrays per frame: " + Arrays.toString(drawsPerFrame));
    }
}
