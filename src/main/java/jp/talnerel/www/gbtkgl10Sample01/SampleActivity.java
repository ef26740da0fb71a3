/*
 * Shows a full-screen world view with a white FPS readout laid over its top edge, and turns an
 * average frame time in milliseconds into frames per second for that readout.
 */
package jp.talnerel.www.gbtkgl10Sample01;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.talnerel.www.gbtkgl10.GbtkGL10Activity;
import jp.talnerel.www.gbtkgl10.GbtkGL10World;

public class SampleActivity extends GbtkGL10Activity {
	private TextView mFPSView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because updateFrameMS writes to mFPSView, which only
		// createContentView assigns; a zero frame time shows FPS:0.
		updateFrameMS(0.0);
	}

	@Override
	protected GbtkGL10World createWorld() {
		return new SampleWorld(this);
	}

	@Override
    protected View createContentView() {
		FrameLayout contentView = new FrameLayout(this);
		contentView.addView(getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		mFPSView = new TextView(this);
		mFPSView.setTextColor(Color.WHITE);
		contentView.addView(mFPSView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		return contentView;
	}

	public void updateFrameMS(double frameMS) {
		double fps = 0.0;
		if(frameMS > 0.0) {
			fps = 1000.0 / frameMS;
		}
		// show the FPS with two decimal places
		int ifps = (int)Math.floor(fps * 100.0);
		String fpsStr = String.valueOf(ifps);
		// Inserts a point before the last two digits: frameMS 16 gives fps 62.5, ifps 6250, text
		// 62.50.
		if(fpsStr.length() > 1) {
			fpsStr = fpsStr.substring(0, fpsStr.length() - 2) + "." + fpsStr.substring(fpsStr.length() - 2);
		}
		mFPSView.setText("FPS:" + fpsStr);
	}
}
