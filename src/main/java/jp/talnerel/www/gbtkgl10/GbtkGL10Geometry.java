/*
 * Merges one or more elements into a single set of vertex and normal float buffers, recording
 * where each element's vertices begin so that drawing can issue one glDrawArrays call per element
 * over the shared arrays. Static factories build cylinders, either the tube alone or with two
 * translated circle elements, and boxes made of six plane elements. Texture coordinates are built
 * separately by setTexturePointBuffer, which relies on the vertex count recorded by createBuffer.
 * draw sets up GL client state, lets the material apply its lighting and texture state, then draws
 * each element in list order.
 */
package jp.talnerel.www.gbtkgl10;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

public class GbtkGL10Geometry {

    /**
     * List order fixes where each element's vertices sit in the shared buffers and the order in
     * which elements are drawn.
     */
    private ArrayList<GbtkGL10Element> mElementList =
            new ArrayList<GbtkGL10Element>();

    /**
     * Positions and normals both use 3 floats per vertex and are filled by createBuffer.
     */
    private FloatBuffer mVertexBuffer;
    private FloatBuffer mNormalBuffer;
    /**
     * Null until setTexturePointBuffer runs; while null, putMaterial binds no texture.
     */
    private FloatBuffer mTexturePointBuffer;
    /**
     * Total vertices across all elements; setTexturePointBuffer sizes its array from this.
     */
    private int mVertexNum;

    public GbtkGL10Geometry(GbtkGL10Element element) {
        mElementList.add(element);
        createBuffer();
    }

    public GbtkGL10Geometry(GbtkGL10Element[] elements) {

        // Null entries are skipped, so they get no vertex range and no draw call.
        for (int i = 0; i < elements.length; i++) {
            if (elements[i] != null) {
                mElementList.add(elements[i]);
            }
        }
        createBuffer();
    }

    public FloatBuffer getTexturePointBuffer() {
        return mTexturePointBuffer;
    }

    /**
     * Gathers each element's texture coordinates into one array and scales them, with udiv applied
     * to u and vdiv applied to v. It must follow createBuffer, which the constructors already
     * call.
     */
    public void setTexturePointBuffer(float udiv, float vdiv) {

        Iterator<GbtkGL10Element> i = mElementList.iterator();
        float[] pointArray = new float[mVertexNum * 2];
        int offset = 0;

        while (i.hasNext()) {
            GbtkGL10Element elm = i.next();
            System.arraycopy(elm.getTexturePointArray(), 0, pointArray, offset,
                    elm.getTexturePointArray().length);
            // Advances by the vertex count times two, which keeps each element's coordinates in
            // the same slots as the vertex offsets assigned in createBuffer.
            offset += elm.getVertexNum() * 2;
        }

        // Even indices are u and odd indices are v; for example, with udiv 2 and vdiv 3, the pair
        // (0.5, 1.0) becomes (1.0, 3.0).
        for (int n = 0; n < pointArray.length; n++) {
            if (n % 2 == 0) {
                pointArray[n] = pointArray[n] * udiv;
            } else {
                pointArray[n] = pointArray[n] * vdiv;
            }
        }

        mTexturePointBuffer =
                GbtkGL10Util.createFloatBuffer(pointArray);

    }

    /**
     * Runs two passes: the first assigns each element its starting vertex and totals the count,
     * and the second copies each element's data to that start. The arrays cannot be sized until
     * the first pass finishes.
     */
    private void createBuffer() {

        Iterator<GbtkGL10Element> i = mElementList.iterator();
        int vertexNum = 0;

        while (i.hasNext()) {
            GbtkGL10Element elm = i.next();
            elm.setDrawVertexOffset(vertexNum);
            vertexNum += elm.getVertexNum();
        }

        // For elements with 4 and 6 vertices, the offsets are 0 and 4, the arrays hold 30 floats
        // each, and the second element's data starts at index 12.
        float[] vertexArray = new float[vertexNum * 3];
        float[] normalArray = new float[vertexNum * 3];

        i = mElementList.iterator();
        while (i.hasNext()) {
            GbtkGL10Element elm = i.next();
            System.arraycopy(elm.getVertexArray(), 0, vertexArray,
                    elm.getDrawVertexOffset() * 3,
                    elm.getVertexArray().length);
            System.arraycopy(elm.getNormalArray(), 0, normalArray,
                    elm.getDrawVertexOffset() * 3,
                    elm.getNormalArray().length);
        }

        mVertexBuffer = GbtkGL10Util.createFloatBuffer(vertexArray);
        mNormalBuffer = GbtkGL10Util.createFloatBuffer(normalArray);
        mVertexNum = vertexNum;

    }

    /**
     * When open is true, the result is the tube alone. Otherwise two circle elements are added
     * ahead of the tube, built with 1.0f and -1.0f respectively and moved to either end along Z.
     */
    public static GbtkGL10Geometry createXYCylinderGeometry(float r, float length, int div,
                                                            boolean open) {
        GbtkGL10Geometry geo;
        GbtkGL10Element cylinder =
                GbtkGL10Element.createXYCylinderElement(r, length, div, 1.0f);
        if (open == true) {
            geo = new GbtkGL10Geometry(cylinder);
        } else {
            GbtkGL10Element[] elements = new GbtkGL10Element[3];
            GbtkGL10Element circle1 =
                    GbtkGL10Element.createXYCircleElement(r, div, 1.0f);
            GbtkGL10Element circle2 =
                    GbtkGL10Element.createXYCircleElement(r, div, -1.0f);
            // Half the length each way; for length 2, the circles sit at z = 1 and z = -1.
            circle1.translate(0, 0, length / 2);
            circle2.translate(0, 0, -length / 2);
            elements[0] = circle1;
            elements[1] = circle2;
            elements[2] = cylinder;
            geo = new GbtkGL10Geometry(elements);
        }
        return geo;
    }

