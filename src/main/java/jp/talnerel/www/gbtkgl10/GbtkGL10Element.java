/*
 * Holds one drawable mesh as flat float arrays (xyz positions, xyz normals, uv texture points),
 * plus a primitive mode from the three DRAWTYPE constants and a start offset. Static factories
 * build planes, circle fans, open cylinders and spheres along a chosen axis pair. Each factory
 * fills the three arrays in matching vertex order, so vertex i sits at floats 3i, its normal at 3i
 * and its texture point at 2i, and then passes them through the setters. The setters keep the
 * array references they are given, and translate edits the vertex array in place using the count
 * taken from its length.
 */
package jp.talnerel.www.gbtkgl10;

import android.util.FloatMath;

/**
 * Fields start null or zero, so an element made with new has no arrays and draw type 0, which
 * matches none of the constants until setDrawType is called.
 */
public class GbtkGL10Element {
	
	/**
	 * Values kept in mDrawType, and each factory picks one: TRIANGLES for spheres, TRIANGLE_STRIP
	 * for planes and cylinders, TRIANGLE_FAN for circles.
	 */
	public static final int DRAWTYPE_TRIANGLES = 1;
	public static final int DRAWTYPE_TRIANGLE_STRIP = 2;
	public static final int DRAWTYPE_TRIANGLE_FAN = 3;
	
	/**
	 * Only read and written through its getter and setter here; no factory sets it, so it stays 0.
	 */
	private int mDrawVertexOffset;
	/**
	 * Derived from the vertex array length by setVertexArray (length / 3, so 12 floats give 4); a
	 * null vertex array leaves it at its previous value.
	 */
	private int mVertexNum;	//vertex num
	private float[] mVertexArray;
	private float[] mNormalArray;
	/**
	 * Packed u,v per vertex, so two floats where the vertex and normal arrays use three.
	 */
	private float[] mTexturePointArray;
	private int mDrawType;
	
	/**
	 * Shifts every vertex by (x, y, z) in place, walking mVertexNum triples; normals and texture
	 * points are untouched since a shift changes neither. With a null vertex array it does
	 * nothing. The array is the one passed to setVertexArray, so the caller's array moves too.
	 * Example: vertex (1, 2, 3) shifted by (0, 0, -5) becomes (1, 2, -2).
	 */
	public void translate(float x, float y, float z) {
		if (mVertexArray != null) {
			for (int i=0; i<mVertexNum; i++) {
				mVertexArray[i*3] += x;
				mVertexArray[i*3+1] += y;
				mVertexArray[i*3+2] += z;
			}
		}
	}
	
	public int getDrawType() {
		return mDrawType;
	}
	
	public void setDrawType(int drawType) {
		mDrawType = drawType;
	}
	
	public int getDrawVertexOffset() {
		return mDrawVertexOffset;
	}
	
	public void setDrawVertexOffset(int drawVertexOffset) {
		mDrawVertexOffset = drawVertexOffset;
	}
	
	public int getVertexNum() {
		return mVertexNum;
	}
	
	/**
	 * Returns the stored array itself, so edits through it change the element.
	 */
	public float[] getVertexArray() {
		return mVertexArray;
	}
	
	/**
	 * Keeps the reference and recomputes mVertexNum by integer division, so one or two trailing
	 * floats past a whole triple are not counted (length 10 gives 3). Passing null clears the
	 * array but not the count, which is why translate checks the array rather than the count.
	 */
	public void setVertexArray(float[] vertexArray) {
		if (vertexArray == null) {
			if (mVertexArray != null) {
				mVertexArray = null;
			}
		} else {
			mVertexArray = vertexArray;
			mVertexNum = mVertexArray.length / 3;
		}
	}
	
	public float[] getNormalArray() {
		return mNormalArray;
	}
	
	/**
	 * Stored as given with no check against the vertex count; null clears it.
	 */
	public void setNormalArray(float[] normalArray) {
		if (normalArray == null) {
			if (mNormalArray != null) {
				mNormalArray = null;
			}
		} else {
			mNormalArray = normalArray;
		}
	}
	
	public float[] getTexturePointArray() {
		return mTexturePointArray;
	}
	
	/**
	 * Stored as given, null included; the factories supply two floats per vertex.
	 */
	public void setTexturePointArray(float[] texturePointArray) {
		mTexturePointArray = texturePointArray;
	}
	
	/**
	 * Zero offsets, giving a rectangle centred on the origin in the z = 0 plane.
	 */
	public static GbtkGL10Element createXYPlaneElement(float sizeX, float sizeY, float z) {
		return GbtkGL10Element.createXYPlaneElement(sizeX, sizeY, z, 0f, 0f, 0f);
	}
	
