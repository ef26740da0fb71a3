/*
 * Acts as its own GLSurfaceView renderer and drives the world: init at construction, then GL
 * interface and textures when the surface is created, aspect on each resize, and
 * process-then-render every frame.
 */
package jp.talnerel.www.gbtkgl10;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 OpenGL ES 1.0を利用するためのView(Viewクラス)
 */
public class GbtkGL10View extends GLSurfaceView implements GLSurfaceView.Renderer {

    //---[フィールド]---//

    /**
     画面サイズ(アスペクト)
     */
    private float mAspect;

    /**
     描画ワールド
     */
    private GbtkGL10World mWorld;

    //---[コンストラクタ]---//

    /**
     コンストラクタ
     */
    public GbtkGL10View(Context context,GbtkGL10World world) {
        super(context);

        mWorld=world;
        // Called before setRenderer, so world setup is done before any render callback runs.
        mWorld.init();

        //For OpenGL 1.0(Renderer=このクラス)
        setRenderer(this);
    }

    //---[World]---//

    /**
     場面を戻す
     @return 場面
     */
    public GbtkGL10World getWorld(){
        return mWorld;
    }

    //---[レンダラー]---//

    /**
     タイミング 1.定数の設定
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        //接続
        mWorld.setGLInterface(gl);
        // Runs after setGLInterface because setTexture issues its GL calls through the stored
        // interface.
        mWorld.loadTexture();
    }

    /**
     タイミング 2.画面サイズの変更
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0,0,width,height);
        // Width over height, e.g. 1080x1920 gives 0.5625, passed on to the camera.
        mAspect=(float)width/(float)height;
        mWorld.setAspect(mAspect);
    }

    /**
     タイミング 3.画面の再描画
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        // The interface is set again on every frame so drawing always uses the one passed in.
        mWorld.setGLInterface(gl);
        mWorld.prepareRender();
        mWorld.render();
    }
}
