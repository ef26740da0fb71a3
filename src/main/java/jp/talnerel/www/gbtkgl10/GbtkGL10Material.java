/*
 * Holds lighting colours, shininess and a texture choice, and pushes them into GL state for a
 * geometry through putMaterial. Colours that were never set stay null, and putMaterial falls back
 * to grey diffuse and ambient and black specular and emission. A texture index of -1 means no
 * texture.
 */
package jp.talnerel.www.gbtkgl10;

import javax.microedition.khronos.opengles.GL10;

public class GbtkGL10Material {

    private float[] mDiffuseRGBA;
    private float[] mAmbientRGBA;
    private float[] mSpecularRGBA;
    private float[] mEmissionRGBA;
    /**
     * Stays 0 unless setShininess is called, and it is always sent.
     */
    private int mShininess;
    private int mTextureIndex;
    /**
     * Stored and exposed through getters only, since putMaterial does not read them. They stay 0
     * until setTexture is called.
     */
    private float mTextureUDiv;
    private float mTextureVDiv;
    private float[] mDefaultDiffuseRGBA = {0.5f, 0.5f, 0.5f, 1};
    private float[] mDefaultAmbientRGBA = {0.5f, 0.5f, 0.5f, 1};
    private float[] mDefaultSpecularRGBA = {0, 0, 0, 1};
    private float[] mDefaultEmissionRGBA = {0, 0, 0, 1};

    public GbtkGL10Material() {
        // Marks this material as untextured.
        mTextureIndex = -1;
    }

    public GbtkGL10Material(float r, float g, float b, float a) {
        setRGBA(r, g, b, a);
        mTextureIndex = -1;
    }

    public GbtkGL10Material(float r, float g, float b, float a, int textureIndex) {
        setRGBA(r, g, b, a);
        setTexture(textureIndex);
    }

    /**
     * Sets diffuse and ambient to the same colour and leaves specular and emission unchanged.
     */
    public void setRGBA(float r, float g, float b, float a) {
        setDiffuseRGBA(r, g, b, a);
        setAmbientRGBA(r, g, b, a);
    }

    public void setDiffuseRGBA(float r, float g, float b, float a) {
        // Each setter builds a new array, so arrays handed to GL earlier are not changed.
        mDiffuseRGBA = new float[]{r, g, b, a};
    }

    public void setAmbientRGBA(float r, float g, float b, float a) {
        mAmbientRGBA = new float[]{r, g, b, a};
    }

    public void setSpecularRGBA(float r, float g, float b, float a) {
        mSpecularRGBA = new float[]{r, g, b, a};
    }

    public void setEmissionRGBA(float r, float g, float b, float a) {
        mEmissionRGBA = new float[]{r, g, b, a};
    }

    public void setShininess(int shininess) {
        mShininess = shininess;
    }

    public float getTextureUDiv() {
        return mTextureUDiv;
    }

    public float getTextureVDiv() {
        return mTextureVDiv;
    }

    public void setTexture(int index) {
        setTexture(index, 1.0f, 1.0f);
    }

    public void setTexture(int index, float udiv, float vdiv) {
        mTextureIndex = index;
        mTextureUDiv = udiv;
        mTextureVDiv = vdiv;
    }

    /**
     * Applies all four colours and the shininess to both faces on every call, so a previous
     * material's values never carry over.
     */
    public void putMaterial(GbtkGL10World world, GbtkGL10Geometry geo) {

        GL10 gl = world.getGLInterface();

        if (mDiffuseRGBA != null) {
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, mDiffuseRGBA, 0);
        } else {
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, mDefaultDiffuseRGBA, 0);
        }
        if (mAmbientRGBA != null) {
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, mAmbientRGBA, 0);
        } else {
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, mDefaultAmbientRGBA, 0);
        }
        if (mSpecularRGBA != null) {
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, mSpecularRGBA, 0);
        } else {
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, mDefaultSpecularRGBA, 0);
        }
        if (mEmissionRGBA != null) {
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, mEmissionRGBA, 0);
        } else {
            gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, mDefaultEmissionRGBA, 0);
        }
        gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, mShininess);

        // A texture is bound only when one was chosen and the geometry has coordinates, and
        // world.getTexture supplies the GL texture name. Otherwise texturing is switched off,
        // which stops a previous draw's texture from leaking onto this one.
        if (mTextureIndex != -1 && geo.getTexturePointBuffer() != null) {
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, world.getTexture(mTextureIndex));
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, geo.getTexturePointBuffer());
        } else {
            gl.glDisable(GL10.GL_TEXTURE_2D);
        }

    }

}
