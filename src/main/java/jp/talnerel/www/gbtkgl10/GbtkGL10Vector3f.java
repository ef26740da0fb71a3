package jp.talnerel.www.gbtkgl10;

/**
 OpenGL ES 1.0用 3次元実ベクトルクラス
 */
public class GbtkGL10Vector3f {
    //---[フィールド]---//

    /**
     3次元実ベクトルの成分。
     */
    private float mVector3f[];

    //---[コンストラクタ]---//

    /**
     コンストラクタ(まっさら版)
     */
    public GbtkGL10Vector3f() {
        mVector3f =new float[]{0.0f,0.0f,0.0f};
    }

    /**
     コンストラクタ(成分指定版)
     @param m0 成分値0
     @param m1 成分値1
     @param m2 成分値2
     */
    public GbtkGL10Vector3f(float m0,float m1,float m2) {
        mVector3f =new float[]{m0,m1,m2};
    }

    /**
     コンストラクタ(要素指定版)
     @param vec3 要素指定
     */
    public GbtkGL10Vector3f(float[] vec3) {
        if (vec3!=null && vec3.length>=3){
            mVector3f =new float[]{vec3[0],vec3[1],vec3[2]};
        }else {
            mVector3f =new float[]{0.0f,0.0f,0.0f};
        }
    }

    /**
     コンストラクタ(コピーコンストラクタ)
     @param vec3 コピー元
     */
    public GbtkGL10Vector3f(GbtkGL10Vector3f vec3) {
        if (vec3==null || vec3.getFloatArray()==null){
            mVector3f =new float[]{0.0f,0.0f,0.0f};
        }else {
            mVector3f =new float[]{vec3.mVector3f[0],vec3.mVector3f[1],vec3.mVector3f[2]};
        }
    }

    //---[数値へのアクセス]---//

    /**
     指定id(0-2)の成分値を戻す
     @param id 戻す成分値のindex
     @return 指定した成分値(idが範囲外の時はFloat.NaN)
     */
    public float get(int id) {
        if (id<0 || id>2) {
            return Float.NaN;
        }
        return mVector3f[id];
    }

    /**
     内部成分値であるfloat[3]の参照を戻す
     @return 内部成分値
     */
    public float[] getFloatArray(){
        return mVector3f;
    }

    //---[ベクトル値へのアクセス]---//

    /**
     ベクトルの内容をコピーする
     @param vec 内容のコピー元ベクトル
     */
    public void set(GbtkGL10Vector3f vec){
        if (vec==null){
            set(0.0f,0.0f,0.0f);
        }else {
            set(vec.get(0), vec.get(1), vec.get(2));
        }
    }

    /**
     ベクトルの内容を代入する
     @param m0 成分値0
     @param m1 成分値1
     @param m2 成分値2
     */
    public void set(float m0,float m1,float m2){
        mVector3f[0]=m0;
        mVector3f[1]=m1;
        mVector3f[2]=m2;
    }

    /**
     自分のベクトルに加える
     @param vec 加えるベクトル
     */
    public void add(GbtkGL10Vector3f vec){
        if (vec!=null) {
            for (int i = 0; i < 3; i++) {
                mVector3f[i] += vec.mVector3f[i];
            }
        }
    }

    /**
     自分のベクトルに加える
     @param dm0 成分値0
     @param dm1 成分値1
     @param dm2 成分値2
     */
    public void add(float dm0,float dm1,float dm2){
        mVector3f[0]+=dm0;
        mVector3f[1]+=dm1;
        mVector3f[2]+=dm2;
    }
}
