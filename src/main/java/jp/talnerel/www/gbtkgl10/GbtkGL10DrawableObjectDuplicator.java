/*
 * Draws one wrapped drawable many times, once per stored transform, with a caller-supplied offset
 * added to each copy. Transforms are drawn in insertion order. The index-based get and remove
 * ignore out-of-range indices, and get returns null in that case. Every draw overload returns
 * without drawing while no drawable is set, and an empty list draws nothing. Because it implements
 * the same drawable interface it wraps, one duplicator can wrap another.
 */
package jp.talnerel.www.gbtkgl10;

import java.util.ArrayList;
import java.util.Iterator;

public class GbtkGL10DrawableObjectDuplicator implements GbtkGL10IDrawableObject {

    private ArrayList<GbtkGL10Transform> mDrawingTransformList =
            new ArrayList<GbtkGL10Transform>();
    private GbtkGL10IDrawableObject mDrawableObject;

    public GbtkGL10DrawableObjectDuplicator() {
        mDrawableObject = null;
    }

    public GbtkGL10DrawableObjectDuplicator(GbtkGL10IDrawableObject obj) {
        mDrawableObject = obj;
    }

    public int length() {
        return mDrawingTransformList.size();
    }

    public GbtkGL10IDrawableObject getDrawableObject() {
        return mDrawableObject;
    }

    public void setDrawableObject(GbtkGL10IDrawableObject obj) {
        mDrawableObject = obj;
    }

    public void addDrawTransform(float dx, float dy, float dz) {
        // Adds a copy that is only translated, with zero rotation.
        mDrawingTransformList.add(new GbtkGL10Transform(dx, dy, dz, 0, 0, 0));
    }

    public void addDrawTransform(GbtkGL10Transform trans) {
        // Null transforms are dropped, so the draw loops never meet one.
        if (trans != null) {
            mDrawingTransformList.add(trans);
        }
    }

    public GbtkGL10Transform getDrawTransform(int index) {
        if (index < 0 || index >= mDrawingTransformList.size()) {
            return null;
        }
        return mDrawingTransformList.get(index);
    }

    public void removeDrawTransform(int index) {
        if (index < 0 || index >= mDrawingTransformList.size()) {
            return;
        }
        // Removing shifts later entries down by one, so removing index 0 twice deletes the first
        // two entries.
        mDrawingTransformList.remove(index);
    }

    public void draw(GbtkGL10World world) {
        draw(world, 0, 0, 0);
    }

    public void draw(GbtkGL10World world, GbtkGL10Vector3f position) {
        if (position == null) {
            // A null position is treated as a zero offset.
            draw(world, 0, 0, 0);
        } else {
            draw(world, position.get(0), position.get(1), position.get(2));
        }
    }

    public void draw(GbtkGL10World world, float dx, float dy, float dz) {

        if (mDrawableObject == null) {
            return;
        }
        Iterator<GbtkGL10Transform> i = mDrawingTransformList.iterator();
        while (i.hasNext()) {
            GbtkGL10Transform trans = i.next();
            // Only the translation is offset here, and each copy keeps its stored rotation. For
            // example, a copy stored at (1,0,0) with rotation (0,90,0) and an offset of (2,3,0) is
            // drawn at (3,3,0) with rotation (0,90,0).
            mDrawableObject.draw(world,
                    trans.getTranslate().get(0) + dx,
                    trans.getTranslate().get(1) + dy,
                    trans.getTranslate().get(2) + dz,
                    trans.getRotate().get(0),
                    trans.getRotate().get(1),
                    trans.getRotate().get(2));
        }

    }
    public void draw(GbtkGL10World world, float dx, float dy, float dz,
                     float rx, float ry, float rz) {

        if (mDrawableObject == null) {
            return;
        }
        Iterator<GbtkGL10Transform> i = mDrawingTransformList.iterator();
        while (i.hasNext()) {
            GbtkGL10Transform trans = i.next();
            float[] translate = trans.getTranslate().getFloatArray();
            float[] rotate = trans.getRotate().getFloatArray();
            // Here both the translation and the rotation of each copy are added to the arguments,
            // component by component.
            mDrawableObject.draw(world,
                    translate[0] + dx,
                    translate[1] + dy,
                    translate[2] + dz,
                    rotate[0] + rx,
                    rotate[1] + ry,
                    rotate[2] + rz);
        }

    }

    public void draw(GbtkGL10World world, GbtkGL10Transform transform) {

        if (this.mDrawableObject == null) {
            return;
        }
        Iterator<GbtkGL10Transform> i = mDrawingTransformList.iterator();
        while (i.hasNext()) {
            GbtkGL10Transform trans = i.next();
            float[] translate = trans.getTranslate().getFloatArray();
            float[] rotate = trans.getRotate().getFloatArray();
            // Sums the same way as the seven-float overload, using the given transform's translate
            // and rotate. Unlike the vector overload, this dereferences transform for every copy,
            // so it must be non-null whenever the list is non-empty.
            this.mDrawableObject.draw(world,
                    translate[0] + transform.getTranslate().get(0),
                    translate[1] + transform.getTranslate().get(1),
                    translate[2] + transform.getTranslate().get(2),
                    rotate[0] + transform.getRotate().get(0),
                    rotate[1] + transform.getRotate().get(1),
                    rotate[2] + transform.getRotate().get(2));
        }

    }

}
