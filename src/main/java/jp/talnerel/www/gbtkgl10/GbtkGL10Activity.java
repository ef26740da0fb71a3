/*
 * Creates a world, then a GL view built around that world, then sets the content view, and
 * forwards pause and resume to the view. Subclasses can override any of the three factory methods
 * to supply their own parts.
 */
package jp.talnerel.www.gbtkgl10;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class GbtkGL10Activity extends Activity {

    private GbtkGL10View mView;
    private GbtkGL10World mWorld;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mWorld = createWorld();
        mView = createView(mWorld);
        // The default createContentView returns mView, so it must run after createView has
        // assigned it.
        setContentView(createContentView());

    }

    protected View createContentView() {
        return getView();
    }

    protected GbtkGL10View createView(GbtkGL10World world) {
        return new GbtkGL10View(this, world);
    }

    protected GbtkGL10World createWorld() {
        return new GbtkGL10World(this);
    }

    public GbtkGL10View getView() {
        return mView;
    }

    public GbtkGL10World getWorld() {
        return mWorld;
    }

    @Override
    public void onPause() {
        mView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mView.onResume();
    }

}