	/**
	 * Builds a sizeX by sizeY rectangle in the plane z = pz, centred at (x, y). Here z is not a
	 * position: it becomes the z component of every normal, so its sign picks the facing side.
	 * Corners run top-left, bottom-left, top-right, bottom-right, so a four-vertex strip covers
	 * the rectangle with two triangles. Example: sizeX 2, sizeY 4 at offset (0, 0) gives corners
	 * (-1, 2), (-1, -2), (1, 2), (1, -2).
	 */
	public static GbtkGL10Element createXYPlaneElement(float sizeX, float sizeY, float z, float x, float y, float pz) {
		float sx = sizeX / 2f;
		float sy = sizeY / 2f;
		
		float[] vertexArray = new float[] {
				-sx + x, sy + y, pz,
				-sx + x, -sy + y, pz,
				sx + x, sy + y, pz,
				sx + x, -sy + y, pz,};
		
		float[] normalArray = new float[] {
				0f, 0f, z,
				0f, 0f, z,
				0f, 0f, z,
				0f, 0f, z,};
		
		// Texture u is 0 on the -x edge and 1 on the +x edge; v is 0 on the +y edge and 1 on the
		// -y edge.
		float[] texturePointArray = new float[] {
				0f, 0f,
				0f, 1f,
				1f, 0f,
				1f, 1f,};
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_STRIP);
		