    /**
     * Works like the XY variant, but the circles are moved along Y.
     */
    public static GbtkGL10Geometry createXZCylinderGeometry(float r, float length, int div,
                                                            boolean open) {
        GbtkGL10Geometry geo;
        GbtkGL10Element cylinder =
                GbtkGL10Element.createXZCylinderElement(r, length, div, 1.0f);
        if (open == true) {
            geo = new GbtkGL10Geometry(cylinder);
        } else {
            GbtkGL10Element[] elements = new GbtkGL10Element[3];
            GbtkGL10Element circle1 =
                    GbtkGL10Element.createXZCircleElement(r, div, 1.0f);
            GbtkGL10Element circle2 =
                    GbtkGL10Element.createXZCircleElement(r, div, -1.0f);
            circle1.translate(0, length / 2, 0);
            circle2.translate(0, -length / 2, 0);
            elements[0] = circle1;
            elements[1] = circle2;
            elements[2] = cylinder;
            geo = new GbtkGL10Geometry(elements);
        }
        return geo;
    }

    /**
     * Works like the XY variant, but the circles are moved along X.
     */
    public static GbtkGL10Geometry createYZCylinderGeometry(float r, float length, int div,
                                                            boolean open) {
        GbtkGL10Geometry geo;
        GbtkGL10Element cylinder =
                GbtkGL10Element.createYZCylinderElement(r, length, div, 1.0f);
        if (open == true) {
            geo = new GbtkGL10Geometry(cylinder);
        } else {
            GbtkGL10Element[] elements = new GbtkGL10Element[3];
            GbtkGL10Element circle1 =
                    GbtkGL10Element.createYZCircleElement(r, div, 1.0f);
            GbtkGL10Element circle2 =
                    GbtkGL10Element.createYZCircleElement(r, div, -1.0f);
            circle1.translate(length / 2, 0, 0);
            circle2.translate(-length / 2, 0, 0);
            elements[0] = circle1;
            elements[1] = circle2;
            elements[2] = cylinder;
            geo = new GbtkGL10Geometry(elements);
        }
        return geo;
    }

    /**
     * Places two plane elements per axis at plus and minus half the size on that axis, with 1.0f
     * for the positive side and -1.0f for the negative side.
     */
    public static GbtkGL10Geometry createBoxGeometry(float xSize, float ySize, float zSize) {

        GbtkGL10Element[] elements = new GbtkGL10Element[6];

        elements[0] = GbtkGL10Element.createYZPlaneElement(ySize, zSize, 1.0f, xSize / 2, 0, 0);
        elements[1] = GbtkGL10Element.createYZPlaneElement(ySize, zSize, -1.0f, -xSize / 2, 0, 0);
        elements[2] = GbtkGL10Element.createXZPlaneElement(xSize, zSize, 1.0f, 0, ySize / 2, 0);
        elements[3] = GbtkGL10Element.createXZPlaneElement(xSize, zSize, -1.0f, 0, -ySize / 2, 0);
        elements[4] = GbtkGL10Element.createXYPlaneElement(xSize, ySize, 1.0f, 0, 0, zSize / 2);
        elements[5] = GbtkGL10Element.createXYPlaneElement(xSize, ySize, -1.0f, 0, 0, -zSize / 2);

        return new GbtkGL10Geometry(elements);
    }

    /**
     * Returns without drawing if createBuffer has not filled the vertex buffer. The push and pop
     * pair leaves the caller's matrix unchanged.
     */
    public void draw(GbtkGL10World world, GbtkGL10Material material) {

        if (mVertexBuffer == null) {
            return;
        }

        GL10 gl = world.getGLInterface();

        gl.glPushMatrix();
        gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
        // Disabled first so that only putMaterial can re-enable it, which it does only when both
        // the material and this geometry have texture data.
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        if (material != null) {
            material.putMaterial(world, this);
        }

        if (mNormalBuffer != null) {
            gl.glNormalPointer(GL10.GL_FLOAT, 0, mNormalBuffer);
        }
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);

        Iterator<GbtkGL10Element> i = mElementList.iterator();
        while (i.hasNext()) {
            GbtkGL10Element elm = i.next();
            // An element whose draw type matches none of these cases is skipped.
            switch (elm.getDrawType()) {
                case GbtkGL10Element.DRAWTYPE_TRIANGLES:
                    gl.glDrawArrays(GL10.GL_TRIANGLES,
                            elm.getDrawVertexOffset(), elm.getVertexNum());
                    break;
                case GbtkGL10Element.DRAWTYPE_TRIANGLE_STRIP:
                    gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,
                            elm.getDrawVertexOffset(), elm.getVertexNum());
                    break;
                case GbtkGL10Element.DRAWTYPE_TRIANGLE_FAN:
                    gl.glDrawArrays(GL10.GL_TRIANGLE_FAN,
                            elm.getDrawVertexOffset(), elm.getVertexNum());
                    break;
            }
        }

        gl.glPopMatrix();
    }

}
