/*
 * Describes a unit square centred at the origin in the z=0 plane, with index lists for either
 * GL_TRIANGLES or a triangle strip.
 */
package com.calleza.gl2;

import android.opengl.GLES20;

public class QuadMesh extends BufferedMesh
{
	private final short[] indices;
	private final int indexCount;

	public QuadMesh()
	{
		this(GLES20.GL_TRIANGLE_STRIP);
	}

	public QuadMesh(int primitiveMode)
	{
		indices = buildIndices(primitiveMode);
		indexCount = indices.length;
	}

	private short[] buildIndices(int primitiveMode)
	{
		short[] indices = null;

		switch (primitiveMode)
		{
		case GLES20.GL_TRIANGLES:
			indices = new short[]
			{ 0, 1, 2, 2, 1, 3 };
			break;

		// Any mode other than GL_TRIANGLES gets strip order; with vertices top-left, bottom-left,
		// top-right, bottom-right, it forms the same two triangles as the list above.
		default:
			indices = new short[]
			{ 0, 1, 2, 3 };
			break;
		}

		return indices;
	}

	@Override
	public float[] getVertices()
	{
		return new float[]
		{ // top left
				-0.5f, 0.5f, 0.f,
				// bottom left
				-0.5f, -0.5f, 0.f,
				// top right
				0.5f, 0.5f, 0.f,
				// bottom right
				0.5f, -0.5f, 0.f };

	}

	@Override
	public short[] getIndices()
	{
		return indices;
	}

	@Override
	public int getIndexCount()
	{
		return indexCount;
	}
}
