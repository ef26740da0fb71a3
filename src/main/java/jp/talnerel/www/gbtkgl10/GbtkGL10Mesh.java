package jp.talnerel.www.gbtkgl10;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 OpenGL ES 1.0のオブジェクトクラス(Meshクラス)
 */
public class GbtkGL10Mesh implements GbtkGL10IDrawableObject{

    //---[フィールド]---//

    /**
     オブジェクト構成フレーム
     */
    private ArrayList<GbtkGL10Geometry> mGeometryList;

    /**
     マテリアル
     */
    private GbtkGL10Material mMaterial;

    /**
     位置、回転角
     */
    private GbtkGL10Transform mTransform;

    //---[コンストラクタ]---//

    /**
     コンストラクタ(マテリアルとフレームを一つも持たないデフォルト状態)
     */
    public GbtkGL10Mesh(){
        mGeometryList =new ArrayList<GbtkGL10Geometry>();
        mTransform =new GbtkGL10Transform();
    }

    /**
     コンストラクタ
     @param geometry メッシュのジオメトリ(構成フレーム)
     @param material メッシュのマテリアル
     */
    public GbtkGL10Mesh(GbtkGL10Geometry geometry,GbtkGL10Material material) {
        this();
        geometry.setTexturePointBuffer(material.getTextureUDiv(),material.getTextureVDiv());
        this.addGeometry(geometry);
        this.setMaterial(material);
    }

    //---[geometryの追加]---//

    /**
     ジオメトリ(構成フレーム)を追加する
     @param geometry 追加するジオメトリ
     */
    public void addGeometry(GbtkGL10Geometry geometry) {
        if (geometry != null) {
            mGeometryList.add(geometry);
        }
    }

    //---[マテリアル]---//

    /**
     現在のマテリアルを戻す
     @return 現在のマテリアル
     */
    public GbtkGL10Material getMaterial() {
        return mMaterial;
    }

    /**
     現在のマテリアルを設定する
     @param material 設定するマテリアル
     */
    public void setMaterial(GbtkGL10Material material){
        mMaterial =material;
    }

    //---[姿勢]---//

    /**
     現在の位置を戻す
     @return 現在の位置
     */
    public GbtkGL10Vector3f getPosition(){
        return mTransform.getTranslate();
    }

    /**
     位置を設定する
     @param x 位置のx座標
     @param y 位置のy座標
     @param z 位置のz座標
     */
    public void setPosition(float x,float y,float z){
        mTransform.setTranslate(x,y,z);
    }

    /**
     現在の回転角を戻す
     @return 現在の回転角
     */
    public GbtkGL10Vector3f getRotate(){
        return mTransform.getRotate();
    }

    /**
     回転角を設定する
     @param rx 角のx座標
     @param ry 角のy座標
     @param rz 角のz座標
     */
    public void setRotate(float rx, float ry, float rz) {
        mTransform.setRotate(rx,ry,rz);
    }

    /**
     回転角を加える
     @param dx 角のx座標の増分
     @param dy 角のy座標の増分
     @param dz 角のz座標の増分
     */
    public void addRotate(float dx,float dy,float dz){
        mTransform.addRotate(dx,dy,dz);
    }

    //---[描画]---//

    /**
     現在の位置に描画する
     @param world 現在のOpenGLのワールド
     @param position 基準とする地点
     */
    @Override
    public void draw(GbtkGL10World world, GbtkGL10Vector3f position) {
        if (position!=null){
            this.draw(world,position.getFloatArray());
        }
    }

    /**
     現在の位置に描画する
     @param world 現在のOpenGLのワールド
     @param position 基準とする地点
     */
    public void draw(GbtkGL10World world, float[] position) {
        if (position!=null){
            if (position.length>=3){
                this.draw(world, position[0], position[1], position[2]);
            }
        }
    }

    /**
     指定の位置に描画する(原点が基準)
     @param world 現在のOpenGLのワールド
     */
    @Override
    public void draw(GbtkGL10World world) {
        this.draw(world,0.0f,0.0f,0.0f);
    }

    /**
     指定の位置に描画する
     @param world 現在のOpenGLのワールド
     @param dx x軸の移動量
     @param dy y軸の移動量
     @param dz z軸の移動量
     */
    @Override
    public void draw(GbtkGL10World world,float dx,float dy,float dz){
        if (mGeometryList.size() < 1) return;
        GL10 gl = world.getGLInterface();

        gl.glPushMatrix();
        gl.glTranslatef(
                mTransform.getTranslate().get(0)+dx,
                mTransform.getTranslate().get(1)+dy,
                mTransform.getTranslate().get(2)+dz
        );
        gl.glRotatef(mTransform.getRotate().get(0), 1.0f, 0.0f, 0.0f);
        gl.glRotatef(mTransform.getRotate().get(1), 0.0f, 1.0f, 0.0f);
        gl.glRotatef(mTransform.getRotate().get(2), 0.0f, 0.0f, 1.0f);

        for (int i=0;i<mGeometryList.size();i++){
            mGeometryList.get(i).draw(world,mMaterial);
        }
        gl.glPopMatrix();
    }

    /**
     指定の位置に描画する
     @param world 現在のOpenGLのワールド
     @param dx x軸の移動量
     @param dy y軸の移動量
     @param dz z軸の移動量
     @param rx x軸の回転量
     @param ry y軸の回転量
     @param rz z軸の回転量
     */
    @Override
    public void draw(GbtkGL10World world,float dx,float dy,float dz,float rx,float ry,float rz){
        if (mGeometryList.size() < 1) return;
        GL10 gl = world.getGLInterface();

        gl.glPushMatrix();
        gl.glTranslatef(
                mTransform.getTranslate().get(0)+dx,
                mTransform.getTranslate().get(1)+dy,
                mTransform.getTranslate().get(2)+dz
        );
        gl.glRotatef(mTransform.getRotate().get(0)+rx, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(mTransform.getRotate().get(1)+ry, 0.0f, 1.0f, 0.0f);
        gl.glRotatef(mTransform.getRotate().get(2)+rz, 0.0f, 0.0f, 1.0f);

        for (int i=0;i<mGeometryList.size();i++){
            mGeometryList.get(i).draw(world,mMaterial);
        }
        gl.glPopMatrix();
    }

    /**
     指定の姿勢に描画する
     @param transform 描画の際の位置、回転角
     */
    @Override
    public void draw(GbtkGL10World world,GbtkGL10Transform transform){
        if (mGeometryList.size() < 1) return;

        if (transform==null) {
            this.draw(world);
        }else{
            this.draw(world,
                    transform.getTranslate().get(0),
                    transform.getTranslate().get(1),
                    transform.getTranslate().get(2),
                    transform.getRotate().get(0),
                    transform.getRotate().get(1),
                    transform.getRotate().get(2)
            );
        }
    }
}
