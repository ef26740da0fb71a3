package jp.talnerel.www.gbtkgl10;

/**
 OpenGL ES 1.0の姿勢を管理するクラス
 */
public class GbtkGL10Transform {

    //---[フィールド]---//

    /**
     位置
     */
    private GbtkGL10Vector3f mTranslate;

    /**
     回転角
     */
    private GbtkGL10Vector3f mRotate;

    //---[コンストラクタ]---//

    /**
     コンストラクタ
     */
    public GbtkGL10Transform(){
        mTranslate=new GbtkGL10Vector3f();
        mRotate=new GbtkGL10Vector3f();
    }

    /**
     コピーコンストラクタ
     @param src コピー元
     */
    public GbtkGL10Transform(GbtkGL10Transform src){
        if (src==null){
            mTranslate=new GbtkGL10Vector3f();
            mRotate=new GbtkGL10Vector3f();
        }else{
            mTranslate=new GbtkGL10Vector3f(src.getTranslate());
            mRotate=new GbtkGL10Vector3f(src.getRotate());
        }
    }

    /**
     コンストラクタ
     @param translate 位置
     @param rotate 回転角
     */
    public GbtkGL10Transform(GbtkGL10Vector3f translate,GbtkGL10Vector3f rotate){
        mTranslate=new GbtkGL10Vector3f(translate);
        mRotate=new GbtkGL10Vector3f(rotate);
    }

    public GbtkGL10Transform(float tx,float ty,float tz,float rx,float ry,float rz){
        mTranslate=new GbtkGL10Vector3f(tx, ty, tz);
        mRotate=new GbtkGL10Vector3f(rx, ry, rz);
    }

    //---[get&set]---//

    /**
     位置を戻す
     @return 位置
     */
    public GbtkGL10Vector3f getTranslate(){
        return mTranslate;
    }

    /**
     位置を設定する。
     @param translate 設定する位置
     */
    public void setTranslate(GbtkGL10Vector3f translate){
        mTranslate.set(translate);
    }

    /**
     位置を設定する。
     @param x 設定する位置のx座標
     @param y 設定する位置のy座標
     @param z 設定する位置のz座標
     */
    public void setTranslate(float x,float y,float z){
        mTranslate.set(x,y,z);
    }

    /**
     位置を加える。
     @param dx 設定する位置のx座標の増分
     @param dy 設定する位置のy座標の増分
     @param dz 設定する位置のz座標の増分
     */
    public void addTranslate(float dx,float dy,float dz){
        mTranslate.add(dx,dy,dz);
    }

    /**
     位置を加える。
     @param vec 加える位置
     */
    public void addTranslate(GbtkGL10Vector3f vec){
        if (vec!=null) {
            mTranslate.add(vec);
        }
    }

    /**
     角度を戻す
     @return 角度
     */
    public GbtkGL10Vector3f getRotate(){
        return mRotate;
    }

    /**
     角度を設定する。
     @param rotate 設定する角度
     */
    public void setRotate(GbtkGL10Vector3f rotate){
        mRotate.set(rotate);
    }

    /**
     角度を設定する。
     @param x 設定する角度のx座標
     @param y 設定する角度のy座標
     @param z 設定する角度のz座標
     */
    public void setRotate(float x,float y,float z){
        mRotate.set(x,y,z);
    }

    /**
     角度を加える。
     @param dx 設定する角度のx座標の増分
     @param dy 設定する角度のy座標の増分
     @param dz 設定する角度のz座標の増分
     */
    public void addRotate(float dx,float dy,float dz){
        mRotate.add(dx,dy,dz);
    }
    /**
     角度を加える。
     @param vec 加える角度
     */
    public void addRotate(GbtkGL10Vector3f vec){
        if (vec!=null) {
            mRotate.add(vec);
        }
    }
}
