/*
 * Holds perspective settings plus an eye position, a look direction and an up vector, and loads
 * them into the GL projection matrix. mLook is the target point and is kept equal to position plus
 * look vector. setPosition and setLookVector both recompute it, so moving the camera keeps its
 * viewing direction. setCamera selects projection mode, resets it to identity, then applies
 * gluPerspective followed by gluLookAt, so both end up in the projection matrix.
 */
package jp.talnerel.www.gbtkgl10;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

public class GbtkGL10Camera {

    private float mAspect;
    private float mFovy;
    private float mNear;
    private float mFar;

    private GbtkGL10Vector3f mPosition;
    private GbtkGL10Vector3f mLookVector;
    private GbtkGL10Vector3f mLook;
    private GbtkGL10Vector3f mUpVector;

    public GbtkGL10Camera() {

        mAspect = 1.0f;
        mFovy = 75.0f;
        mNear = 0.1f;
        mFar = 1000.0f;
        mPosition = new GbtkGL10Vector3f();
        mLookVector = new GbtkGL10Vector3f();
        mLook = new GbtkGL10Vector3f();
        mUpVector = new GbtkGL10Vector3f();

        setPosition(0, 0, 0);
        // By default the camera looks 100 units along negative z from the origin, so mLook starts
        // at (0, 0, -100).
        setLookVector(0, 0, -100.0f);
        setUpVector(0, 1.0f, 0);

    }

    public GbtkGL10Vector3f getPosition() { return mPosition; }

    public void setPosition(float x, float y, float z) {
        mPosition.set(x, y, z);
        //mlook is point
        mLook.set(mPosition.get(0) + mLookVector.get(0),
                mPosition.get(1) + mLookVector.get(1),
                mPosition.get(2) + mLookVector.get(2));
    }

    public void setLookVector(float x, float y, float z) {
        mLookVector.set(x, y, z);
        //mlook is point
        mLook.set(mPosition.get(0) + mLookVector.get(0),
                mPosition.get(1) + mLookVector.get(1),
                mPosition.get(2) + mLookVector.get(2));
    }

    public void setUpVector(float x, float y, float z) {
        mUpVector.set(x, y, z);
    }

    public void setAspect(float aspect) {
        mAspect = aspect;
    }

    public void setNear(float near) {
        mNear = near;
    }

    public void setFar(float far) {
        mFar = far;
    }

    public void setFovy(float fovy) {
        mFovy = fovy;
    }

    public void setCamera(GbtkGL10World world) {

        GL10 gl = world.getGLInterface();

        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // The aspect stays 1.0 unless setAspect is called. For a 480x320 viewport the matching
        // value would be 1.5.
        GLU.gluPerspective(gl, mFovy, mAspect, mNear, mFar);
        GLU.gluLookAt(gl,
                mPosition.get(0), mPosition.get(1), mPosition.get(2),
                mLook.get(0), mLook.get(1), mLook.get(2),
                mUpVector.get(0), mUpVector.get(1), mUpVector.get(2));

    }
}
