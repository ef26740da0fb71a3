package jp.talnerel.www.gbtkgl10;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLUtils;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 OpenGL ES 1.0で構成されるゲーム場面へのベースクラス
 カメラ・テクスチャの参照と保持・描画オブジェクトの参照
 ループ処理と描画の実装
 */
@SuppressWarnings("WeakerAccess")
public class GbtkGL10World {

    public static final int INDEXED_TEXTURE_NUM =256;

    //---[フィールド]---//

    //システム参照
    /**
     ワールド生成時のシステム時間(ミリ秒)
     */
    private long mCreatedMS;

    /**
     自分のアクティビティ
     */
    private GbtkGL10Activity mActivity;

    //Resources参照

    /**
     テクスチャへのID配列
     */
    private int mTextureIDList[];

    //3D素材
    /**
     描画オブジェクトリスト
     */
    private ArrayList<GbtkGL10IDrawableObject> mDrawObjectList;

    //---[場面設定]---//

    //カメラ設定

    /**
     シーンのカメラ
     */
    private GbtkGL10Camera mCamera;
    /**
     縦横比率(場面の広がり)
     */
    private float mAspect;

    /**
     画面消去(初期化)色
     */
    private float[] mClearRGBA;

    //---[場面構成]---//

    /**
     グローバル光源の向き
     */
    private float[] mGlobalLightVector;
    private float[] mGlobalLightDiffuseRGBA;
    private float[] mGlobalLightAmbientRGBA;
    private float[] mGlobalLightSpecularRGBA;

    //ライブラリ連携用参照

    /**
     OpenGL ES 1.0へアクセスするためのライブラリ
     */
    private GL10 mGLInterface;

    //---[コンストラクタ]---//

    public GbtkGL10World(GbtkGL10Activity activity){
        mCreatedMS = SystemClock.elapsedRealtime();
        mActivity =activity;

        mDrawObjectList =new ArrayList<>();
        mCamera=new GbtkGL10Camera();
        mAspect=1.0f;

        mTextureIDList=new int[INDEXED_TEXTURE_NUM];

        //デフォルト環境
        this.setGlobalLightVector( 12.0f, 10.0f, 10.0f);
        this.setGlobalLightRGBA(1.0f, 1.0f, 1.0f,1.0f);
        this.setClearRGBA(0.0f,0.0f,0.0f,1.0f);
    }

    public void init(){
        //OVERRIDE ME
    }

    public void loadTexture(){
        //OVERRIDE ME
    }

    //---[システムアクセス]---//

    /**
     システム生成から現在までの時間を戻す(ミリ秒)
     @return 生成からの時間
     */
    public long getWorldTimeMillis(){
        return SystemClock.elapsedRealtime() - mCreatedMS;
    }

    /**
     管理シーンのアクティビティを戻す
     @return シーンのアクティビティ
     */
    protected GbtkGL10Activity getActivity(){
        return mActivity;
    }

    protected Resources getResources(){
        return mActivity.getResources();
    }

    //---[Camera]---//

    /**
     現在のカメラを戻す
     @return このワールドのカメラ
     */
    public GbtkGL10Camera getCamera() {
        return mCamera;
    }

    /**
     シーンの初期化色
     @param r 初期化色のR
     @param g 初期化色のG
     @param b 初期化色のB
     @param a 初期化色のA
     */
    public void setClearRGBA(float r,float g,float b,float a){
        mClearRGBA =new float[]{r,g,b,a};
    }

    /**
     画面の広がりを設定する
     @param aspect 画面の比率
     */
    public void setAspect(float aspect){
        mAspect=aspect;
        mCamera.setAspect(mAspect);
    }

    //---[drawObject]---//

    /**
     描画オブジェクト一覧の戻す
     @return 描画オブジェクトのIterator
     */
    public Iterator<GbtkGL10IDrawableObject> getObjectIterator(){
        return mDrawObjectList.iterator();
    }

    /**
     描画オブジェクトを追加する
     @param obj 追加する描画オブジェクト
     */
    public void addDrawObject(GbtkGL10IDrawableObject obj){
        if (obj!=null) {
            mDrawObjectList.add(obj);
        }
    }

    //---[GL10]---//

    /**
     GL10オブジェクトの参照を戻す
     @return GL10オブジェクト
     */
    public GL10 getGLInterface() {
        return mGLInterface;
    }

    /**
     OpenGLを利用するためのインタフェースを指定する。
     @param gl OpenGLインタフェース
     */
    public void setGLInterface(GL10 gl){
        mGLInterface =gl;
    }