		return elm;
	}
	
	/**
	 * Zero offsets, giving a rectangle centred on the origin in the y = 0 plane.
	 */
	public static GbtkGL10Element createXZPlaneElement(float sizeX, float sizeZ, float y) {
		return GbtkGL10Element.createXZPlaneElement(sizeX, sizeZ, y, 0f, 0f, 0f);
	}
	
	/**
	 * Same layout as the XY plane, laid in the plane y = py: sizeX along x and sizeZ along z,
	 * centred at (x, z), with y used as the normal's y component. Corners run (-x, +z), (-x, -z),
	 * (+x, +z), (+x, -z) for a four-vertex strip.
	 */
	public static GbtkGL10Element createXZPlaneElement(float sizeX, float sizeZ, float y, float x, float py, float z) {
		float sx = sizeX / 2f;
		float sz = sizeZ / 2f;
		
		float[] vertexArray = new float[] {
				-sx + x, py, sz + z,
				-sx + x, py, -sz + z,
				sx + x, py, sz + z,
				sx + x, py, -sz + z,};
		
		float[] normalArray = new float[] {
				0f, y, 0f,
				0f, y, 0f,
				0f, y, 0f,
				0f, y, 0f,};
		
		// Here v is 1 on the +z edge and 0 on the -z edge, the reverse of the XY plane's vertical
		// mapping.
		float[] texturePointArray = new float[] {
				0f, 1f,
				0f, 0f,
				1f, 1f,
				1f, 0f,};
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_STRIP);
		
		return elm;
	}
	
	/**
	 * Zero offsets, giving a rectangle centred on the origin in the x = 0 plane.
	 */
	public static GbtkGL10Element createYZPlaneElement(float sizeY, float sizeZ, float x) {
		return GbtkGL10Element.createYZPlaneElement(sizeY, sizeZ, x, 0f, 0f, 0f);
	}
	
	/**
	 * Rectangle in the plane x = px, with sizeY along y and sizeZ along z, centred at (y, z); x
	 * becomes the normal's x component. Corners run (-y, +z), (-y, -z), (+y, +z), (+y, -z), and
	 * texture u follows y while v is 1 on the +z edge.
	 */
	public static GbtkGL10Element createYZPlaneElement(float sizeY, float sizeZ, float x, float px, float y, float z) {
		float sy = sizeY / 2f;
		float sz = sizeZ / 2f;
		
		float[] vertexArray = new float[] {
				px, -sy + y, sz + z,
				px, -sy + y, -sz + z,
				px, sy + y, sz + z,
				px, sy + y, -sz + z,};
		
		float[] normalArray = new float[] {
				x, 0f, 0f,
				x, 0f, 0f,
				x, 0f, 0f,
				x, 0f, 0f,};
		
		float[] texturePointArray = new float[] {
				0f, 1f,
				0f, 0f,
				1f, 1f,
				1f, 0f,};
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_STRIP);
		
		return elm;
	}
	
	/**
	 * Builds a disc of radius rx in the z = 0 plane as a triangle fan around the origin; z only
	 * sets the normal's z component, and the disc takes no position offset. It uses div + 2
	 * vertices: the centre, then div + 1 rim points, the last repeating the first at angle 2π so
	 * the fan closes. Example: div 4 gives 6 vertices, the centre and rim points at 0°, 90°, 180°,
	 * 270° and 360°, in 18 floats. div should be at least 1, since the angle step divides by it.
	 */
	public static GbtkGL10Element createXYCircleElement(float rx, int div, float z) {
		float[] vertexArray = new float[(div + 2) * 3];		//div+2 is mean div+origin point
		float[] normalArray = new float[(div + 2) * 3];		//div+2 is mean div+origin point
		float[] texturePointArray = new float[(div + 2) * 2];
		
		vertexArray[0] = 0f;	//origin point x
		vertexArray[1] = 0f;	//origin point y
		vertexArray[2] = 0f;	//origin point z
		normalArray[0] = 0f;
		normalArray[1] = 0f;
		normalArray[2] = z;
		// The centre maps to the middle of the texture.
		texturePointArray[0] = 0.5f;
		texturePointArray[1] = 0.5f;
		
		float pai = (float)Math.PI;
		// Runs through i == div inclusive to write the closing rim point; slot i + 1 skips the
		// centre in slot 0.
		for (int i=0; i<=div; i++) {
			float ax = FloatMath.cos(2f * pai * ((float)i / (float)div));
			float ay = FloatMath.sin(2f * pai * ((float)i / (float)div));
			
			vertexArray[(i + 1) * 3] = rx * ax;		//+1 is mean initial point
			vertexArray[(i + 1) * 3 + 1] = rx * ay;
			vertexArray[(i + 1) * 3 + 2] = 0f;
			
			normalArray[(i + 1) * 3] = 0f;
			normalArray[(i + 1) * 3 + 1] = 0f;
			normalArray[(i + 1) * 3 + 2] = z;
			
			// Maps the unit circle onto the disc inscribed in the texture: cos and sin in [-1, 1]
			// become [0, 1], so the rim point at 0° gets (1, 0.5).
			texturePointArray[(i + 1) * 2] = 0.5f + ax / 2f;		//+1 is mean initial point
			texturePointArray[(i + 1) * 2 + 1] = 0.5f + ay / 2f;
		}
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_FAN);
		
		return elm;
	}
	
	/**
	 * Same fan as the XY circle, laid in the y = 0 plane with sine going to z; y supplies the
	 * normal's y component and texture v follows z.
	 */
	public static GbtkGL10Element createXZCircleElement(float rx, int div, float y) {
		float[] vertexArray = new float[(div + 2) * 3];		//div+2 is mean div+origin point
		float[] normalArray = new float[(div + 2) * 3];		//div+2 is mean div+origin point
		float[] texturePointArray = new float[(div + 2) * 2];
		
		vertexArray[0] = 0f;	//origin point x
		vertexArray[1] = 0f;	//origin point y
		vertexArray[2] = 0f;	//origin point z
		normalArray[0] = 0f;
		normalArray[1] = y;
		normalArray[2] = 0f;
		texturePointArray[0] = 0.5f;
		texturePointArray[1] = 0.5f;
		
		float pai = (float)Math.PI;
		for (int i=0; i<=div; i++) {
			float ax = FloatMath.cos(2f * pai * ((float)i / (float)div));
			float az = FloatMath.sin(2f * pai * ((float)i / (float)div));
			
			vertexArray[(i + 1) * 3] = rx * ax;		//+1 is mean initial point
			vertexArray[(i + 1) * 3 + 1] = 0f;
			vertexArray[(i + 1) * 3 + 2] = rx * az;
			
			normalArray[(i + 1) * 3] = 0f;
			normalArray[(i + 1) * 3 + 1] = y;
			normalArray[(i + 1) * 3 + 2] = 0f;
			
			texturePointArray[(i + 1) * 2] = 0.5f + ax / 2f;		//+1 is mean initial point
			texturePointArray[(i + 1) * 2 + 1] = 0.5f + az / 2f;
		}
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_FAN);
		
		return elm;
	}
	
	/**
	 * Same fan in the x = 0 plane with radius ry, cosine on y and sine on z; x supplies the
	 * normal's x component.
	 */
	public static GbtkGL10Element createYZCircleElement(float ry, int div, float x) {
		float[] vertexArray = new float[(div + 2) * 3];		//div+2 is mean div+origin point
		float[] normalArray = new float[(div + 2) * 3];		//div+2 is mean div+origin point
		float[] texturePointArray = new float[(div + 2) * 2];
		
		vertexArray[0] = 0f;	//origin point x
		vertexArray[1] = 0f;	//origin point y
		vertexArray[2] = 0f;	//origin point z
		normalArray[0] = x;
		normalArray[1] = 0f;
		normalArray[2] = 0f;
		texturePointArray[0] = 0.5f;
		texturePointArray[1] = 0.5f;
		
		float pai = (float)Math.PI;
		for (int i=0; i<=div; i++) {
			float ay = FloatMath.cos(2f * pai * ((float)i / (float)div));
			float az = FloatMath.sin(2f * pai * ((float)i / (float)div));
			
			vertexArray[(i + 1) * 3] = 0f;		//+1 is mean initial point
			vertexArray[(i + 1) * 3 + 1] = ry * ay;
			vertexArray[(i + 1) * 3 + 2] = ry * az;
			
			normalArray[(i + 1) * 3] = x;
			normalArray[(i + 1) * 3 + 1] = 0f;
			normalArray[(i + 1) * 3 + 2] = 0f;
			
			texturePointArray[(i + 1) * 2] = 0.5f + ay / 2f;		//+1 is mean initial point
			texturePointArray[(i + 1) * 2 + 1] = 0.5f + az / 2f;
		}
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_FAN);
		
		return elm;
	}
	
	/**
	 * Builds the side of a tube with no end caps, axis on z: radius rx, length ly split evenly
	 * between z = -ly/2 and +ly/2, in div segments. Each segment writes four vertices, bottom then
	 * top at its start angle and bottom then top at its end angle, so 4·div vertices are drawn as
	 * one strip. Each segment repeats the previous segment's end edge, so the strip triangles
	 * spanning a joint have zero area, while the two inside each segment form its quad. Example:
	 * div 3 gives 12 vertices in 36 floats.
	 */
	public static GbtkGL10Element createXYCylinderElement(float rx, float ly, int div, float nz) {
		float[] vertexArray = new float[div * 3 * 4];
		float[] normalArray = new float[div * 3 * 4];
		float[] texturePointArray = new float[div * 4 * 2];
		
		float pai = (float)Math.PI;
		float pz1 = -(ly / 2f);
		float pz2 = ly / 2f;
		for (int i=0; i<div; i++) {
			float ax1 = FloatMath.cos(2f * pai * ((float)i / (float)div));
			float ay1 = FloatMath.sin(2f * pai * ((float)i / (float)div));
			float ax2 = FloatMath.cos(2f * pai * ((float)(i + 1) / (float)div));
			float ay2 = FloatMath.sin(2f * pai * ((float)(i + 1) / (float)div));
			
			vertexArray[i*12+0] = rx * ax1;
			vertexArray[i*12+1] = rx * ay1;
			vertexArray[i*12+2] = pz1;
			vertexArray[i*12+3] = rx * ax1;
			vertexArray[i*12+4] = rx * ay1;
			vertexArray[i*12+5] = pz2;
			vertexArray[i*12+6] = rx * ax2;
			vertexArray[i*12+7] = rx * ay2;
			vertexArray[i*12+8] = pz1;
			vertexArray[i*12+9] = rx * ax2;
			vertexArray[i*12+10] = rx * ay2;
			vertexArray[i*12+11] = pz2;
			
			// Normals are the radial direction (cos, sin, 0) scaled by nz, so nz 1 points them
			// away from the axis and -1 toward it; they do not vary along the axis.
			normalArray[i*12+0] = ax1 * nz;
			normalArray[i*12+1] = ay1 * nz;
			normalArray[i*12+2] = 0f;
			normalArray[i*12+3] = ax1 * nz;
			normalArray[i*12+4] = ay1 * nz;
			normalArray[i*12+5] = 0f;
			normalArray[i*12+6] = ax2 * nz;
			normalArray[i*12+7] = ay2 * nz;
			normalArray[i*12+8] = 0f;
			normalArray[i*12+9] = ax2 * nz;
			normalArray[i*12+10] = ay2 * nz;
			normalArray[i*12+11] = 0f;
			
			// Texture u runs i/div around the tube, reaching 1 on the closing edge at 2π, and v is
			// 1 at the -ly/2 end and 0 at the +ly/2 end. Example: div 4, i 1 spans u 0.25 to 0.5.
			texturePointArray[i*8+0] = (float)i / (float)div;
			texturePointArray[i*8+1] = 1f;
			texturePointArray[i*8+2] = (float)i / (float)div;
			texturePointArray[i*8+3] = 0f;
			texturePointArray[i*8+4] = (float)(i + 1) / (float)div;
			texturePointArray[i*8+5] = 1f;
			texturePointArray[i*8+6] = (float)(i + 1) / (float)div;
			texturePointArray[i*8+7] = 0f;
		}
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_STRIP);
		
		return elm;
	}
	
	/**
	 * Same strip layout with the axis on y: the circle lies in x and z with radius rx, the ends
	 * sit at y = -lz/2 and +lz/2, and ny scales the radial normal.
	 */
	public static GbtkGL10Element createXZCylinderElement(float rx, float lz, int div, float ny) {
		float[] vertexArray = new float[div * 3 * 4];
		float[] normalArray = new float[div * 3 * 4];
		float[] texturePointArray = new float[div * 4 * 2];
		
		float pai = (float)Math.PI;
		float py1 = -(lz / 2f);
		float py2 = lz / 2f;
		for (int i=0; i<div; i++) {
			float ax1 = FloatMath.cos(2f * pai * ((float)i / (float)div));
			float az1 = FloatMath.sin(2f * pai * ((float)i / (float)div));
			float ax2 = FloatMath.cos(2f * pai * ((float)(i + 1) / (float)div));
			float az2 = FloatMath.sin(2f * pai * ((float)(i + 1) / (float)div));
			
			vertexArray[i*12+0] = rx * ax1;
			vertexArray[i*12+1] = py1;
			vertexArray[i*12+2] = rx * az1;
			vertexArray[i*12+3] = rx * ax1;
			vertexArray[i*12+4] = py2;
			vertexArray[i*12+5] = rx * az1;
			vertexArray[i*12+6] = rx * ax2;
			vertexArray[i*12+7] = py1;
			vertexArray[i*12+8] = rx * az2;
			vertexArray[i*12+9] = rx * ax2;
			vertexArray[i*12+10] = py2;
			vertexArray[i*12+11] = rx * az2;
			
			normalArray[i*12+0] = ax1 * ny;
			normalArray[i*12+1] = 0f;
			normalArray[i*12+2] = az1 * ny;
			normalArray[i*12+3] = ax1 * ny;
			normalArray[i*12+4] = 0f;
			normalArray[i*12+5] = az1 * ny;
			normalArray[i*12+6] = ax2 * ny;
			normalArray[i*12+7] = 0f;
			normalArray[i*12+8] = az2 * ny;
			normalArray[i*12+9] = ax2 * ny;
			normalArray[i*12+10] = 0f;
			normalArray[i*12+11] = az2 * ny;
			
			// Unlike the other two cylinders, u runs from 1 down to 0 around the tube; v is still
			// 1 at the -lz/2 end.
			texturePointArray[i*8+0] = 1f - (float)i / (float)div;
			texturePointArray[i*8+1] = 1f;
			texturePointArray[i*8+2] = 1f - (float)i / (float)div;
			texturePointArray[i*8+3] = 0f;
			texturePointArray[i*8+4] = 1f - (float)(i + 1) / (float)div;
			texturePointArray[i*8+5] = 1f;
			texturePointArray[i*8+6] = 1f - (float)(i + 1) / (float)div;
			texturePointArray[i*8+7] = 0f;
		}
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_STRIP);
		
		return elm;
	}
	
	/**
	 * Axis on x: the circle lies in y and z with radius ry, the ends sit at x = -lx/2 and +lx/2,
	 * normals are scaled by nx, and the texture is laid out as in the z-axis cylinder.
	 */
	public static GbtkGL10Element createYZCylinderElement(float ry, float lx, int div, float nx) {
		float[] vertexArray = new float[div * 3 * 4];
		float[] normalArray = new float[div * 3 * 4];
		float[] texturePointArray = new float[div * 4 * 2];
		
		float pai = (float)Math.PI;
		float px1 = -(lx / 2f);
		float px2 = lx / 2f;
		for (int i=0; i<div; i++) {
			float ay1 = FloatMath.cos(2f * pai * ((float)i / (float)div));
			float az1 = FloatMath.sin(2f * pai * ((float)i / (float)div));
			float ay2 = FloatMath.cos(2f * pai * ((float)(i + 1) / (float)div));
			float az2 = FloatMath.sin(2f * pai * ((float)(i + 1) / (float)div));
			
			vertexArray[i*12+0] = px1;
			vertexArray[i*12+1] = ry * ay1;
			vertexArray[i*12+2] = ry * az1;
			vertexArray[i*12+3] = px2;
			vertexArray[i*12+4] = ry * ay1;
			vertexArray[i*12+5] = ry * az1;
			vertexArray[i*12+6] = px1;
			vertexArray[i*12+7] = ry * ay2;
			vertexArray[i*12+8] = ry * az2;
			vertexArray[i*12+9] = px2;
			vertexArray[i*12+10] = ry * ay2;
			vertexArray[i*12+11] = ry * az2;
			
			normalArray[i*12+0] = 0f;
			normalArray[i*12+1] = ay1 * nx;
			normalArray[i*12+2] = az1 * nx;
			normalArray[i*12+3] = 0f;
			normalArray[i*12+4] = ay1 * nx;
			normalArray[i*12+5] = az1 * nx;
			normalArray[i*12+6] = 0f;
			normalArray[i*12+7] = ay2 * nx;
			normalArray[i*12+8] = az2 * nx;
			normalArray[i*12+9] = 0f;
			normalArray[i*12+10] = ay2 * nx;
			normalArray[i*12+11] = az2 * nx;
			
			texturePointArray[i*8+0] = (float)i / (float)div;
			texturePointArray[i*8+1] = 1f;
			texturePointArray[i*8+2] = (float)i / (float)div;
			texturePointArray[i*8+3] = 0f;
			texturePointArray[i*8+4] = (float)(i + 1) / (float)div;
			texturePointArray[i*8+5] = 1f;
			texturePointArray[i*8+6] = (float)(i + 1) / (float)div;
			texturePointArray[i*8 +7] = 0f;
		}
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLE_STRIP);
		
		return elm;
	}
	
	/**
	 * Builds a sphere of radius r centred on the origin with its poles on the x axis, as separate
	 * triangles. h sets both the number of rings from +x to -x (polar steps of π/h) and the number
	 * of segments around the axis (steps of 2π/h). The first and last rings are single triangles
	 * meeting a pole and every other ring is a quad split into two triangles, giving 3·h·2 +
	 * 6·h·(h-2) = h·((h-2)·6+6) vertices; this needs h of at least 2 so those two rings differ.
	 * Example: h 4 gives 24 cap plus 48 band vertices, 72 in all.
	 */
	public static GbtkGL10Element createXSphereElement(float r, int h) {
		int vertexNum = (h * ((h -2) * 6 + 6));
		float[] vertexArray = new float[vertexNum * 3];
		float[] normalArray = new float[vertexNum * 3];
		float[] texturePointArray = new float[vertexNum * 2];
		// Write cursors for the three arrays; every step appends, so vertex, normal and texture
		// entries stay in step.
		int vindex = 0;
		int nindex = 0;
		int tindex = 0;
		
		for (int i=0; i<h; i++) {
			// Polar angles from +x at the two edges of ring i; on a unit sphere each edge circle
			// has radius sin and sits at x = cos. Example: h 4, i 1 gives π/4 and π/2, so x goes
			// from about 0.707 to 0.
			float ax1 = (float)Math.PI * ((float)i / (float)h);
			float ax2 = (float)Math.PI * ((float)(i + 1) / (float)h);
			float r1 = FloatMath.sin(ax1);
			float r2 = FloatMath.sin(ax2);
			float x1 = FloatMath.cos(ax1);
			float x2 = FloatMath.cos(ax2);
			
			for (int j=0; j<h; j++) {
				// Azimuth around the x axis for the segment's two edges, with y from sine and z
				// from cosine; the names end in ring edge (1 or 2) then segment edge (1 or 2).
				float ay1 = (float)Math.PI * ((float)j / (float)h) * 2f;
				float ay2 = (float)Math.PI * ((float)(j + 1) / (float)h) * 2f;
				
				float y11 = FloatMath.sin(ay1) * r1;
				float y12 = FloatMath.sin(ay2) * r1;
				float y21 = FloatMath.sin(ay1) * r2;
				float y22 = FloatMath.sin(ay2) * r2;
				
				float z11 = FloatMath.cos(ay1) * r1;
				float z12 = FloatMath.cos(ay2) * r1;
				float z21 = FloatMath.cos(ay1) * r2;
				float z22 = FloatMath.cos(ay2) * r2;
				
				// Cap at +x: the pole followed by the two points on the ring edge below it.
				if (i == 0) {	//first row
					vertexArray[vindex++] = +1 * r;
					vertexArray[vindex++] = 0f;
					vertexArray[vindex++] = 0f;
					vertexArray[vindex++] = x2 * r;
					vertexArray[vindex++] = y21 * r;
					vertexArray[vindex++] = z21 * r;
					vertexArray[vindex++] = x2 * r;
					vertexArray[vindex++] = y22 * r;
					vertexArray[vindex++] = z22 * r;
					
					// Unit-sphere positions double as normals, so each normal points out from the
					// centre; the vertices are the same values times r.
					normalArray[nindex++] = +1;
					normalArray[nindex++] = 0f;
					normalArray[nindex++] = 0f;
					normalArray[nindex++] = x2;
					normalArray[nindex++] = y21;
					normalArray[nindex++] = z21;
					normalArray[nindex++] = x2;
					normalArray[nindex++] = y22;
					normalArray[nindex++] = z22;
					
					// u comes from the polar position, 1 at +x falling to 0 at -x, and v from the
					// azimuth as 1 - j/h. The pole has no single azimuth, so it takes the middle
					// of the segment, (j + 0.5)/h; for h 4 and j 1 that is v 0.625.
					texturePointArray[tindex++] = 1f;
					texturePointArray[tindex++] = 1f - ((float)(j + j + 1) / 2f / (float)h);
					texturePointArray[tindex++] = 1f - ((float)(i + 1) / (float)h);
					texturePointArray[tindex++] = 1f - ((float)j / (float)h);
					texturePointArray[tindex++] = 1f - ((float)(i + 1) / (float)h);
					texturePointArray[tindex++] = 1f - ((float)(j + 1) / (float)h);
				} else if (i == h - 1){	//last row
					vertexArray[vindex++] = x1 * r;
					vertexArray[vindex++] = y11 * r;
					vertexArray[vindex++] = z11 * r;
					vertexArray[vindex++] = -1 * r;
					vertexArray[vindex++] = 0f;
					vertexArray[vindex++] = 0f;
					vertexArray[vindex++] = x1 * r;
					vertexArray[vindex++] = y12 * r;
					vertexArray[vindex++] = z12 * r;
					
					normalArray[nindex++] = x1;
					normalArray[nindex++] = y11;
					normalArray[nindex++] = z11;
					normalArray[nindex++] = -1;
					normalArray[nindex++] = 0f;
					normalArray[nindex++] = 0f;
					normalArray[nindex++] = x1;
					normalArray[nindex++] = y12;
					normalArray[nindex++] = z12;
					
					texturePointArray[tindex++] = 1f - (float)i / (float)h;
					texturePointArray[tindex++] = 1f - (float)j / (float)h;
					texturePointArray[tindex++] = 0f;
					texturePointArray[tindex++] = 1f - ((float)(j + j + 1) / 2f / (float)h);
					texturePointArray[tindex++] = 1f - ((float)i / (float)h);
					texturePointArray[tindex++] = 1f - ((float)(j + 1) / (float)h);
				} else {		//other rows
					vertexArray[vindex++] = x1 * r;
					vertexArray[vindex++] = y11 * r;
					vertexArray[vindex++] = z11 * r;
					vertexArray[vindex++] = x1 * r;
					vertexArray[vindex++] = y12 * r;
					vertexArray[vindex++] = z12 * r;
					vertexArray[vindex++] = x2 * r;
					vertexArray[vindex++] = y21 * r;
					vertexArray[vindex++] = z21 * r;
					vertexArray[vindex++] = x2 * r;
					vertexArray[vindex++] = y21 * r;
					vertexArray[vindex++] = z21 * r;
					vertexArray[vindex++] = x2 * r;
					vertexArray[vindex++] = y22 * r;
					vertexArray[vindex++] = z22 * r;
					vertexArray[vindex++] = x1 * r;
					vertexArray[vindex++] = y12 * r;
					vertexArray[vindex++] = z12 * r;
					
					normalArray[nindex++] = x1;
					normalArray[nindex++] = y11;
					normalArray[nindex++] = z11;
					normalArray[nindex++] = x1;
					normalArray[nindex++] = y12;
					normalArray[nindex++] = z12;
					normalArray[nindex++] = x2;
					normalArray[nindex++] = y21;
					normalArray[nindex++] = z21;
					normalArray[nindex++] = x2;
					normalArray[nindex++] = y21;
					normalArray[nindex++] = z21;
					normalArray[nindex++] = x2;
					normalArray[nindex++] = y22;
					normalArray[nindex++] = z22;
					normalArray[nindex++] = x1;
					normalArray[nindex++] = y12;
					normalArray[nindex++] = z12;
					
					texturePointArray[tindex++] = 1f - (float)i / (float)h;
					texturePointArray[tindex++] = 1f - (float)j / (float)h;
					texturePointArray[tindex++] = 1f - (float)i / (float)h;
					texturePointArray[tindex++] = 1f - (float)(j + 1) / (float)h;
					texturePointArray[tindex++] = 1f - (float)(i + 1) / (float)h;
					texturePointArray[tindex++] = 1f - (float)j / (float)h;
					texturePointArray[tindex++] = 1f - (float)(i + 1) / (float)h;
					texturePointArray[tindex++] = 1f - (float)j / (float)h;
					texturePointArray[tindex++] = 1f - (float)(i + 1) / (float)h;
					texturePointArray[tindex++] = 1f - (float)(j + 1) / (float)h;
					texturePointArray[tindex++] = 1f - (float)i / (float)h;
					texturePointArray[tindex++] = 1f - (float)(j + 1) / (float)h;
				}
			}
		}
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLES);
		
		return elm;
	}
	
	/**
	 * Same tessellation and vertex count as the x-axis sphere, with the poles on y: cos of the
	 * polar angle gives y, and around the axis x comes from sine and z from cosine.
	 */
	public static GbtkGL10Element createYSphereElement(float r, int h) {
		int vertexNum = h * ((h -2) * 6 + 6);
		float[] vertexArray = new float[vertexNum * 3];
		float[] normalArray = new float[vertexNum * 3];
		float[] texturePointArray = new float[vertexNum * 2];
		int vindex = 0;
		int nindex = 0;
		int tindex = 0;
		
		for (int i=0; i<h; i++) {
			float ay1 = (float)Math.PI * ((float)i / (float)h);
			float ay2 = (float)Math.PI * ((float)(i + 1) / (float)h);
			float r1 = FloatMath.sin(ay1);
			float r2 = FloatMath.sin(ay2);
			float y1 = FloatMath.cos(ay1);
			float y2 = FloatMath.cos(ay2);
			
			for (int j=0; j<h; j++) {
				float ax1 = (float)Math.PI * ((float)j / (float)h) * 2f;
				float ax2 = (float)Math.PI * ((float)(j + 1) / (float)h) * 2f;
				
				// x1, x2, z1, z2 lie on ring edge i and x21, x22, z21, z22 on ring edge i + 1,
				// each at the segment's start and end azimuth.
				float x1 = FloatMath.sin(ax1) * r1;
				float x2 = FloatMath.sin(ax2) * r1;
				float x21 = FloatMath.sin(ax1) * r2;
				float x22 = FloatMath.sin(ax2) * r2;
				
				float z1 = FloatMath.cos(ax1) * r1;
				float z2 = FloatMath.cos(ax2) * r1;
				float z21 = FloatMath.cos(ax1) * r2;
				float z22 = FloatMath.cos(ax2) * r2;
				
				// Cap at +y: the pole followed by two points on the next ring edge.
				if (i == 0) {	//first row
					vertexArray[vindex++] = 0f;
					vertexArray[vindex++] = 1 * r;
					vertexArray[vindex++] = 0f;
					vertexArray[vindex++] = x21 * r;
					vertexArray[vindex++] = y2 * r;
					vertexArray[vindex++] = z21 * r;
					vertexArray[vindex++] = x22 * r;
					vertexArray[vindex++] = y2 * r;
					vertexArray[vindex++] = z22 * r;
					
					normalArray[nindex++] = 0f;
					normalArray[nindex++] = 1;
					normalArray[nindex++] = 0f;
					normalArray[nindex++] = x21;
					normalArray[nindex++] = y2;
					normalArray[nindex++] = z21;
					normalArray[nindex++] = x22;
					normalArray[nindex++] = y2;
					normalArray[nindex++] = z22;
					
					// Unlike the x-axis sphere, u follows the azimuth j/h and v the polar position
					// i/h with no flip, so the +y pole sits at v 0 and the -y pole at v 1; each
					// pole takes u (j + 0.5)/h.
					texturePointArray[tindex++] = (float)(j + j + 1) / 2f / (float)h;
					texturePointArray[tindex++] = 0f;
					texturePointArray[tindex++] = (float)j / (float)h;
					texturePointArray[tindex++] = (float)(i + 1) / (float)h;
					texturePointArray[tindex++] = (float)(j + 1) / (float)h;
					texturePointArray[tindex++] = (float)(i + 1) / (float)h;
				} else if (i == h - 1){	//last row
					vertexArray[vindex++] = x1 * r;
					vertexArray[vindex++] = y1 * r;
					vertexArray[vindex++] = z1 * r;
					vertexArray[vindex++] = 0f;
					vertexArray[vindex++] = -1 * r;
					vertexArray[vindex++] = 0f;
					vertexArray[vindex++] = x2 * r;
					vertexArray[vindex++] = y1 * r;
					vertexArray[vindex++] = z2 * r;
					
					normalArray[nindex++] = x1;
					normalArray[nindex++] = y1;
					normalArray[nindex++] = z1;
					normalArray[nindex++] = 0f;
					normalArray[nindex++] = -1;
					normalArray[nindex++] = 0f;
					normalArray[nindex++] = x2;
					normalArray[nindex++] = y1;
					normalArray[nindex++] = z2;
					
					texturePointArray[tindex++] = (float)j / (float)h;
					texturePointArray[tindex++] = (float)i / (float)h;
					texturePointArray[tindex++] = (float)(j + j + 1) / 2f / (float)h;
					texturePointArray[tindex++] = 1f;
					texturePointArray[tindex++] = (float)(j + 1) / (float)h;
					texturePointArray[tindex++] = (float)i / (float)h;
				} else {		//other rows
					vertexArray[vindex++] = x1 * r;
					vertexArray[vindex++] = y1 * r;
					vertexArray[vindex++] = z1 * r;
					vertexArray[vindex++] = x2 * r;
					vertexArray[vindex++] = y1 * r;
					vertexArray[vindex++] = z2 * r;
					vertexArray[vindex++] = x21 * r;
					vertexArray[vindex++] = y2 * r;
					vertexArray[vindex++] = z21 * r;
					vertexArray[vindex++] = x21 * r;
					vertexArray[vindex++] = y2 * r;
					vertexArray[vindex++] = z21 * r;
					vertexArray[vindex++] = x22 * r;
					vertexArray[vindex++] = y2 * r;
					vertexArray[vindex++] = z22 * r;
					vertexArray[vindex++] = x2 * r;
					vertexArray[vindex++] = y1 * r;
					vertexArray[vindex++] = z2 * r;
					
					normalArray[nindex++] = x1;
					normalArray[nindex++] = y1;
					normalArray[nindex++] = z1;
					normalArray[nindex++] = x2;
					normalArray[nindex++] = y1;
					normalArray[nindex++] = z2;
					normalArray[nindex++] = x21;
					normalArray[nindex++] = y2;
					normalArray[nindex++] = z21;
					normalArray[nindex++] = x21;
					normalArray[nindex++] = y2;
					normalArray[nindex++] = z21;
					normalArray[nindex++] = x22;
					normalArray[nindex++] = y2;
					normalArray[nindex++] = z22;
					normalArray[nindex++] = x2;
					normalArray[nindex++] = y1;
					normalArray[nindex++] = z2;
					
					texturePointArray[tindex++] = (float)j / (float)h;
					texturePointArray[tindex++] = (float)i / (float)h;
					texturePointArray[tindex++] = (float)(j + 1) / (float)h;
					texturePointArray[tindex++] = (float)i / (float)h;
					texturePointArray[tindex++] = (float)j / (float)h;
					texturePointArray[tindex++] = (float)(i + 1) / (float)h;
					texturePointArray[tindex++] = (float)j / (float)h;
					texturePointArray[tindex++] = (float)(i + 1) / (float)h;
					texturePointArray[tindex++] = (float)(j + 1) / (float)h;
					texturePointArray[tindex++] = (float)(i + 1) / (float)h;
					texturePointArray[tindex++] = (float)(j + 1) / (float)h;
					texturePointArray[tindex++] = (float)i / (float)h;
				}
			}
		}
		
		GbtkGL10Element elm = new GbtkGL10Element();
		elm.setVertexArray(vertexArray);
		elm.setNormalArray(normalArray);
		elm.setTexturePointArray(texturePointArray);
		elm.setDrawType(DRAWTYPE_TRIANGLES);
		
		return elm;
	}
	
}
