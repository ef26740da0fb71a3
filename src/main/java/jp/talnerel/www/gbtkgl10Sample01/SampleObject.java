/*
 * Builds a fixed model as one object holding seven meshes, a sphere and six boxes, each with its
 * own material and offset, all created and registered in the constructor.
 */
package jp.talnerel.www.gbtkgl10Sample01;

import jp.talnerel.www.gbtkgl10.GbtkGL10Element;
import jp.talnerel.www.gbtkgl10.GbtkGL10Geometry;
import jp.talnerel.www.gbtkgl10.GbtkGL10Material;
import jp.talnerel.www.gbtkgl10.GbtkGL10Mesh;
import jp.talnerel.www.gbtkgl10.GbtkGL10Object;

public class SampleObject extends GbtkGL10Object {
	/**
	 * Each SampleObject builds its own seven meshes here, so instances share no mesh or material.
	 */
	public SampleObject() {
		GbtkGL10Mesh headMesh = new GbtkGL10Mesh(new GbtkGL10Geometry(GbtkGL10Element.createYSphereElement(1.0f, 32)), new GbtkGL10Material(0.1f, 0.1f, 0.1f, 1.0f));
		// Only the sphere gets specular and shininess settings; the boxes keep what their material
		// constructor sets.
		headMesh.getMaterial().setSpecularRGBA(0.6f, 0.6f, 0.7f, 1.0f);
		headMesh.getMaterial().setShininess(120);
		GbtkGL10Mesh bodyMesh = new GbtkGL10Mesh(GbtkGL10Geometry.createBoxGeometry(0.25f, 1.2f, 0.25f), new GbtkGL10Material(0.75f, 0.75f, 0.75f, 1.0f));
		GbtkGL10Mesh eye1Mesh = new GbtkGL10Mesh(GbtkGL10Geometry.createBoxGeometry(1.0f, 1.0f, 1.0f), new GbtkGL10Material(0.75f, 1.0f, 1.0f, 1.0f));
		GbtkGL10Mesh eye2Mesh = new GbtkGL10Mesh(GbtkGL10Geometry.createBoxGeometry(1.0f, 1.0f, 1.0f), new GbtkGL10Material(0.75f, 1.0f, 1.0f, 1.0f));
		GbtkGL10Mesh nose1Mesh = new GbtkGL10Mesh(GbtkGL10Geometry.createBoxGeometry(1.0f, 1.0f, 1.0f), new GbtkGL10Material(1.0f, 0.75f, 1.0f, 1.0f));
		GbtkGL10Mesh nose2Mesh = new GbtkGL10Mesh(GbtkGL10Geometry.createBoxGeometry(1.0f, 1.0f, 1.0f), new GbtkGL10Material(1.0f, 1.0f, 0.75f, 1.0f));
		GbtkGL10Mesh nose3Mesh = new GbtkGL10Mesh(GbtkGL10Geometry.createBoxGeometry(1.0f, 1.0f, 1.0f), new GbtkGL10Material(1.0f, 1.0f, 0.75f, 1.0f));

		// The sphere sits 1.6 above the tall box (1.7 minus 0.1); the five boxes built with 1.0f
		// on each axis sit one unit from the origin along x, -x, -y, z and -z.
		headMesh.setPosition(0.0f, 1.7f, 0.0f);
		bodyMesh.setPosition(0.0f, 0.1f, 0.0f);
		eye1Mesh.setPosition(1.0f, 0.0f, 0.0f);
		eye2Mesh.setPosition(-1.0f, 0.0f, 0.0f);
		nose1Mesh.setPosition(0.0f, -1.0f, 0.0f);
		nose2Mesh.setPosition(0.0f, 0.0f, 1.0f);
		nose3Mesh.setPosition(0.0f, 0.0f, -1.0f);

		// Meshes are added only after positioning, in creation order.
		addMesh(headMesh);
		addMesh(bodyMesh);
		addMesh(eye1Mesh);
		addMesh(eye2Mesh);
		addMesh(nose1Mesh);
		addMesh(nose2Mesh);
		addMesh(nose3Mesh);
	}
}
