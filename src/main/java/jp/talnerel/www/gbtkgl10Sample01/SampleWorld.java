/*
 * Builds and animates a small 3D scene: init places a ground box, eight spheres drawn from one
 * mesh at several transforms, three spinning cylinders and a SampleObject, and loadTexture fills
 * texture slots 0 to 3. Each process call advances the animation and adds the world time elapsed
 * since mPrevProcessMS, which init seeds. Every 30 calls it swaps the ground texture and posts the
 * average frame time to the SampleActivity through the handler.
 */
package jp.talnerel.www.gbtkgl10Sample01;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.os.Handler;

import jp.talnerel.www.gbtkgl10.GbtkGL10Activity;
import jp.talnerel.www.gbtkgl10.GbtkGL10DrawableObjectDuplicator;
import jp.talnerel.www.gbtkgl10.GbtkGL10Element;
import jp.talnerel.www.gbtkgl10.GbtkGL10Geometry;
import jp.talnerel.www.gbtkgl10.GbtkGL10Material;
import jp.talnerel.www.gbtkgl10.GbtkGL10Mesh;
import jp.talnerel.www.gbtkgl10.GbtkGL10Object;
import jp.talnerel.www.gbtkgl10.GbtkGL10Vector3f;
import jp.talnerel.www.gbtkgl10.GbtkGL10World;

public class SampleWorld extends GbtkGL10World {
	private GbtkGL10Mesh mEarthBase;
	private GbtkGL10Mesh mEarth;
	private GbtkGL10DrawableObjectDuplicator mEarthList;
	private GbtkGL10Vector3f[] mEarthRotationArray;

	private GbtkGL10Mesh mXYCylinder;
	private GbtkGL10Mesh mXZCylinder;
	private GbtkGL10Mesh mYZCylinder;
	private GbtkGL10Object mSampleObject;	
	/**
	 * Bound to the looper of the thread that constructs the world; runnables posted from process
	 * run on that thread.
	 */
	private Handler mUIHandler = new Handler();
	private int mProcessTick;
	private long mPrevProcessMS;
	/**
	 * Milliseconds elapsed since the last report; reset every 30 ticks.
	 */
	private int mProcessTotalMS;
	private double mFrameMS;

	public SampleWorld(GbtkGL10Activity activity) {
		super(activity);
	}

	@Override
	public void init() {
		mEarthBase = new GbtkGL10Mesh(GbtkGL10Geometry.createBoxGeometry(20.0f, 4.0f, 80.0f), new GbtkGL10Material(0.8f, 0.65f, 0.32f, 1.0f, 1));
		mEarthBase.setPosition(0.0f, -6.0f, -52.0f);
		addDrawObject(mEarthBase);

		GbtkGL10Material earthMaterial = new GbtkGL10Material();
		earthMaterial.setTexture(0);
		mEarth = new GbtkGL10Mesh(new GbtkGL10Geometry(GbtkGL10Element.createYSphereElement(4.0f, 32)), earthMaterial);

		mEarthList = new GbtkGL10DrawableObjectDuplicator(mEarth);

		// Eight spheres in two columns at x = -4.1 and 4.1; integer i / 2 gives the row depth, so
		// i = 0 and 1 sit at z = -16 and i = 6 and 7 at z = -46.
		mEarthRotationArray = new GbtkGL10Vector3f[8];
		for(int i = 0; i < 8; i++) {
			if(i % 2 == 0) {
				mEarthList.addDrawTransform(-4.1f, 0.0f, -16 - (i / 2) * 10);
			}
			else {
				mEarthList.addDrawTransform(4.1f, 0.0f, -16 - (i / 2) * 10);
			}
			// Random per-axis spin rates in [0, 1), paired by index with the transform added in
			// the same pass; process depends on this pairing.
			mEarthRotationArray[i] = new GbtkGL10Vector3f((float)Math.random(), (float)Math.random(), (float)Math.random());
		}
		addDrawObject(mEarthList);

		getCamera().setPosition(0.0f, 12.0f, 0.0f);
		getCamera().setLookVector(0.0f, -5.0f, -10.0f);

		mXYCylinder = new GbtkGL10Mesh(GbtkGL10Geometry.createXYCylinderGeometry(3.0f, 3.0f, 16, false), new GbtkGL10Material(0.5f, 0.5f, 0.5f, 1.0f));
		mXYCylinder.setPosition(-7.0f, 6.0f, -20.0f);
		addDrawObject(mXYCylinder);

		mXZCylinder = new GbtkGL10Mesh(GbtkGL10Geometry.createXZCylinderGeometry(3.0f, 3.0f, 16, false), new GbtkGL10Material(0.15f, 0.15f, 0.1f, 1.0f));
		mXZCylinder.getMaterial().setSpecularRGBA(0.6f, 0.6f, 0.5f, 1.0f);
		mXZCylinder.getMaterial().setShininess(63);
		mXZCylinder.setPosition(0.0f, 6.0f, -20.0f);
		addDrawObject(mXZCylinder);

		mYZCylinder = new GbtkGL10Mesh(GbtkGL10Geometry.createYZCylinderGeometry(3.0f, 3.0f, 16, false), new GbtkGL10Material(1.0f, 0.5f, 0.25f, 1.0f));
		mYZCylinder.setPosition(7.0f, 6.0f, -20.0f);
		addDrawObject(mYZCylinder);

		mSampleObject = new SampleObject();
		mSampleObject.setPosition(0.0f, 10.0f, -5.0f);
		addDrawObject(mSampleObject);

		mProcessTotalMS = 0;
		// Seeds the time base so the first process call measures elapsed time from init.
		mPrevProcessMS = getWorldTimeMillis();
	}

