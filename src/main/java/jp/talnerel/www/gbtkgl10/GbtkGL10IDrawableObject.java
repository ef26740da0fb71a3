/*
 * Drawing overloads: at the origin, offset by a vector or by three floats, with an added rotation,
 * or by a whole transform.
 */
package jp.talnerel.www.gbtkgl10;

public interface GbtkGL10IDrawableObject {

    public void draw(GbtkGL10World world);

    public void draw(GbtkGL10World world, GbtkGL10Vector3f trans);

    public void draw(GbtkGL10World world, float dx, float dy, float dz);

    public void draw(GbtkGL10World world, float dx, float dy, float dz, float rx, float ry, float rz);

    public void draw(GbtkGL10World world, GbtkGL10Transform transform);

}