    //---[Texture]---//

    /**
     指定インデックスのテクスチャIDを戻す
     @param index テクスチャのインデックス
     @return テクスチャID(範囲外の時は0)
     */
    public int getTexture(int index) {
        if (index<0 || index>=INDEXED_TEXTURE_NUM)return 0;
        return mTextureIDList[index];
    }

    /**
     指定のインデックスにテクスチャを設定する
     @param bmp 設定するビットマップイメージ
     @param index 設定するインデックス
     */
    public void setTexture(Bitmap bmp, int index) {
        if (bmp==null)return;

        if (index<0 || index>=INDEXED_TEXTURE_NUM) return;

        GL10 gl=getGLInterface();

        //テクスチャを有効に
        gl.glEnable(GL10.GL_TEXTURE_2D);

        //テクスチャの読み込みとバインド
        gl.glGenTextures(1, mTextureIDList, index);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureIDList[index]);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);

        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);

        gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
    }

    //---[Light]---//

    //グローバル光源設定

    /**
     グローバルライトの現在の向きを設定する
     @param x グローバルライトの向きのx
     @param y グローバルライトの向きのy
     @param z グローバルライトの向きのz
     */
    public void setGlobalLightVector(float x,float y,float z){
        mGlobalLightVector =new float[]{x,y,z,0.0f};
    }

    /**
     グローバルライトの現在の放射設定を統一
     @param r 光の色のR
     @param g 光の色のG
     @param b 光の色のB
     @param a 光の色のA
     */
    public void setGlobalLightRGBA(float r,float g,float b,float a){
        mGlobalLightSpecularRGBA =new float[]{r,g,b,a};
        mGlobalLightDiffuseRGBA =new float[]{r*0.7f,g*0.7f,b*0.7f,a};
        mGlobalLightAmbientRGBA =new float[]{r*0.3f,g*0.3f,b*0.3f,a};
    }

    /**
     グローバルライトの現在の放射設定(Diffuse)を設定
     @param r 光の色のR
     @param g 光の色のG
     @param b 光の色のB
     @param a 光の色のA
     */
    public void setGlobalLightDiffuseRGBA(float r,float g,float b,float a){
        mGlobalLightDiffuseRGBA =new float[]{r,g,b,a};
    }

    /**
     グローバルライトの現在の放射設定(Ambient)を設定
     @param r 光の色のR
     @param g 光の色のG
     @param b 光の色のB
     @param a 光の色のA
     */
    public void setGlobalLightAmbientRGBA(float r,float g,float b,float a){
        mGlobalLightAmbientRGBA =new float[]{r,g,b,a};
    }

    /**
     グローバルライトの現在の放射設定(Specular)を設定
     @param r 光の色のR
     @param g 光の色のG
     @param b 光の色のB
     @param a 光の色のA
     */
    public void setGlobalLightSpecularRGBA(float r,float g,float b,float a){
        mGlobalLightSpecularRGBA =new float[]{r,g,b,a};
    }

    /**
     ライトをGL10に接続状態にする
     */
    public void putGlobalLight() {
        mGLInterface.glEnable(GL10.GL_LIGHTING);    //光源機能の有効
        mGLInterface.glEnable(GL10.GL_LIGHT0);    //光源０を有効
        mGLInterface.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, mGlobalLightDiffuseRGBA, 0);//光源０放射色
        mGLInterface.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, mGlobalLightAmbientRGBA, 0);//光源０環境色
        mGLInterface.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR, mGlobalLightSpecularRGBA, 0);//光源０反射色
        mGLInterface.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, mGlobalLightVector, 0);//位置
    }

    //---[ループ処理]---//

    /**
     再描画前に行われる処理
     */
    public void process(){
        //OVERRIDE ME
    }

    /**
     再描画の準備
     */
    public void prepareRender() {

        //モデルの位置・姿勢の計算
        this.process();

    }

    /**
     再描画
     */
    public void render(){
        GL10 gl=getGLInterface();

        //画面の初期化
        gl.glClearColor(mClearRGBA[0],mClearRGBA[1],mClearRGBA[2],mClearRGBA[3]);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glShadeModel(GL10.GL_SMOOTH);

        //カメラの設定
        this.mCamera.setCamera(this);

        //光源の設定
        this.putGlobalLight();

        //モデルの描画
        Iterator<GbtkGL10IDrawableObject> i=getObjectIterator();
        while (i.hasNext()){
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            gl.glLoadIdentity();

            GbtkGL10IDrawableObject obj=i.next();
            obj.draw(this);
        }
    }

}