	@Override
	public void loadTexture() {
		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.earth512);
		setTexture(bmp, 0);
		bmp.recycle();

		bmp = Bitmap.createBitmap(256, 256, Config.ARGB_8888);
		Canvas cv = new Canvas(bmp);
		cv.drawARGB(255, 255, 192, 192);
		Paint pt = new Paint();
		pt.setStyle(Style.FILL);
		// Draws 128 nested squares, each inset one pixel more, fading from red at the border
		// toward cyan at the centre.
		for(int i = 0; i < 128; i++) {
			pt.setARGB(255, 255 - i * 2, i * 2, i * 2);
			cv.drawRect(i, i, 255 - i, 255 - i, pt);
		}
		setTexture(bmp, 1);
		bmp.recycle();

		bmp = Bitmap.createBitmap(256, 256, Config.ARGB_8888);
		cv = new Canvas(bmp);
		cv.drawARGB(255, 192, 255, 192);
		pt = new Paint();
		pt.setStyle(Style.FILL);
		for(int i = 0; i < 128; i++) {
			pt.setARGB(255, 255 - i * 2, i * 2, i * 2);
			// 128 circles of radius 8 at random positions, so this texture differs on each load.
			int x = (int)(Math.random() * 256);
			int y = (int)(Math.random() * 256);
			cv.drawCircle(x, y, 8.0f, pt);
		}
		setTexture(bmp, 2);
		bmp.recycle();

		bmp = Bitmap.createBitmap(256, 256, Config.ARGB_8888);
		cv = new Canvas(bmp);
		cv.drawARGB(255, 192, 192, 255);
		pt = new Paint();
		pt.setStrokeWidth(2.0f);
		pt.setARGB(255, 255, 255, 255);
		// White grid lines every 8 pixels, from 0 to 248, in both directions.
		for(int i = 0; i < 32; i++) {
			cv.drawLine(0, i * 8, 255, i * 8, pt);
			cv.drawLine(i * 8, 0, i * 8, 255, pt);
		}
		setTexture(bmp, 3);
		bmp.recycle();
	}

	@Override
	public void process() {
		long currentProcessMS = getWorldTimeMillis();
		mProcessTotalMS += (int)(currentProcessMS - mPrevProcessMS);
		mPrevProcessMS = currentProcessMS;
		for(int i = 0; i < mEarthList.length(); i++) {
			// Scaling by i / 4 + 1 makes later spheres spin faster: 1.0 for i = 0 up to 2.75 for i
			// = 7.
			mEarthList.getDrawTransform(i).addRotate(mEarthRotationArray[i].get(0) * (i / 4.0f + 1.0f), mEarthRotationArray[i].get(1) * (i / 4.0f + 1.0f), mEarthRotationArray[i].get(2) * (i / 4.0f + 1.0f));
		}

		// A new random red emission on every call makes this cylinder flicker.
		mXYCylinder.getMaterial().setEmissionRGBA((float)Math.random(), 0.15f, 0.5f, 1.0f);
		mXYCylinder.addRotate(2.0f, 0.0f, 0.0f);
		mXZCylinder.addRotate(0.0f, 0.0f, 2.0f);
		mYZCylinder.addRotate(0.0f, 2.0f, 0.0f);
		mSampleObject.move(0.0f, 0.0f, -0.06f);
		mSampleObject.addRotate(1.0f, 0.0f, 0.0f);

		// every 30 ticks: swap the ground texture and report the average frame time to the UI thread
		if(mProcessTick % 30 == 29) {
			// Picks slot 1, 2 or 3, the generated textures, never the earth texture in slot 0.
			mEarthBase.getMaterial().setTexture((int)(Math.random() * 3.0) + 1);
			// Ticks 0 to 29 form the first window, so the divisor matches the calls summed; 500 ms
			// over 30 calls gives about 16.67 ms.
			mFrameMS = mProcessTotalMS / 30.0;
			// The runnable reads mFrameMS when it runs on the handler's thread, not when it is
			// posted, and casts the activity to SampleActivity.
			mUIHandler.post(new Runnable() {
				@Override
				public void run() {
					((SampleActivity)getActivity()).updateFrameMS(mFrameMS);
				}
			});
			mProcessTotalMS = 0;
		}
		mProcessTick++;
	}

}
